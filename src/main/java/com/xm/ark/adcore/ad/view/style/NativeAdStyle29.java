/*
 * Style 29 feed render that adds app details for download ads. Version and author text are written
 * straight into the layout. Privacy and permission URLs are stored, then opened with a VIEW intent
 * when their labels are tapped. The click handlers read the fields at tap time, so the URLs may be
 * set after construction.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * 样式29：信息流大图，附带下载类广告的应用信息（版本、开发者、隐私协议、权限）
 */
public class NativeAdStyle29 extends BaseFeedRender {

    private String mPrivacyAgreement;
    private String mPermissions;

    public NativeAdStyle29(Context context, ViewGroup adRootView) {
        super(context, adRootView);
        // The layout must contain both ids, or these lines throw while the render is constructed.
        mAdContainer.findViewById(R.id.ad_app_privacy).setOnClickListener(v -> openUrl(mPrivacyAgreement));
        mAdContainer.findViewById(R.id.ad_app_permissions).setOnClickListener(v -> openUrl(mPermissions));
    }

    private void openUrl(String url) {
        // A null or empty URL makes the tap do nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the start succeed when mContext is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void setAdAppVersionName(String versionName) {
        ((TextView) mAdContainer.findViewById(R.id.ad_app_version)).setText(versionName);
    }

    public void setAdAppAuthorName(String authorName) {
        ((TextView) mAdContainer.findViewById(R.id.ad_app_author)).setText(authorName);
    }

    public void setAdAppPrivacyAgreement(String privacyAgreement) {
        mPrivacyAgreement = privacyAgreement;
    }

    public void setAdAppPermissions(String permissions) {
        mPermissions = permissions;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.native_ad_style_29;
    }
}
