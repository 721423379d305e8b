/*
 * Listener for integer progress updates and a completion signal.
 */
package unnamed;

/**
 * 进度监听
 */
public interface ProgressCallback {
    void onProgress(int progress);

    void onComplete();
}
