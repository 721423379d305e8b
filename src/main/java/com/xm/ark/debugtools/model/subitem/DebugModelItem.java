/*
 * Base type for debug-page entries. Each subclass reports one ItemType, which a view can use to
 * choose its layout. The update listener starts as a no-op and lets a view refresh later.
 */
package com.xm.ark.debugtools.model.subitem;

/**
 * 调试页中的一项
 */
public abstract class DebugModelItem {

    public enum ItemType {
        COPY, EDIT, SWITCH, CHANGE, BUTTON
    }

    public interface IUpdateListener {
        void update();
    }

    private IUpdateListener updateListener = () -> {
    };

    public abstract ItemType getItemType();

    public IUpdateListener getUpdateListener() {
        return updateListener;
    }

    public void setUpdateListener(IUpdateListener updateListener) {
        this.updateListener = updateListener;
    }
}
