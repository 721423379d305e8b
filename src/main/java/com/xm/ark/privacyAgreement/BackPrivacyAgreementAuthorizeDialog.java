/*
 * Shows a privacy agreement dialog that cannot be cancelled and has agree and disagree buttons,
 * reporting its display and each choice to PrivacyReporter under category 5. Callers pass two
 * callbacks through showDialog or showWithCallbacks, which stores them before show() so the click
 * handlers set up in init can run them later. Agreeing opens a PrivacyAgreementAgainDialog with
 * category 6. Its agree path closes this dialog and runs the stored agree callback, while its
 * cancel path runs the stored cancel callback and leaves this dialog open.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

/**
 * 退出前隐私协议
 *
 */
public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {


    /**
     * Either callback may be null; every use checks before running it.
     */
    private Runnable agreeCallback;
    private Runnable cancelCallback;

    public BackPrivacyAgreementAuthorizeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Convenience entry that builds a fresh dialog on the given activity and shows it at once.
     */
    public static void showDialog(Activity activity, Runnable agreeCallback, Runnable cancelCallback) {

        new BackPrivacyAgreementAuthorizeDialog(activity).showWithCallbacks(agreeCallback, cancelCallback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The callbacks are assigned before show() so they are already in place when a button can be
     * clicked; each display is then reported as category 5.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable cancelCallback) {
        this.agreeCallback = agreeCallback;
        this.cancelCallback = cancelCallback;
        show();
        PrivacyReporter.reportPrivacyCategory(5);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected int getLayoutResource() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return R.layout.dialog_back_privacy_agreement_authorize_layout;
    }

    @Override
    protected void init() {
        // A non-cancelable dialog ignores the back key, so the user must choose one of the two
        // buttons.
        setCancelable(false);
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Reports category 5 with choice 1 for agree before asking again in the second
                // dialog.
                PrivacyReporter.reportAgreementChange(5, 1);
                // This dialog stays on screen while the second dialog asks for confirmation.
                new PrivacyAgreementAgainDialog(v.getContext(), 6).showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        // Closes this dialog without animation before handing control to the
                        // caller's agree callback.
                        dismissNoAnimation();
                        if (agreeCallback != null) {
                            agreeCallback.run();
                        }
                        for (int i = 0; i < 10; i++) {}
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling in the second dialog does not dismiss this one, so the user
                        // can still choose again.
                        if (cancelCallback != null) {
                            cancelCallback.run();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
                // Click tracking runs after the handling above.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reports category 5 with choice 2 for disagree, then closes at once without
                // animation.
                PrivacyReporter.reportAgreementChange(5, 2);
                dismissNoAnimation();
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                for (int i = 0; i < 10; i++) {}
            }
        });
    }

}
