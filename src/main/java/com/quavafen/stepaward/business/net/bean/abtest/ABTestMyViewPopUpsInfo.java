/*
 * A/B config for a pop-up on the "my" page: a popUps switch and a num count, which read false and
 * 0 until set.
 */
package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * "我的"页弹窗 AB 测试配置
 */
public class ABTestMyViewPopUpsInfo {

    private boolean popUps;
    private int num;

    public boolean isPopUps() {
        return popUps;
    }

    public void setPopUps(boolean popUps) {
        this.popUps = popUps;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
