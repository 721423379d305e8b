/*
 * Serializable pair of activity entrance and activity source that describes where an ad request
 * comes from. SceneAdRequest holds one and forwards its entrance and source accessors to it.
 */
package com.xm.ark.base.common.ad;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 广告场景路径：活动入口与活动来源
 */
@Keep
public class SceneAdPath implements Serializable {

    private String activityEntrance;
    private String activitySource;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    /**
     * Copies both fields; a null path leaves both null, the same as the no-arg constructor.
     */
    public SceneAdPath(SceneAdPath path) {
        if (path != null) {
            this.activityEntrance = path.activityEntrance;
            this.activitySource = path.activitySource;
        }
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }

    @Override
    public String toString() {
        // Joins the two with a comma, e.g. entrance "home" and source "sign" give "home,sign";
        // unset fields print as "null".
        return activityEntrance + "," + activitySource;
    }
}
