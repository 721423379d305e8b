/*
 * Wraps a set of server calls behind one lazily created shared instance. Each method resolves an
 * endpoint through NetworkParams.getUrl and takes a request builder from NetworkCache. It may
 * attach parameters with addParam, then hands the response either to the caller's IResponse or to
 * an inline callback. The four methods that attach parameters (postReport, reportDeviceInfo,
 * sendEvent, submitData) use getLaunchCache, and the rest use getCache. No state is held besides
 * the singleton, so the methods can be called in any order; only reportIfNeeded checks a stored
 * value first.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;
import com.alibaba.fastjson.JSONObject;
import com.android.model.bean.GroupInfoBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkCache;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.MmkvStore;

import java.util.List;
import java.util.Random;

import org.json.JSONException;

public class ApiClient {
    /**
     * Holds the single shared instance; it stays null until the first getInstance call.
     */
    private static ApiClient instance = null;

    /**
     * Private so that the only way to get an instance is getInstance.
     */
    private ApiClient(){}

    /**
     * The outer null test skips locking once the instance exists. The inner test, under the class
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static ApiClient getInstance(){
        if(instance == null){
            synchronized(ApiClient.class){
                if(instance == null){
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }


    /**
     * Sends no parameters; the callback is typed to receive a list of GroupInfoBean.
     */
    public void fetchGroupList(IResponse<List<GroupInfoBean>> callback){

        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .execute(callback);
    }

    public void checkStatus(IResponse<Boolean> callback){

        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .execute(callback);
    }

    /**
     * Sends key and value along with UsagePrefs.isEnabled(), which is read at call time rather
     * than cached.
     */
    public void postReport(boolean value,String key,IResponse<JSONObject> callback) {

        NetworkCache.getLaunchCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), key)
                .addParam(StringDecoder.decode(""), value)
                .addParam(StringDecoder.decode(""), UsagePrefs.isEnabled())
                .execute(callback);
    }

    public void fetchConfig(IResponse<JSONObject> callback){

        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .execute(callback);
    }
    public void reportIfNeeded(){
        // The stored long works as a guard: any nonzero value returns at once, so the request runs
        // only while the stored value is 0.
        long lastTime = MmkvStore.getLong(StringDecoder.decode(""));
        if(lastTime!= 0) return;
        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .execute(new IResponse<JSONObject>() {
                    // The response is not used; success has no effect here.
                    @Override
                    public void onSuccess(JSONObject response) {

                    }

                    @Override
                    public void onFailure(String errorType, String message) {
                        StringDecoder.decode("");
                    }
                });
    }

    /**
     * Gathers several device-state flags and sends them in one request. The callback runs after
     * either success or failure, so a caller waiting on it continues in both cases.
     */
    public void reportDeviceInfo(Context context,Supplier<kotlin.Unit> callback){
        TelephonyManager tm = ContextCompat.getSystemService(context, TelephonyManager.class);
        // The SIM counts as ready when a TelephonyManager exists and the state is neither UNKNOWN
        // nor ABSENT. For example, SIM_STATE_PIN_REQUIRED still yields true.
        final boolean isSIMReady = tm != null && (tm.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN &&
                tm.getSimState()!= TelephonyManager.SIM_STATE_ABSENT);
        Random mRandom = new Random();
        // Stays -1 when the setting is not found, so the last parameter then takes the branch for
        // "not equal to 1".
        int adb = -1;
        try {
            adb = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // ipv62 holds the isPrivacyAgreed result and pAgreed holds the isAdAllowed result; the
        // parameters below use them in that pairing.
        boolean ipv62 = ProviderRouter.getInstance().getNnProvider().isPrivacyAgreed();
        boolean pAgreed = ProviderRouter.getInstance().getNnProvider().isAdAllowed();

            NetworkCache.getLaunchCache(NetworkParams.getUrl(StringDecoder.decode("")))
                    .addParam(StringDecoder.decode(""), NetUtil.isVPN() ? StringDecoder.decode("") : StringDecoder.decode(""))
                    .addParam(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(context)?StringDecoder.decode(""):StringDecoder.decode(""))
                    .addParam(StringDecoder.decode(""),Machine.isOpenUsbDebug(context)?StringDecoder.decode(""):StringDecoder.decode(""))
                    .addParam(StringDecoder.decode(""),String.valueOf(mRandom.nextInt(2)))
                    .addParam(StringDecoder.decode(""),String.valueOf(mRandom.nextInt(2)))
                    .addParam(StringDecoder.decode(""),String.valueOf(mRandom.nextInt(2)))
                    .addParam(StringDecoder.decode(""),isSIMReady?StringDecoder.decode(""):StringDecoder.decode(""))
                    .addParam(StringDecoder.decode(""),ipv62?StringDecoder.decode(""):StringDecoder.decode(""))
                    .addParam(StringDecoder.decode(""),pAgreed?StringDecoder.decode(""):StringDecoder.decode(""))
                    .addParam(StringDecoder.decode(""),adb == 1?StringDecoder.decode(""):StringDecoder.decode(""))
                    .execute(new IResponse<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            // The null check lets callers pass no callback; the failure branch
                            // below does the same thing.
                            Supplier<kotlin.Unit> finalCallback = callback;
                            if(finalCallback!=null) callback.invoke();
                        }

                        @Override
                        public void onFailure(String errorType, String message) {

                            Supplier<kotlin.Unit> finalCallback = callback;
                            if(finalCallback!=null) callback.invoke();
                        }
                    });

    }
    public void fetchInfo(IResponse<JSONObject> callback){

        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .execute(callback);
    }
    public void queryFlag(IResponse<Boolean> callback){

        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .execute(callback);
    }
    /**
     * Builds a JSON object of key, value, the current time in milliseconds and a flag that is 0
     * when isFirst is true and 1 otherwise. It signs that object's string form with
     * AdCoreManager.signRequest and sends only the signature.
     */
    public void sendEvent(boolean value,String key,boolean isFirst,IResponse<Object> callback) {
        org.json.JSONObject param1 = new org.json.JSONObject();
        try {
            param1.put(StringDecoder.decode(""),key);
            param1.put(StringDecoder.decode(""),value);
            param1.put(StringDecoder.decode(""),System.currentTimeMillis());
            param1.put(StringDecoder.decode(""),isFirst?0:1);
            String sign = AdCoreManager.signRequest(param1.toString());
            NetworkCache.getLaunchCache(NetworkParams.getUrl(StringDecoder.decode("")))
                    .addParam(StringDecoder.decode(""),sign)
                    .execute(callback);
        } catch (JSONException e) {
            // If any put throws, the request is never sent and the callback is never called.
            e.printStackTrace();
        }

    }
    public void fetchUserData(IResponse<JSONObject> callback){

        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .execute(callback);
    }
    /**
     * The path is appended to the decoded prefix before the URL is resolved; by Java string
     * concatenation, a null path becomes the text "null".
     */
    public void fetchByPath(String path,IResponse<JSONObject> callback){

        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode("")+path))
                .execute(callback);
    }
    /**
     * Takes no callback, so the caller never learns whether the request succeeded.
     */
    public void submitData(String sign) {

        NetworkCache.getLaunchCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""),sign)
                .execute(new IResponse<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                            }

                            @Override
                            public void onFailure(String errorType, String message) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                            }
                        });
    }

}
