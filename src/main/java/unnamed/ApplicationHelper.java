/*
 * Gets the running Application by reflecting on the platform's ActivityThread.currentApplication
 * and passes it to SdkConfig2 to read configuration values. The reflected Method is looked up once
 * and cached in a static field, so later calls only invoke it.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class ApplicationHelper {

    /**
     * Null until the first successful lookup; after that it is reused on every call.
     */
    private static Method currentApplicationMethod;

    /**
     * 通过反射获取当前 Application，并读取配置中的布尔值
     */
    public static final boolean isApplicationReady() {
        Context mContext = null;

        try {
            if (currentApplicationMethod == null) {
                Class<?> forName = Class.forName("android.app.ActivityThread");
                currentApplicationMethod = forName.getMethod("currentApplication");
                currentApplicationMethod.setAccessible(true);
            }
            // currentApplication is static, so it is invoked with a null receiver.
            mContext = (Context) currentApplicationMethod.invoke(null);
        } catch (Exception e) {
            String message = "ActivityThread:currentApplication --> " + e.toString();
        }

        // Any reflection failure leaves mContext null, so the method answers false instead of
        // throwing.
        if (mContext == null) {
            return false;
        }

        return SdkConfig2.getInstance().getBoolean(mContext, false);
    }

    public static String getSdkConfigValue(Context context) {
        SdkConfig2 sdkConfig = SdkConfig2.getInstance();
        // Reads through the application context of whatever context is passed, so the argument
        // must not be null.
        return sdkConfig.getString(context.getApplicationContext(),
                sdkConfig.configKey);
    }

}
