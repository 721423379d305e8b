/*
 * Callback contract reporting whether an ad operation succeeded, plus its string data.
 */
package unnamed;

public interface AdResultCallback {
    void onResult(boolean isSuccess, String data);
}
