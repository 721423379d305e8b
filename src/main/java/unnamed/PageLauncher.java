/*
 * Opens settings pages through the SDK entry points: user feedback, app permissions, and the SDK
 * settings screen for About Us.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.support.functions.FunctionEntrance;

/**
 * 应用设置里的页面：意见反馈、隐私与安全（权限说明）、关于我们（SDK 的设置页）
 */
public class PageLauncher {

    public static void openFeedback(Context context, String source) {
        FunctionEntrance.launchUserFeedBackActivity(context);
    }

    public static void openPrivacySecurityPage(Context context) {
        FunctionEntrance.appPermissionsPage(context);
    }

    public static void openAboutUs() {
        // Uses the application context from CommonApp, so the caller supplies no context.
        FunctionEntrance.launchSettingActivity(CommonApp.getInstance().getContext(), null);
    }
}
