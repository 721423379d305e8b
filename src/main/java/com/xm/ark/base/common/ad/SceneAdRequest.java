/*
 * Ad request with a fixed ad slot id and a replaceable scene path; the entrance and source
 * accessors read and write through to that path.
 */
package com.xm.ark.base.common.ad;

import androidx.annotation.Keep;

/**
 * 广告请求：广告位 id 与场景路径
 */
@Keep
public class SceneAdRequest {

    private final String adProductId;
    private SceneAdPath adPath;

    public SceneAdRequest(String adProductId) {
        this(adProductId, null);
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        // A null path becomes an empty one, here and in setAdPath, so the forwarding getters and
        // setters never meet null.
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getAdProductId() {
        return adProductId;
    }

    /**
     * @return 数字形式的广告位 id，非数字时为 -1
     */
    public int getSceneAdIdInt() {
        try {
            // For example, "1024" gives 1024, while "ab1", " 12" or null throw
            // NumberFormatException and give -1.
            return Integer.parseInt(adProductId);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getActivityEntrance() {
        return adPath.getActivityEntrance();
    }

    public void setActivityEntrance(String activityEntrance) {
        // Writes into the held path object itself, so a SceneAdPath the caller passed in sees the
        // change too.
        adPath.setActivityEntrance(activityEntrance);
    }

    public String getActivitySource() {
        return adPath.getActivitySource();
    }

    public void setActivitySource(String activitySource) {
        adPath.setActivitySource(activitySource);
    }
}
