/*
 * Receives load notifications: a start, a failure, or a success carrying a value of type T.
 */
package unnamed;

public interface LoadCallback<T> {
    void onFailed();

    void onStart();

    void onSuccess(T value);
}
