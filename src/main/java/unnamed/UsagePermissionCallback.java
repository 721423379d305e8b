/*
 * One-method callback that continues the flow; it takes no arguments, so it is not told how the
 * permission request turned out.
 */
package unnamed;

/**
 * 权限已有或已申请后继续的回调
 */
public interface UsagePermissionCallback {

    void onEvent();
}
