/*
 * Shows a non-cancelable privacy policy notice with a decoded title, optional HTML detail text,
 * and a description line ending in a link to the policy page. The link reports a result and opens
 * the page through ISupportService. The close icon dismisses the dialog, and every call to show()
 * reports category 3 to PrivacyReporter.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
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
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

/**
 * description ：隐私政策弹窗
 */
public class PrivacyAgreementVChangeDialog extends AnimationDialog {


    /**
     * Protected, so only this package and subclasses can create the dialog.
     */
    protected PrivacyAgreementVChangeDialog(@NonNull Context context) {
        super(context);
    }

    private String htmlText;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_v_change_layout;
    }

    @Override
    protected void init() {
        setCancelable(false);
        // 协议描述文字
        TextView descView = (TextView) findViewById(R.id.tv_desc);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(StringDecoder.decode(""));
        // 设置html文字
        if (!TextUtils.isEmpty(htmlText)) {
            TextView contentView = (TextView) findViewById(R.id.tv_detail);
            contentView.setText(Html.fromHtml(htmlText));
        }
        SpannableStringBuilder spannableStringBuilder = SpanUtils.with(null).append(StringDecoder.decode("")).create();

        // 点击跳转隐私政策页面
        SpannableStringBuilder privacySpanStr = SpanUtils.with(descView).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {

            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                // Reports result (3,2), whose 3 matches the category sent from show(), then opens
                // the policy page.
                PrivacyReporter.reportAgreementResult(3,2);
                ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 设置字体颜色
                ds.setColor(Color.parseColor(StringDecoder.decode("")));
            }
        }).create();
        spannableStringBuilder.append(privacySpanStr);
        descView.setText(spannableStringBuilder);
        // Cancel is disabled, so this close icon is the exit the class itself wires; closeOnClick
        // calls dismiss().
        findViewById(R.id.iv_close).setOnClickListener(this::closeOnClick);
    }

    @SensorsDataInstrumented
    private void closeOnClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        super.show();
        // Reported after super.show(), so each time the dialog is displayed is counted, not each
        // time it is constructed.
        PrivacyReporter.reportPrivacyCategory(3);
    }
}
