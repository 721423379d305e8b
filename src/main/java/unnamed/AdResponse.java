package unnamed;

/**
 * 进程前后台状态变化的监听
 */
public interface AdResponse {

    /**
     * @param status true：进入前台，false：进入后台
     */
    void onStatusChanged(boolean status);
}
