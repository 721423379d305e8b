/*
 * Holds a name and a value string, set in the constructor and never changed afterwards.
 */
package unnamed;

import android.os.Build;

public class KeyValuePair {
    /**
     * The empty defaults are always overwritten by the constructor, which stores its arguments as
     * given, null included.
     */
    private String name = "";
    private String value = "";
    public KeyValuePair(String key, String value) {
        this.name = key;
        this.value = value;
    }
    public String getValue() {
        String tmp = this.value;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tmp;
    }
    public String getName() {
        String tmp = this.name;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tmp;
    }
}
