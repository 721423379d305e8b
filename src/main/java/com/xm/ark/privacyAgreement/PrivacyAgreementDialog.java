/*
 * Shows a non-cancelable privacy agreement dialog whose layout and text depend on
 * AttributionState, and passes the user's choice to callbacks stored by showWithCallbacks.
 * Agreeing dismisses the dialog and calls continueAfterAgree, which runs the agree callback at
 * once or, for channels chosen by ChannelChecker or a configured list, one second later on the UI
 * thread. Disagreeing opens PrivacyAgreementAgainDialog; its agree path resumes the same
 * continuation, and its disagree path runs the disagree callback and dismisses. Each step reports
 * through PrivacyReporter and CommerceNetController.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.utils.common.MmkvFactory;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.AttributionState;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import unnamed.CommerceNetController;

/**
 * description ：隐私协议弹窗
 */
public class PrivacyAgreementDialog extends AnimationDialog {

    /**
     * Set only by showWithCallbacks and may be null; every place that runs it checks for null
     * first.
     */
    private Runnable agreeCallback;
    private Runnable disagreeCallback;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        // State 0 selects the default layout and any other state selects the green one, so init
        // must bind the views of whichever layout is returned here.
        if(AttributionState.getInstance().getState() == 0){
            return R.layout.dialog_privacy_agreement_layout;
        }
        return R.layout.dialog_privacy_agreement_green_layout;
    }

    @SuppressLint("")
    @Override
    protected void init() {
        // Back press and outside touches can't close the dialog, so it stays until the agree or
        // disagree flow dismisses it.
        setCancelable(false);
        if(AttributionState.getInstance().getState() == 0){
            bindDescriptionViews();
        }else {
            initTextViews();
        }
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PrivacyReporter.reportAgreementChange(1,1);
                CommerceNetController.getInstance().reportAdEvent(StringDecoder.decode(""), StringDecoder.decode(""), AttributionState.getInstance().getAttributionId());
                // The dialog is dismissed before continueAfterAgree, so the callback, whether it
                // runs now or after the delay, comes after the dismissal.
                dismissNoAnimation();
                continueAfterAgree();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PrivacyReporter.reportAgreementChange(1,2);
                CommerceNetController.getInstance().reportAdEvent(StringDecoder.decode(""), StringDecoder.decode(""), AttributionState.getInstance().getAttributionId());
                // The follow-up dialog gets the argument 2. Its agree runnable finishes this flow
                // the same way the agree button does, while its disagree runnable runs
                // disagreeCallback and then calls dismiss().
                PrivacyAgreementAgainDialog dialog = new PrivacyAgreementAgainDialog(v.getContext(), 2);
                dialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        CommerceNetController.getInstance().reportAdEvent(StringDecoder.decode(""), StringDecoder.decode(""), AttributionState.getInstance().getAttributionId());
                        dismissNoAnimation();
                        continueAfterAgree();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        CommerceNetController.getInstance().reportAdEvent(StringDecoder.decode(""), StringDecoder.decode(""), AttributionState.getInstance().getAttributionId());
                        if (disagreeCallback != null) {
                            disagreeCallback.run();
                        }
                        dismiss();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 显示绿色协议弹窗初始化数据
     */
    private void initTextViews() {
        // app名称
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        // The green layout fills only its title and detail views, and the detail's link color
        // comes from the decoded string passed to buildAgreementText.
        titleView.setText(StringDecoder.decode(""));

        TextView contentView = (TextView) findViewById(R.id.tv_detail);
        contentView.setText(buildAgreementText(contentView, StringDecoder.decode("")));
    }

    /**
     * 显示默认协议弹窗初始化数据
     */
    private void bindDescriptionViews() {
        // 协议描述文字
        TextView descView = (TextView) findViewById(R.id.tv_desc);

        // app名称
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(StringDecoder.decode(""));

        TextView contentView = (TextView) findViewById(R.id.tv_detail);
        contentView.setText(buildAgreementText(contentView, StringDecoder.decode("")));
        descView.setText(StringDecoder.decode(""));

    }

    /**
     * 构建隐私协议文字
     *
     * @param textView         文字控件
     * @param textColor        文字颜色
     */
    private CharSequence buildAgreementText(TextView textView, String textColor) {
        // app名称
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        // Optional channel line read from an MMKV store; a null or empty value adds nothing to the
        // text.
        String channelEn = MmkvFactory.create(StringDecoder.decode("")).decodeString(StringDecoder.decode(""), null);
        // 拼接后的字符
        SpannableStringBuilder spannableStringBuilder = SpanUtils.with(null).append(StringDecoder.decode("") + appName + StringDecoder.decode("")).create();
        // The company sentence is formatted with the app name and the company name, and it is
        // added only when the configured company name is non-empty.
        if (!TextUtils.isEmpty(AdCoreManager.getSceneParams().getCompanyName())) {
            spannableStringBuilder.append(String.format(StringDecoder.decode(""), appName, AdCoreManager.getSceneParams().getCompanyName()));
        }
        if (!TextUtils.isEmpty(channelEn)) {
            spannableStringBuilder.append(channelEn).append("\n");
        }
        spannableStringBuilder.append(StringDecoder.decode(""));
        // 点击跳转用户协议页面
        SpannableStringBuilder serviceSpanStr = SpanUtils.with(textView).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View view) {
                // Reports result (1,1) for the user agreement link; the privacy link below reports
                // (1,2). The leading 1 matches the category reported in showWithCallbacks.
                PrivacyReporter.reportAgreementResult(1,1);
                ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 设置字体颜色
                ds.setColor(Color.parseColor(textColor));
            }
        }).create();
        spannableStringBuilder.append(serviceSpanStr);

        spannableStringBuilder.append(StringDecoder.decode(""));
        // 点击跳转隐私政策页面
        SpannableStringBuilder privacySpanStr = SpanUtils.with(textView).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {

            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View view) {
                PrivacyReporter.reportAgreementResult(1,2);
                ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 设置字体颜色
                ds.setColor(Color.parseColor(textColor));
            }
        }).create();
        spannableStringBuilder.append(privacySpanStr);
        spannableStringBuilder.append(StringDecoder.decode(""));
        spannableStringBuilder.append(StringDecoder.decode(""));
        return spannableStringBuilder;
    }

    private void continueAfterAgree() {
        // Channels matching isTargetChannel, or listed in the configured delay list, get the agree
        // callback after a one-second wait. A null list or no match runs it at once.
        if (ChannelChecker.isTargetChannel()) {
            runAgreeCallbackDelayed();
            return;
        }
        List<String> channels = AdCoreManager.getSceneParams().getPrivacyDelayCallbackChannels();
        String channel = AdCoreManager.getChannelName();
        if (channels != null) {
            for (String c : channels) {
                if (c.equals(channel)) {
                    runAgreeCallbackDelayed();
                    return;
                }
            }
        }
        // 回调
        if (agreeCallback != null) {
            agreeCallback.run();
        }
    }

    private void runAgreeCallbackDelayed() {
        // Posts to the UI thread after 1000 ms and reads agreeCallback only when the runnable
        // fires, so the field's value at that moment is what runs.
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
            }
        }, 1000);
    }

    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        // Callbacks are stored before show(), so they are set before either button can be clicked.
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();
        // Category 1 identifies this dialog; PrivacyAgreementVChangeDialog reports 3 when it is
        // shown.
        PrivacyReporter.reportPrivacyCategory(1);
        CommerceNetController.getInstance().reportAdEvent(StringDecoder.decode(""), null, AttributionState.getInstance().getAttributionId());
    }
}
