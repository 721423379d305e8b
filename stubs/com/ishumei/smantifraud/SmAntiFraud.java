// Stand-in for the Shumei anti-fraud SDK's SmAntiFraud (com.ishumei.smantifraud), which no registry serves.
// It collects nothing: the device id is empty and no server id is ever called back.
package com.ishumei.smantifraud;

import android.content.Context;

import java.util.Set;

public final class SmAntiFraud {

    private SmAntiFraud() {
    }

    public static void create(Context context, SmOption option) {
    }

    public static String getDeviceId() {
        return "";
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
    }

    public interface IServerSmidCallback {
        void onSuccess(String deviceId);

        void onError(int error);
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private Set<String> notCollect;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }
    }
}
