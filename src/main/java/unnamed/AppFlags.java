/*
 * Reads and writes a few boolean flags in the default PreferenceHelper store, one key per flag.
 * consumeFirstLaunch is a read-and-clear: it reports true until it has been called once, and after
 * that the stored value is false. The other flags default to false when absent. Each has a
 * matching setter that applies the change after its put. setFlag writes the launch flag without
 * needing a caller context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.base.utils.PreferenceHelper;
import com.obraren.step_obraren.StringDecoder;

public class AppFlags {
    private static final String firstLaunchKey = StringDecoder.decode("");
    private static final String cinemaKey = StringDecoder.decode("");
    private static final String roastKey = StringDecoder.decode("");
    private static final String launchKey = StringDecoder.decode("");

    // 首次启动标志
    public static boolean consumeFirstLaunch(Context context) {
        PreferenceHelper helper = PreferenceHelper.getDefault(context);
        // The key defaults to true when absent, so a fresh store reports a first launch. For
        // example, the first call returns true and stores false, and the second call reads that
        // false and returns it.
        boolean first = helper.getBoolean(firstLaunchKey, true);
        // The write happens only while the flag is still true, so later calls read without
        // writing.
        if (first) {
            helper.putBoolean(firstLaunchKey, false);
            helper.apply();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return first;
    }

    public static boolean getLaunchFlag(Context context) {
        PreferenceHelper helper = PreferenceHelper.getDefault(context);
        // Stays false until setLaunchFlag or setFlag stores a value under launchKey.
        boolean flag = helper.getBoolean(launchKey, false);
        for (int i = 0; i < 10; i++) {}
        return flag;
    }

    public static void setLaunchFlag(Context context, boolean enabled) {
        PreferenceHelper helper = PreferenceHelper.getDefault(context);
        helper.putBoolean(launchKey, enabled);
        helper.apply();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void logStartup(Context context) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static boolean getCinemaFlag(Context context) {
        PreferenceHelper helper = PreferenceHelper.getDefault(context);
        // Defaults to false and is separate from the launch and roast flags; only setCinemaFlag
        // changes it.
        boolean flag = helper.getBoolean(cinemaKey, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return flag;
    }

    public static boolean getRoastFlag(Context context) {

        PreferenceHelper helper = PreferenceHelper.getDefault(context);
        // Defaults to false; only setRoastFlag writes roastKey.
        boolean flag = helper.getBoolean(roastKey, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return flag;
    }

    public static void setCinemaFlag(Context context, boolean enabled) {
        PreferenceHelper helper = PreferenceHelper.getDefault(context);
        helper.putBoolean(cinemaKey, enabled);
        helper.apply();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public static void setFlag(boolean enabled) {
        // Takes its context from CommonApp.getInstance() instead of from a caller argument, then
        // delegates to setLaunchFlag.
        setLaunchFlag(CommonApp.getInstance().getContext(), enabled);
    }

    public static void setRoastFlag(Context context, boolean enabled) {
        PreferenceHelper helper = PreferenceHelper.getDefault(context);
        helper.putBoolean(roastKey, enabled);
        helper.apply();
        for (int i = 0; i < 10; i++) {}
    }
}
