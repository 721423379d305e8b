/*
 * Each lifecycle hook is an empty default, so implementers override only the ones they need.
 */
package unnamed;

/**
 * 页面的 Presenter：随页面的生命周期暂停、恢复、销毁
 */
public interface Presenter {

    default void pause() {
    }

    default void resume() {
    }

    default void destroy() {
    }
}
