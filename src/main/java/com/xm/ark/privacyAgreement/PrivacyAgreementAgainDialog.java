/*
 * Shows a non-cancelable dialog that asks the user again to accept the privacy terms, with agree,
 * disagree and close buttons. The attribution state is read twice, first to pick the layout and
 * then to fill either its description or its detail text. Each text has two clickable links that
 * open the agreement page and the policy page. Every button press and link tap is reported with
 * the dialog type, and showWithCallbacks must be used so the caller's agree and disagree actions
 * are stored before the dialog appears.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.AttributionState;
import com.obraren.step_obraren.StringDecoder;

/**
 * Description : 二次隐私政策弹窗
 */
public class PrivacyAgreementAgainDialog extends AnimationDialog {

    /**
     * Passed to every report call; the value 2, together with a non-empty privacy category from
     * the scene params, switches the disagree button from closing the whole app to closing only
     * this dialog.
     */
    private int dialogType;
    /**
     * Set only by showWithCallbacks and may stay null, so both button handlers check before
     * running it.
     */
    private Runnable agreeCallback;
    private Runnable disagreeCallback;

    /**
     * The type is kept as given, with no range check; any value other than 2 takes the app-closing
     * disagree path.
     */
    public PrivacyAgreementAgainDialog(@NonNull Context context, int type) {
        super(context);
        this.dialogType = type;
    }

    @Override
    protected int getLayoutResource() {
        // State 0 picks the layout with a tv_desc view and any other state picks the one with
        // tv_detail; init repeats the same test, so the setup method it calls looks up the view id
        // that belongs to the layout chosen here.
        if (AttributionState.getInstance().getState() == 0) {
            int layoutId = R.layout.dialog_privacy_agreement_again_layout;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return layoutId;
        } else {
            int layout_dialog_privacy_agreement_v = R.layout.dialog_privacy_agreement_v_change_green_layout;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return layout_dialog_privacy_agreement_v;
        }
    }

    @Override
    protected void init() {
        // Back key and outside taps cannot close the dialog, so it ends only through agree,
        // disagree or close.
        setCancelable(false);
        if (AttributionState.getInstance().getState() == 0) {
            setupDescription();
        } else {
            setupDetail();
        }
        TextView tvDisagree = findViewById(R.id.disagree);
        // The label text and the disagree action both use this exact condition: for example type 2
        // with a non-empty category gets the soft label and a plain dismiss, while type 1, or type
        // 2 with an empty category, gets the other label and closes every activity.
        if (dialogType == 2 && !TextUtils.isEmpty(AdCoreManager.getSceneParams().getPrivacyCategory())) {
            tvDisagree.setText(StringDecoder.decode(""));
        } else {
            tvDisagree.setText(StringDecoder.decode(""));
        }
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Code 1 marks agree; disagree reports 2 and close reports 3 through the same
                // call.
                PrivacyReporter.reportAgreementChange(dialogType, 1);
                // The dialog is gone, without the exit animation, before agreeCallback runs, so
                // the callback never acts while this dialog is still on screen.
                dismissNoAnimation();
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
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
                PrivacyReporter.reportAgreementChange(dialogType, 2);
                // Unlike agree, the disagree callback runs before the dialog is closed or the
                // activities are finished.
                if (disagreeCallback != null) {
                    disagreeCallback.run();
                }
                if (dialogType == 2 && !TextUtils.isEmpty(AdCoreManager.getSceneParams().getPrivacyCategory())) {
                    dismiss();
                } else {
                    // Finishes every open activity through ActivityUtils, which in effect leaves
                    // the app instead of only hiding the dialog.
                    ActivityUtils.finishAllActivities();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The close icon runs neither callback; it reports code 3 and dismisses, so a
                // caller waiting on a callback gets no answer from this path.
                PrivacyReporter.reportAgreementChange(dialogType, 3);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                for (int i = 0; i < 10; i++) {}
            }
        });
    }

    /**
     * Fills tv_desc by joining five pieces in order: leading text, an agreement link, joining
     * text, a policy link and trailing text.
     */
    private void setupDescription() {
        TextView tvDesc = this.findViewById(R.id.tv_desc);
        // The leading part carries no span, so no TextView is handed to SpanUtils here.
        SpannableStringBuilder spannableStringBuilder = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .create();

        SpannableStringBuilder appendPart1 = SpanUtils.with(tvDesc)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Link code 1 stands for the agreement link and 2 for the policy link, the
                        // same pair used in setupDetail.
                        PrivacyReporter.reportAgreementResult(dialogType, 1);
                        ModuleService.getService(
                                ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Calling super first keeps the default link styling, then only the text
                        // color is replaced with the decoded color; Color.parseColor throws
                        // IllegalArgumentException if that text is not a color it can parse.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .create();

        // Appending in this order fixes where each link sits in the sentence; moving an append
        // moves the link.
        spannableStringBuilder.append(appendPart1);
        spannableStringBuilder.append(StringDecoder.decode(""));

        SpannableStringBuilder appendPart2 = SpanUtils.with(tvDesc)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        PrivacyReporter.reportAgreementResult(dialogType, 2);
                        ModuleService.getService(
                                ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .create();

        spannableStringBuilder.append(appendPart2);
        spannableStringBuilder.append(StringDecoder.decode(""));

        // Only this setText puts the joined text into the view, replacing whatever the layout
        // held.
        tvDesc.setText(spannableStringBuilder);
    }

    /**
     * Does the same job as setupDescription for the non-zero attribution state, but writes into
     * tv_detail, which is why both methods exist rather than one taking a view id.
     */
    private void setupDetail() {
        TextView tvDetail = this.findViewById(R.id.tv_detail);
        // Same five-part build as the description: leading text, agreement link, joining text,
        // policy link, trailing text.
        SpannableStringBuilder spannableStringBuilder = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .create();

        SpannableStringBuilder appendPart1 = SpanUtils.with(tvDetail)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        PrivacyReporter.reportAgreementResult(dialogType, 1);
                        ModuleService.getService(
                                ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                })
                .create();

        spannableStringBuilder.append(appendPart1);
        spannableStringBuilder.append(StringDecoder.decode(""));

        SpannableStringBuilder appendPart2 = SpanUtils.with(tvDetail)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Opens the policy page through the support service looked up at tap time,
                        // not stored when the dialog is built.
                        PrivacyReporter.reportAgreementResult(dialogType, 2);
                        ModuleService.getService(
                                ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        for (int i = 0; i < 10; i++) {}
                    }
                })
                .create();

        spannableStringBuilder.append(appendPart2);
        spannableStringBuilder.append(StringDecoder.decode(""));

        // The text is set once after all five parts are joined, so the view never shows a partly
        // built sentence.
        tvDetail.setText(spannableStringBuilder);
    }

    /**
     * Either callback may be null; the stored values are read when a button is pressed, not copied
     * into the handlers at init.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        // Callbacks are assigned before show so they are already in place for any press once the
        // dialog is visible.
        show();

        // The display is reported only after show has been called, once per call to this method.
        PrivacyReporter.reportPrivacyCategory(dialogType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
