/*
 * Checks whether the app may post notifications, and opens a system settings screen for it. The
 * check depends on API level: below KITKAT it reports true; from KITKAT to just before N it calls
 * an AppOpsManager method by reflection; from N up it asks NotificationManagerCompat. The
 * reflected method and field names are held in the two static fields. openNotificationSettings
 * picks an intent first by the isMiuiDevice model check, then by API level.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SystemPermissions {

    private static final String checkOpNoThrowName = StringDecoder.decode("");
    private static final String opPostNotificationName = StringDecoder.decode("");

    /**
     * True only when Build.MODEL equals the decoded string exactly; the comparison is
     * case-sensitive.
     */
    public static boolean isMiuiDevice() {
        boolean b = StringDecoder.decode("").equals(Build.MODEL);
        if (0x04000000L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {

        int sdk_int = Build.VERSION.SDK_INT;
        // AppOpsManager does not exist below KITKAT, so these devices are reported as allowed
        // without checking.
        if (sdk_int < Build.VERSION_CODES.KITKAT) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = ContextCompat.getSystemService(context, AppOpsManager.class);
            ApplicationInfo appInfo = context.getApplicationInfo();

            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass;
            try {
                // Query the app-op mode reflectively on older platforms
                appOpsClass = Class.forName(AppOpsManager.class.getName());

                // The method must be public with an (int, int, String) signature, matching the op
                // code, uid and package passed to invoke below.
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpNoThrowName, int.class, int.class, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(opPostNotificationName);
                // The field is read as a static, so the Integer.class argument to get is ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                int b = (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);
                // Only MODE_ALLOWED counts as enabled; any other mode returns false.
                boolean b1 = b == AppOpsManager.MODE_ALLOWED;
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return b1;
            } catch (Exception e) {
                e.printStackTrace();
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
        } else {
            boolean b = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return b;
        }
    }

    public static void openNotificationSettings(Context context) {

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check wins over the API-level branches, so a matching device always gets the
        // URI-based intent.
        if (isMiuiDevice()) {
            intent.setAction(StringDecoder.decode(""));
            Uri uri = Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null);
            intent.setData(uri);
        } else {
            // LOLLIPOP is 21, so the middle branch covers APIs 22 to 25, and API 21 or below falls
            // to the URI branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), context.getPackageName());
                intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), context.getPackageName());
                intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(""));
                Uri uri = Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null);
                intent.setData(uri);
            }
        }
        // No handler is checked for, so a device without a matching settings activity makes
        // startActivity throw ActivityNotFoundException.
        context.startActivity(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

}
