/*
 * Decodes a set of brand and manufacturer strings into public constants when the class is first
 * initialized. If a class named by one decoded string cannot be loaded, it compares Build.BRAND
 * and Build.MANUFACTURER against those constants, but no result leaves the static block.
 */
package unnamed;

import android.os.Build;

public class DeviceBrandChecker {
    public static final String fallbackBrand = StringLookup.decode("");
    public static final String secondaryBrand = StringLookup.decode("");
    public static final String primaryBrandAlias = StringLookup.decode("");
    /**
     * Together with manufacturerAlias and primaryBrand, this is final but assigned only inside the
     * static block, after several decode calls whose results are discarded.
     */
    public static final String manufacturerName;
    public static final String manufacturerAlias;
    public static final String primaryBrand;

    static {
        StringLookup.decode("");
        StringLookup.decode("");
        StringLookup.decode("");
        StringLookup.decode("");
        StringLookup.decode("");
        StringLookup.decode("");
        manufacturerName = StringLookup.decode("");
        manufacturerAlias = StringLookup.decode("");
        StringLookup.decode("");
        StringLookup.decode("");
        StringLookup.decode("");
        primaryBrand = StringLookup.decode("");
        StringLookup.decode("");
        StringLookup.decode("");
        StringLookup.decode("");
        StringLookup.decode("");
        // Static initializers run in textual order, so fallbackBrand, secondaryBrand and
        // primaryBrandAlias are already set when the catch block reads them.
        try {
            Class.forName(StringLookup.decode(""));
        } catch (Exception e) {
            // 类不存在时比对品牌与厂商，比对结果不被保存
            String brand = Build.BRAND;
            // The calls run as constants.equalsIgnoreCase(brand), so a null brand just compares as
            // false. The manufacturer check runs only when neither primary name matches.
            boolean isPrimaryBrand = primaryBrand.equalsIgnoreCase(brand)
                    || primaryBrandAlias.equalsIgnoreCase(brand);
            if (!isPrimaryBrand) {
                String manufacturer = Build.MANUFACTURER;
                boolean isManufacturer = manufacturer.equalsIgnoreCase(manufacturerName)
                        || manufacturer.equalsIgnoreCase(manufacturerAlias);
                if (!isManufacturer && !secondaryBrand.equalsIgnoreCase(brand)) {
                    fallbackBrand.equalsIgnoreCase(brand);
                }
            }
        }
    }
}
