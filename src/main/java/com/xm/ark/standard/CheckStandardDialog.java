/*
 * Shows a non-cancelable dialog that displays a result message and closes only through its OK or
 * close button. showWithMessage stores the text before calling show(). The first show then runs
 * onCreate, which sizes and dims the window, wires both buttons to this listener, and copies the
 * stored message into the result view.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.common.CustomDialog;

public class CheckStandardDialog extends CustomDialog implements View.OnClickListener {
    private String message;

    public CheckStandardDialog(Context context) {
        super(context, R.layout.scenesdk_standard_auto_check_dialog);
    }

    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is fixed at 305 dp converted to pixels for the current density, and a dimAmount of
        // 0.8 darkens the content behind the dialog to 80 percent.
        params.width = PxUtils.dip2px(305);
        params.dimAmount = 0.8f;
        window.setAttributes(params);
    }

    public void showWithMessage(String message) {
        // Must be assigned before super.show(), because show triggers onCreate, which is the only
        // place the message is copied into the view.
        this.message = message;
        super.show();
        if (Build.BRAND.equals("noah")) if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons simply dismiss. The click is then reported to the Sensors Data auto-track
        // helper whichever view was tapped.
        if (id == R.id.ok_btn) {
            dismiss();
        } else if (id == R.id.close_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSize();
        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        // When no message was supplied, the result view keeps whatever text the layout defines.
        if (message != null) {
            ((TextView) findViewById(R.id.result)).setText(message);
        }
        // Together with the empty onBackPressed below, this means neither the back key nor a tap
        // outside can close the dialog, leaving only the two buttons.
        setCancelable(false);
        if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Overridden without calling super, so pressing back while the dialog is showing has no
     * effect.
     */
    @Override
    public void onBackPressed() {
        for(int staticVar = 0; staticVar < 10;staticVar++);
    }
}
