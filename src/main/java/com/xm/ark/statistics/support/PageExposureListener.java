/*
 * Callback that receives a page's current scene ad path and whether its activity source changed.
 */
package com.xm.ark.statistics.support;

import com.xm.ark.base.common.ad.SceneAdPath;

public interface PageExposureListener {
    void onPathChanged(SceneAdPath path, boolean sourceChanged);
}
