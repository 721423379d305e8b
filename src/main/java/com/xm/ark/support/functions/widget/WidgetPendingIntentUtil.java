/*
 * Builds activity PendingIntents for widget clicks, either for a named activity class or for the
 * app's own launch intent. Both methods set the new-task flag and choose the request code from the
 * widget type via getRequestCode. Both also call the PushAutoTrackHelper hooks before and after
 * PendingIntent.getActivity. IntentType lists the accepted type strings for source-level checking
 * only.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     封装pending intent跳转
 *
 * </pre>
 */
class WidgetPendingIntentUtil {

    /**
     * 拉起指定activity页面
     */
    static PendingIntent getActivityPendingIntent(Context context, @IntentType String launchRequestCode,
            String className) {
        // className is resolved against the context's package, so it must be a fully qualified
        // activity class in that app.
        Intent launchIntent = new Intent();
        ComponentName componentName = new ComponentName(context, className);
        launchIntent.setComponent(componentName);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        int requestCode = getRequestCode(launchRequestCode);

        Intent intent = launchIntent;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // The hooks receive the same request code, intent and flags as the real call, so tracking
        // sees identical values.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, flags);
        return pendingIntent;
    }

    /**
     * 拉起自己
     */
    static PendingIntent getLaunchPendingIntent(Context context, @IntentType String launchRequestCode) {
        PackageManager pm = context.getPackageManager();
        Intent selfIntent = pm.getLaunchIntentForPackage(context.getPackageName());

        // setFlags replaces the launch intent's flags with FLAG_ACTIVITY_NEW_TASK alone; that flag
        // is required when starting an activity from a non-activity context such as a widget.
        selfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        selfIntent.addCategory(StringDecoder.decode(""));
        int requestCode = getRequestCode(launchRequestCode);

        Intent intent = selfIntent;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, flags);
        return pendingIntent;
    }

    private static int getRequestCode(@IntentType String launchRequestCode) {
        // Returns 2 when the type equals the decoded constant and 3 otherwise, giving the widget
        // types their own request codes and so their own PendingIntents.
        return StringDecoder.decode("").equals(launchRequestCode) ? 2 : 3;
    }

    /**
     * SOURCE retention means the annotation only guides tools and lint and is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {

        /**
         * 3*1微件
         */
        String type3X1 = StringDecoder.decode("");

        /**
         * 1*1微件
         */
        String type1X1 = StringDecoder.decode("");
    }
}
