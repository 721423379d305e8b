/*
 * Immutable event carrying a single int code in a final field.
 */
package com.xm.ark.model.event;

/**
 * 应用前后台切换：1 回到前台，2 进入后台
 */
public class NotifyChangeForegroundEvent {
    public final int what;

    public NotifyChangeForegroundEvent(int what) {
        this.what = what;
    }
}
