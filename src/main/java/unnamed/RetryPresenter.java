/*
 * Drives three network calls. fetchCount requests an integer and passes it to the listener's
 * onProgress. When fetchCount fails, retry calls it again up to five more times, then calls
 * onComplete. loadContent requests a string, encrypts it together with the given progress, and
 * sends the result through reportResult, which posts a login event when the reply is a non-null
 * JSON object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;
import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.AesCipher;

public class RetryPresenter implements Presenter {

    /**
     * Starts at 1 and is never reset, so the retry budget is shared by every fetchCount call on
     * this instance.
     */
    private int retryCount =1;
    private final ProgressCallback listener;

    public RetryPresenter(Context context, ProgressCallback listener) {
          this.listener = listener;
    }

    private void reportResult(String extractedResult){
        NetworkRequests.requestJsonData(extractedResult, new IResponse(){
            @Override
            public void onSuccess(Object response) {
                handleJson((JSONObject) response);
            }

            public void handleJson(JSONObject json) {
                if (json != null) {
                    AdCoreManager.postLoginEvent(StringDecoder.decode(""),StringDecoder.decode(""));
                }
            }
            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    private void retry(){
        // retryCount rises from 1 to 6 across failures, giving six attempts in total; the sixth
        // failure ends with onComplete if a listener exists.
        if (retryCount < 6){
            retryCount++;
             fetchCount();
        } else if (listener != null){
            listener.onComplete();
        }
    }

    public void fetchCount(){
                NetworkRequests.requestIntegerData(new IResponse() {
                    @Override
                    public void onSuccess(Object response) {
                           handleCount((Integer) response);
                    }

                    public void handleCount(Integer response) {
                        listener.onProgress(response);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                           retry();
                    }
                });
    }

    public void loadContent(int progress){
        NetworkRequests.requestStringData(new IResponse() {
            @Override
            public void onSuccess(Object response) {
                    handleText((String) response);
            }

            public void handleText(String response) {
                // Null or empty text is ignored, and an encryption exception is only logged, so
                // reportResult is not called in either case.
                if (!TextUtils.isEmpty(response)){
                    try {
                        String extractedResult = AesCipher.getInstance().encryptDefault( progress + StringDecoder.decode("") + response, StringDecoder.decode(""));
                        reportResult(extractedResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }
}
