/*
 * Keeps one detection row: a title fixed at construction and a state that DetectListAdapter sets
 * to its waiting, detecting or done constants.
 */
package com.xm.wifi.safedetect.data;

/**
 * 安全检测的一个项目：标题与检测状态
 */
public class DetectItem {

    private final String title;
    private int state;

    public DetectItem(String title, int state) {
        this.title = title;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
