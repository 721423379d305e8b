// Stand-in for the GDT ad SDK's NativeUnifiedADAppMiitInfo (com.qq.e.ads.nativ), which no registry serves: the app
// details of an app-download ad. The stand-in's ads download no apps, so none is given.
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {

    private NativeUnifiedADAppMiitInfo() {
    }

    public String getVersionName() {
        return null;
    }

    public String getAuthorName() {
        return null;
    }

    public String getPrivacyAgreement() {
        return null;
    }

    public String getPermissionsUrl() {
        return null;
    }
}
