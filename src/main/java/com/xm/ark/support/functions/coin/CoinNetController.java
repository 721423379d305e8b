/*
 * Wraps the coin service endpoints as POST requests built on BaseNetController. Config, detail and
 * generate calls send plain JSON through the inherited requestBuilder, while getUserCoinInfo,
 * addCoin and subtractCoin go through SecurityNetRequest. The balance-changing calls (both addCoin
 * overloads and subtractCoin) build an inner JSON body, round the amount with roundHalfUpCoin and
 * stamp it with a value from nextSeed. They then encrypt the body string with AESUtils and send
 * only that result under a single key. Results reach callers solely through the supplied
 * listeners, and when building throws no listener fires.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController extends BaseNetController {

    /**
     * Running value for nextSeed. It starts from wall-clock time plus a random UUID's hash, so two
     * instances are unlikely to begin from the same number.
     */
    private long seed;

    protected CoinNetController(Context context) {
        super(context);
        seed = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * 获取金币明细信息
     */
    public void getUserCoinDetailInfo(String userId, Response.Listener<JSONObject> success, Response.ErrorListener failed) {
        // getUserCoinDetailInfo, getUserCoinInfo and getCoinConfig each send a single id field.
        // They differ in path, and getUserCoinInfo also differs in the request builder it uses.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""), userId);
            requestBuilder()
                    .Url(url)
                    .Json(body)
                    .Success(success)
                    .Fail(failed)
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取用户金币信息
     */
    public void getUserCoinInfo(String userId, Response.Listener<JSONObject> success, Response.ErrorListener failed) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""), userId);
            // Goes through SecurityNetRequest with the inherited mContext instead of the inherited
            // requestBuilder used by the other read calls.
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(body)
                    .Success(success)
                    .Fail(failed)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 获取金币配置数据
     */
    public void getCoinConfig(String tid, Response.Listener<JSONObject> success, Response.ErrorListener failed) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""), tid);
            requestBuilder()
                    .Url(url)
                    .Json(body)
                    .Success(success)
                    .Fail(failed)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取金币配置数据列表
     */
    public void getCoinConfigList(Response.Listener<JSONObject> success, Response.ErrorListener failed) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // The list call sends an empty JSON object as its body.
            JSONObject body = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(body)
                    .Success(success)
                    .Fail(failed)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 金币四舍五入,保留三位小数
     */
    public BigDecimal roundHalfUpCoin(double coin) {
        // new BigDecimal(double) takes the double's exact binary value, not its printed form, and
        // then rounds to three decimals with ties going away from zero. For example, 1.0625 is
        // exact in binary and becomes 1.063, and -1.0625 becomes -1.063.
        BigDecimal rounded = new BigDecimal(coin).setScale(3, BigDecimal.ROUND_HALF_UP);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return rounded;
    }


    /**
     * Adds System.nanoTime() to seed, keeps the sum as the new seed and returns it, so each call
     * moves the value on. Long addition wraps silently on overflow.
     */
    private long nextSeed() {
        long next = seed += System.nanoTime();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return next;
    }

    /**
     * 增加金币
     */
    public void addCoin(String sessionId, int coinAccountType, Double coin,
                        Response.Listener<JSONObject> success, Response.ErrorListener failed) {
        String url = getUrl(StringDecoder.decode(""));
        try {

            // Outer envelope that, once built, holds only the encrypted body.
            JSONObject json = new JSONObject();

            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""), coinAccountType);
            // A null coin leaves the amount key out. Otherwise the amount is sent as a
            // three-decimal string such as "1.063", not as a JSON number.
            if (coin != null)
                body.put(StringDecoder.decode(""), roundHalfUpCoin(coin).toString());
            body.put(StringDecoder.decode(""), sessionId);
            // A fresh nextSeed value is placed inside the encrypted body of each request.
            body.put(StringDecoder.decode(""), nextSeed());

            StringDecoder.decode("");
            String prefixedBody = StringDecoder.decode("") + body.toString();

            // Encrypts the plain body string, so every field must be put into body before this
            // line. Anything added to body afterwards would not be sent.
            String base64 = AESUtils.encrypt(body.toString());

            json.put(StringDecoder.decode(""), base64);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(failed)
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 增加金币
     */
    public void addCoin(String sessionId, int coinAccountType, Double coin,
                        String cancelReason, Double coinCoefficient, String callerVersion, String callerAppId, String callerName, String callerInterface,
                        Response.Listener<JSONObject> success, Response.ErrorListener failed) {
        String url = getUrl(StringDecoder.decode(""));
        try {

            JSONObject json = new JSONObject();

            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""), coinAccountType);
            if (coin != null)
                body.put(StringDecoder.decode(""), roundHalfUpCoin(coin).toString());


            // Android's JSONObject.put removes the key when the value is null, so a null
            // cancelReason or caller field is simply absent from the body.
            body.put(StringDecoder.decode(""), cancelReason);

            // Checked explicitly because unboxing a null Double would throw a
            // NullPointerException, which the catch would print, and the request would not be
            // sent.
            if (coinCoefficient != null)
                body.put(StringDecoder.decode(""), coinCoefficient.doubleValue());

            body.put(StringDecoder.decode(""), callerName);
            body.put(StringDecoder.decode(""), callerVersion);
            body.put(StringDecoder.decode(""), callerInterface);
            body.put(StringDecoder.decode(""), callerAppId);

            body.put(StringDecoder.decode(""), sessionId);
            body.put(StringDecoder.decode(""), nextSeed());

            StringDecoder.decode("");
            String prefixedBody = StringDecoder.decode("") + body.toString();

            String base64 = AESUtils.encrypt(body.toString());

            json.put(StringDecoder.decode(""), base64);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(failed)
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 扣除金币
     */
    public void subtractCoin(String sessionId, int coinAccountType, Double coin,
                             Response.Listener<JSONObject> success, Response.ErrorListener failed) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""), coinAccountType);
            if (coin != null)
                body.put(StringDecoder.decode(""), roundHalfUpCoin(coin).toString());
            body.put(StringDecoder.decode(""), sessionId);
            body.put(StringDecoder.decode(""), nextSeed());
            // Same envelope as addCoin: the body string is encrypted and placed under one key of
            // the outer object.
            String base64 = AESUtils.encrypt(body.toString());
            json.put(StringDecoder.decode(""), base64);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(failed)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 生成金币
     */
    public void generateCoin(String tid, int coinAccountType,
                             Response.Listener<JSONObject> success, Response.ErrorListener failed) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            // Unlike addCoin and subtractCoin, these fields go straight into the sent object
            // without encryption.
            json.put(StringDecoder.decode(""), coinAccountType);
            json.put(StringDecoder.decode(""), tid);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(failed)
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
