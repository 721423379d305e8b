/*
 * Sends ad-event reports as JSON POST requests to the commerce host through one shared instance.
 * getUrl joins that host, getFunName's value and a given name. reportAdEvent builds the body and
 * fires the request, and its callbacks give the caller no result.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {

    protected CommerceNetController() {
        super(AdCoreManager.getAppContext());
    }


    @Override
    protected String getUrl(String cacheVersionName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), cacheVersionName);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 上报广告事件
     */
    public void reportAdEvent(String tagName, String desc, String extJson) {
        // The endpoint is rebuilt on every call from the commerce host, getFunName's value and
        // this decoded name.
        String cacheName = getUrl(StringDecoder.decode(""));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), tagName);

            // 可选
            if (!TextUtils.isEmpty(desc)) {
                jsonObject.put(StringDecoder.decode(""), desc);
            }

            jsonObject.put(StringDecoder.decode(""), extJson);

            // Building and sending happen here, and the method returns without waiting for a
            // response.
            requestBuilder().Url(cacheName).Json(jsonObject)
                    .Success(jsonObject1 -> {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    })
                    .Fail(volleyError -> {
                        StringDecoder.decode("");
                        String logCat = StringDecoder.decode("") + volleyError.getMessage();
                    })
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 单例模式、静态内部类保证多线程情况下单例的唯一性
    private static class SingletonHolder {
        // JVM 保证唯一实例、只能被赋值一次
        private static final CommerceNetController INSTANCE = new CommerceNetController();
    }

    /**
     * The holder class is initialised on the first call, and the JVM runs that initialisation once
     * even under concurrent calls.
     */
    public static CommerceNetController getInstance() {
        // SingletonHolder 是私有的，除了 getInstance() 之外没有办法访问它
        return CommerceNetController.SingletonHolder.INSTANCE;
    }


}
