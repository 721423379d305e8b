// Stand-in for the CSJ ad SDK's TTAppDownloadListener (com.bytedance.sdk.openadsdk), which no registry serves: the
// listener the code hands its ads for app downloads. The stand-in's ads download no apps, so it is never called.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
