/*
 * Shows a full-width strip at the top of the screen containing the message passed in the starting
 * intent. Window flags set in onCreate let touches reach whatever lies beneath. The activity
 * finishes when a touch outside its window is reported or when a PermissionEvent is posted on the
 * event bus. It listens for those events between onCreate and onDestroy.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.EventBusUtil;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionStatementActivity extends Activity {
    /**
     * An empty marker event. Posting any instance makes each registered statement activity finish.
     */
    public static class PermissionEvent extends BaseEvent {

    }

    private final static String tagKey = StringDecoder.decode("");
    /**
     * The public key under which callers put the message text into the intent that starts this
     * activity.
     */
    public final static String extraMessage = StringDecoder.decode("");

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_OUTSIDE is reported only because FLAG_WATCH_OUTSIDE_TOUCH is set in onCreate. The
        // event is still passed on to super after finish is requested.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            //点击外面，取消对话框
            finish();
        }
        boolean result = super.dispatchTouchEvent(ev);
        if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCHABLE stops the window from taking touches, FLAG_NOT_TOUCH_MODAL lets
        // outside touches go to windows behind it, and FLAG_WATCH_OUTSIDE_TOUCH asks for
        // ACTION_OUTSIDE reports.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Anchored to the top centre, matching the screen width and only as tall as its content.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        setContentView(R.layout.sceneadsdk_permission_statement);

        String message = getIntent().getStringExtra(extraMessage);
        // A missing or empty extra leaves the layout's own text in the view.
        if (!TextUtils.isEmpty(message)) {
            TextView textView = findViewById(R.id.text);
            textView.setText(message);
        }
        // Pairs with the unregister in onDestroy. Without that pairing the bus would keep
        // delivering events to a destroyed activity.
        EventBusUtil.register(this);
        if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        for(int staticVar = 0; staticVar < 10;staticVar++);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        // MAIN thread mode ensures finish runs on the UI thread whichever thread posted the event.
        finish();
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    @SensorsDataInstrumented
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // super.onNewIntent runs first, and then the new intent is reported to the Sensors Data
        // push auto-track helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }
}
