package com.xm.ark.deviceActivate.operation;

/**
 * 回调接口
 */
public interface OperationCallback {
    /**
     * 注销处理完成且未绑定界面时回调
     */
    void onUnavailable();

    /**
     * 判定结论
     * @param isShowNotice 是否已展示应用停运页或注销提醒
     */
    void onResult(boolean isShowNotice);
}
