/*
 * One-method listener invoked when the window is dismissed.
 */
package unnamed;

/**
 * 悬浮窗关闭的回调
 */
public interface DismissListener {

    void onDismiss();
}
