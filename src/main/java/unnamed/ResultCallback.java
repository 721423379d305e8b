package unnamed;

/**
 * 回调接口
 * @param <T> 数据类型
 */

public interface ResultCallback<T> {

    void onSuccess(T t);

    void onError(String msg);
}
