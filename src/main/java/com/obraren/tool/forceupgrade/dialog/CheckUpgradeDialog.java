/*
 * Shows the upgrade layout for an UpgradeBean and reports the user's choice to an optional
 * UpgradeListener. For a forced update the dialog ignores back and outside taps, hides its close
 * button and stays open after confirm.
 */
package com.obraren.tool.forceupgrade.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obraren.tool.forceupgrade.R;
import com.obraren.tool.forceupgrade.bean.UpgradeBean;

/**
 * 升级弹窗：强制升级时不能关闭
 */
public class CheckUpgradeDialog extends Dialog {

    private final UpgradeBean upgradeBean;
    private UpgradeListener upgradeListener;

    public CheckUpgradeDialog(Activity activity, UpgradeBean upgradeBean) {
        super(activity);
        this.upgradeBean = upgradeBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huyi_dialog_app_upgrade);
        boolean force = upgradeBean.getIsNeedForceUpdate();
        // Back or an outside touch can cancel only while the dialog is cancellable, and that is
        // the only path to onCancel; the close button goes through dismiss and calls onClose
        // instead.
        setCancelable(!force);
        setOnCancelListener(dialog -> {
            if (upgradeListener != null) {
                upgradeListener.onCancel();
            }
        });
        View close = findViewById(R.id.upgrade_close);
        close.setVisibility(force ? View.GONE : View.VISIBLE);
        close.setOnClickListener(v -> {
            dismiss();
            if (upgradeListener != null) {
                upgradeListener.onClose();
            }
        });
        findViewById(R.id.upgrade_confirm).setOnClickListener(v -> {
            // When the update is forced, the dialog stays up after onUpgrade, so the user cannot
            // get past it.
            if (!force) {
                dismiss();
            }
            if (upgradeListener != null) {
                upgradeListener.onUpgrade();
            }
        });
    }

    /**
     * The listener is read when each event fires, so it can be set any time before the user acts.
     */
    public void setUpgradeListener(UpgradeListener upgradeListener) {
        this.upgradeListener = upgradeListener;
    }

    public interface UpgradeListener {
        void onUpgrade();

        void onClose();

        void onCancel();
    }
}
