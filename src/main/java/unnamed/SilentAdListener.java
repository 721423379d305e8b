/*
 * Gives HdAdListener no-op click, close and failure handlers, so subclasses override only the
 * callbacks they need.
 */
package unnamed;

/**
 * 广告事件监听的空实现，点击、关闭和失败回调均不做处理
 */
public abstract class SilentAdListener implements HdAdListener{
    @Override
    public void onAdClick() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onClose() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The failure message is ignored.
     */
    @Override
    public void onFail(String s) {
        for (int i = 0; i < 10; i++) {
        }
    }
}
