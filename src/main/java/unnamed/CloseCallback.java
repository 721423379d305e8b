package unnamed;

/**
 * web 页面关闭回调
 */
public interface CloseCallback {

    void onClose();
}
