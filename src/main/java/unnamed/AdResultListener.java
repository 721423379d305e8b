/*
 * Callback pair that reports the outcome of an ad request as an AdResponse.
 */
package unnamed;

public interface AdResultListener {
    void onSuccess(AdResponse response);

    void onFailure(AdResponse response);
}
