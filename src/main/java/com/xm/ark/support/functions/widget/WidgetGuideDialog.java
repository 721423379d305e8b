/*
 * Shows the guide dialog that offers to add the desktop widget, filled from a DialogBean built by
 * the caller's Builder or left at the layout defaults. The main button reports a statistics event,
 * requests a widget shortcut through AppWidgetUtils and dismisses; the close icon only dismisses.
 * On each dismissal a checked checkbox is saved through WidgetSpUtil.setTrueFlag, which WidgetApi
 * later reads as already shown, and then the caller's callback runs.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 添加桌面微件的引导弹窗
 */
public class WidgetGuideDialog extends BaseDialog {

    /**
     * Assigned in onViewCreated. It stays null if the view was never set up, which onDismiss
     * checks before reading it.
     */
    private CheckBox checkBox;

    /**
     * Set only by show() on the new instance and not stored in fragment arguments, so a dialog
     * recreated by the system has null here and closes itself in onViewCreated.
     */
    private DialogBean dialogBean;
    private DialogInterface.OnDismissListener dismissListener;

    public static void show(FragmentManager fragmentManager, Builder builder, WidgetApi.CheckCallback callback) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        // A null builder gives an empty bean whose zero image and null texts keep every view at
        // its layout defaults.
        dialog.dialogBean = (builder != null) ? builder.build() : new DialogBean();
        dialog.dismissListener = callback;
        dialog.show(fragmentManager, WidgetGuideDialog.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        return inflater.inflate(R.layout.dialog_widget_guide, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));

        // The checkbox is read on every dismissal, whether it comes from the button, the close
        // icon or any other dismiss path.
        if (checkBox != null && checkBox.isChecked()) {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            WidgetSpUtil.getInstance(getContext()).setTrueFlag();
        }

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //消费点击，防止点击会关闭弹窗
        view.findViewById(R.id.content_view).setClickable(true);
        // Without a bean there is nothing to show, so the dialog closes at once; onDismiss still
        // runs with checkBox still null.
        if (dialogBean == null) {
            dismiss();
            return;
        }
        int imgRes = dialogBean.getImgRes();
        // Only a positive resource id replaces the image; the default 0 keeps the layout's image.
        if (imgRes > 0) {
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(imgRes);
        }
        checkBox = view.findViewById(R.id.checkbox);
        TextView btnTv = view.findViewById(R.id.tv_btn);
        setTextIfNotEmpty(dialogBean.getTitle(), view.findViewById(R.id.tv_title));
        setTextIfNotEmpty(dialogBean.getDesc(), view.findViewById(R.id.tv_desc));
        setTextIfNotEmpty(dialogBean.getBtnText(), btnTv);
        setTextIfNotEmpty(dialogBean.getCheckBoxText(), checkBox);
        btnTv.setOnClickListener(this::onRootClick);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    /**
     * Null or empty text leaves the view's layout text in place.
     */
    private void setTextIfNotEmpty(String text, TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Unset fields stay 0 or null, which onViewCreated treats as keeping the layout defaults.
     */
    public static final class Builder {
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        public Builder setImgRes(int res) {
            this.imgRes = res;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        public DialogBean build() {
            return new DialogBean(this);
        }
    }

    /**
     * 关闭确认弹窗的按钮点击
     */
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        doCloseDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void doCloseDialog() {
        dismiss();

    }

    /**
     * 按钮点击，添加桌面微件快捷方式
     */
    @SensorsDataInstrumented
    private void onRootClick(View view) {
        // Reports the event first, then requests the shortcut, then dismisses; the dismiss
        // triggers onDismiss and with it the caller's callback.
        StatisticsReporter.getInstance(getContext()).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        AppWidgetUtils.addAppWidgetShortCuts(view.getContext());
        doCloseDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Read-only holder: both constructors are private, so it is created only by Builder.build() or
     * by show() for the empty case.
     */
    public static class DialogBean {
        private int imgRes = 0;
        private String title = null;
        private String desc = null;
        private String btnText = null;
        private String checkBoxText = null;

        private DialogBean(Builder builder) {
            imgRes = builder.imgRes;
            title = builder.title;
            desc = builder.desc;
            btnText = builder.btnText;
            checkBoxText = builder.checkBoxText;
        }

        private DialogBean() {

        }

        public String getBtnText() {
            return btnText;
        }

        public String getCheckBoxText() {
            return checkBoxText;
        }

        public String getDesc() {
            return desc;
        }

        public int getImgRes() {
            return imgRes;
        }

        public String getTitle() {
            return title;
        }
    }
}
