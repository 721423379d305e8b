/*
 * Decides whether the progress list should jump to its last row. recordPosition keeps the first
 * valid visible index, and scrollIfNeeded scrolls once progress reaches the row after that index.
 * The instance is a lazily created singleton and the index is static, so the recorded value
 * carries over to later screens.
 */
package com.xm.wifi.safedetect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ScrollPositionHelper：滚动定位助手
 * - 记录上一个位置
 * - 根据新位置决定是否滚动到列表末尾
 */
public class ScrollPositionHelper {
    /**
     * 上一个位置
     */
    private static int lastPosition = RecyclerView.NO_POSITION;
    /**
     * 已记录位置
     */
    private boolean positionRecorded = false;
    /**
     * 单例实例
     */
    private static ScrollPositionHelper instance;

    /**
     * The instance is created on the first call and reused after that, so once positionRecorded is
     * set it stays set for later callers too.
     */
    public static ScrollPositionHelper getInstance() {
        if (instance == null) {
            instance = new ScrollPositionHelper();
        }

        return instance;
    }

    /**
     * 根据位置决定是否滚动到列表末尾
     */
    public void scrollIfNeeded(int newPosition, RecyclerView rv, int count) {
        // Works on a local copy, so the increment below leaves lastPosition unchanged. For
        // example, with recorded 3 and count 6, newPosition 4 scrolls to row 5 and any other
        // position does nothing.
        int recorded = lastPosition;
        if (RecyclerView.NO_POSITION == recorded) {
            return;
        }
        // A recorded index equal to the row count means no row follows it, so nothing scrolls.
        if (recorded == count) {
            return;
        }
        if (newPosition == ++recorded) {
            // 到达记录位置的下一项时滚动到最后一项
            rv.smoothScrollToPosition(count - 1);
        }
    }

    /**
     * 记录上一个位置
     * - 仅记录第一次
     */
    public ScrollPositionHelper recordPosition(int pos) {
        // NO_POSITION means no row was fully visible. It is ignored so that a later call can still
        // record a real index.
        if (RecyclerView.NO_POSITION == pos) {
            return this;
        }
        if (!positionRecorded) {
            positionRecorded = true;
            lastPosition = pos;
        }

        return this;
    }
}
