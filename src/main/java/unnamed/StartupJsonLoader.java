/*
 * Builds a new JsonRequest2 on each call and passes the caller's ResultCallback to its send method
 * with a null first argument; loadJson itself returns nothing.
 */
package unnamed;

import android.os.Build;

import org.json.JSONObject;

public class StartupJsonLoader {

    public static void loadJson(ResultCallback<JSONObject> callback) {
        JsonRequest2 request = new JsonRequest2();
        request.send(null, callback);
        // 以下是混淆le
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

}
