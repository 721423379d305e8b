/*
 * Receives each timer tick with an integer progress value; it has one method, so a lambda can
 * implement it.
 */
package unnamed;

/**
 * 计时器每一跳的回调
 */
public interface TickCallback {
    void onTick(int progress);
}
