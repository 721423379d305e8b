// Stand-in for the CSJ ad SDK's TTAdDislike (com.bytedance.sdk.openadsdk), which no registry serves: the callback of
// an express ad's close ("dislike") control.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onShow();

        void onCancel();
    }
}
