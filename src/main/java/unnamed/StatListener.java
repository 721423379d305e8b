/*
 * Single-method callback; the int passed to schedule tells the receiver which refresh to arrange.
 */
package unnamed;

/**
 * 队列状态变化时请求一次延迟刷新
 */
public interface StatListener {

    void schedule(int what);
}
