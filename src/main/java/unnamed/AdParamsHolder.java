/*
 * Holds an integer code, a name, a string-to-string header map and a string-to-object extras map,
 * all set once by the constructor and read back through getters. The maps are stored and returned
 * as the very instances the caller passed in, so changes made through one reference are seen by
 * every reader.
 */
package unnamed;

import android.os.Build;

import java.util.HashMap;

public class AdParamsHolder {

    private final int code;
    private final String name;

    /**
     * The constructor does not check its arguments, so this map and extras may be null, and
     * getters then return null.
     */
    private final HashMap<String, String> headers;
    private final HashMap<String, Object> extras;

    public AdParamsHolder(int code, String name, HashMap<String, String> headers, HashMap<String, Object> extras) {
        this.code = code;
        this.name = name;
        this.headers = headers;
        this.extras = extras;
    }

    public String getName() {
        String name = this.name;
        if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
        return name;
    }

    public HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = this.headers;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
        return headers;
    }

    public int getCode() {
        int code = this.code;
        if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
        return code;
    }

    public HashMap<String, Object> getExtras() {
        HashMap<String, Object> extras = this.extras;
        if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
        return extras;
    }
}
