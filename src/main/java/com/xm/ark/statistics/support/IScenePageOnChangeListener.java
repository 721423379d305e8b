/*
 * Tells per-page exposure listeners in a ViewPager, on each page selection, whether the current
 * scene ad path's activity entrance and source differ from the path recorded the last time that
 * page was selected. Subclasses supply the listener for a page and the current path, and a copy of
 * that path is stored per page after each selection.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {
    private int currentPage;

    private Map<Integer, SceneAdPath> pathsByPage = new HashMap<>();
    private SceneAdPath defaultPath;

    /**
     * A null path on either side counts as different, so the listener then receives sourceChanged
     * as true.
     */
    private boolean isSameActivity(SceneAdPath source, SceneAdPath target) {
        if (source != null && target != null) {
            return Objects.equals(target.getActivityEntrance(), source.getActivityEntrance()) && Objects.equals(target.getActivitySource(), source.getActivitySource());
        } else {
            return false;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int page) {
        final PageExposureListener pageListener = getPageListener(page);
        SceneAdPath currentPath = getCurrentPath();
        if (pageListener != null) {
            SceneAdPath sceneAdPath = pathsByPage.get(page);
            pageListener.onPathChanged(currentPath, !isSameActivity(currentPath, sceneAdPath != null ? sceneAdPath : defaultPath));
        }
        // The path is stored even when the page has no listener, so the next selection of this
        // page compares against it.
        pathsByPage.put(page, new SceneAdPath(currentPath));
        currentPage = page;
        onPageSettled();
    }


    public void onPageSettled() {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public abstract PageExposureListener getPageListener(int page);

    public abstract SceneAdPath getCurrentPath();
}
