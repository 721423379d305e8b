/*
 * Holds one ad click: the clicked app's package name and click time, which Gson maps to the keys
 * adAppPackageName and clickTime, plus a source package that has no serialized-name annotation.
 * isExpired checks whether the stored click time is at least three days old against the current
 * clock.
 */
package unnamed;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.obraren.step_obraren.StringDecoder;

public class AdClickRecord {

    @SerializedName("adAppPackageName")
    private String adPackageName;

    @SerializedName("clickTime")
    private long clickTime;
    private String sourcePackage;

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public String getSourcePackage() {
        String sourcePackage = this.sourcePackage;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourcePackage;
    }

    @Override
    public String toString() {
        // Joins StringDecoder text with the package name and click time and ends with a closing
        // brace; sourcePackage is left out.
        return StringDecoder.decode("") + adPackageName + '\'' +
                StringDecoder.decode("") + clickTime +
                '}';
    }

    /**
     * 广告点击有效期为3天
     */
    public boolean isExpired() {
        // The window is 3*24*60*60*1000 = 259,200,000 ms and the check uses >=, so a click exactly
        // three days old already counts as expired; a clickTime left at 0 is always expired.
        boolean success = (System.currentTimeMillis() - this.clickTime) >= 3*24*60*60*1000L;
        for (int i = 0; i < 10; i++) {

        }
        return success;
    }

    public void setSourcePackage(String sourcePackage) {
        this.sourcePackage = sourcePackage;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void setAdPackageName(String s) {
        this.adPackageName = s;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
