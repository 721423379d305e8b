/*
 * Holds one process-wide audit-mode switch whose update path depends on bit 0 of flags. When the
 * bit is set, onAuditResult updates the state and passes the first result to the scene's handler;
 * when it is clear, applyAuditState updates it instead.
 */
package com.xm.ark.adcore.core;

import com.obraren.step_obraren.StringDecoder;

public class AuditModeController {
    private int flags = 0;
    private boolean enabled = false;
    /**
     * Lets the handler receive only the first result that arrives while a handler is configured.
     */
    private boolean pendingResult = true;

    private AuditModeController() {
    }

    public static AuditModeController getInstance()
    {
        return SingletonHolder.instance;
    }

    private void setEnabled(boolean value) {
        // Only a change from true to false triggers the legacy event report.
        boolean switchedOff = !value && enabled;
        enabled = value;
        if (switchedOff) {
            AdCoreManager.reportLegacyEvent();
        }

    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void onAuditResult(boolean value) {
        if ((flags & 1) != 0) {
            this.setEnabled(value);
            SceneAdParams params = AdCoreManager.getSceneParams();
            AuditModeHandler<Boolean> handler = params == null ? null : params.getAuditModeHandler();
            if (pendingResult && handler != null) {
                pendingResult = false;
                handler.onResult(value);
            }
        }

    }

    public void applyAuditState(boolean value) {
        if ((flags & 1) != 0) {
            StringDecoder.decode("");
        } else {
            setEnabled(value);
        }

    }

    private static class SingletonHolder {
        private static final AuditModeController instance = new AuditModeController();

        private SingletonHolder() {
        }
    }
}
