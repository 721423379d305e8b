/*
 * Receives WeChat SDK callbacks for login and sharing: onCreate and onNewIntent pass the launching
 * intent to IWXAPI.handleIntent, which calls onReq or onResp on this activity. For a successful
 * SendAuth response, onResp starts an HttpsThread that exchanges the auth code for a token. The
 * reply comes back to MyHandler on the main looper, which parses it and, on error code 0, starts a
 * second request for the user profile before reporting a WxLoginResult through
 * IWeChatService.notifyResult. The caller code moves from the static tempFrom into pendingFrom,
 * then through sendFrom as a MSG_LOGIN_FROM message into MyHandler.pendingFromCode, so the handler
 * keeps its own copy after the activity finishes. Each response also goes to notifyOnResp before
 * finish().
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录与分享回调 activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String debugTag = StringDecoder.decode("");

    /**
     * Public and static so a value can be placed before this activity is created; onResp copies a
     * nonzero value into pendingFrom and always resets it to 0, so each value serves one auth
     * response.
     */
    public static int tempFrom = 0;
    /**
     * Caller code for the current response; keeps its previous value when tempFrom is 0, and is
     * set to 0 for any non-auth response.
     */
    private int pendingFrom;
    private IWXAPI wxApi;

    /**
     * Created in onCreate; HttpsThread instances keep a reference and post to it after the
     * activity has finished.
     */
    private MyHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The third argument, false, turns off signature checking in createWXAPI.
        wxApi = WXAPIFactory.createWXAPI(this, AdCoreManager.getSceneParams().getWxAppId(), false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // The handler must exist before handleIntent runs, because handleIntent dispatches to
        // onResp, which posts to it through sendFrom and sendWxAPI.
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one key and value string per bundle entry; bundle.get returns the boxed value, so any
     * stored type is concatenated through toString. An empty bundle, as from a failed request,
     * yields no strings.
     */
    private void logBundle(Bundle bundle) {
        for (String key: bundle.keySet()) {
            StringDecoder.decode("");
            String logs = StringDecoder.decode("") + key + StringDecoder.decode("") + bundle.get(key);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Converts pendingFrom with WeChatService.toFrom and queues the result to MyHandler as a
     * MSG_LOGIN_FROM message, which the handler stores in pendingFromCode. It returns the same
     * value for the caller's own notify call. For a failed auth, onResp calls it twice, which
     * posts two messages.
     */
    private int sendFrom() {
        int from =  WeChatService.toFrom(pendingFrom);
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = MSG_LOGIN_FROM;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(""), from);
        message.setData(bundle);
        handler.sendMessage(message);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return from;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);

        // setIntent makes later getIntent calls return this intent instead of the one the activity
        // was created with.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // A get-message request relaunches this app, a show-message request only builds its text,
        // and other types are ignored; in each case the activity then finishes.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                relaunchApp();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                logWxMessage((ShowMessageFromWX.Req) baseReq);
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * Static, so it holds no implicit reference to the activity. It runs on the looper of the
     * thread that created it, the main thread in onCreate, and receives results posted from
     * HttpsThread background threads. It carries state across messages: pendingFromCode from
     * MSG_LOGIN_FROM, and loginResult from the token reply, which the user-info reply completes.
     */
    private static class MyHandler extends Handler {
        /**
         * 微信登录 - 请求用户信息结果
         */
        private static final int MSG_WECHAT_RESULT_REQ_USER_INFO = 4;
        /**
         * 微信登录 - 请求Token结果
         */
        private static final int MSG_WECHAT_RESULT_REQ_TOKEN = 1;

        /**
         * Weak, so a pending request does not keep a finished activity alive; only logBundle uses
         * it, and that call is skipped once the activity is gone.
         */
        private final WeakReference<WXEntryActivity> activityRef;
        /**
         * Set by MSG_LOGIN_FROM messages; passed through WeChatService.toFrom again when a result
         * is reported.
         */
        private int pendingFromCode;

        /**
         * Built by the token reply and reused by the user-info reply, which adds a UserInfo to it
         * and reports it.
         */
        private WxLoginResult loginResult;

        public MyHandler(WXEntryActivity activity) {
            activityRef = new WeakReference<WXEntryActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {

            int what = msg.what;
            String whatLog = StringDecoder.decode("") + what;
            // getData lazily creates an empty bundle, so an empty message from a failed request
            // still gives a bundle, and the lookups below return their defaults.
            Bundle bundle = msg.getData();
            switch (what) {
                case MSG_WECHAT_RESULT_REQ_TOKEN:
                    StringDecoder.decode("");
                    if (activityRef.get() != null) {
                        activityRef.get().logBundle(bundle);
                    }
                    try {
                        // With the empty default, a failed request ends as new JSONObject(""),
                        // which throws JSONException and leads to notifyResult with a null result.
                        String data = bundle.getString(StringDecoder.decode(""), "");
                        JSONObject jsonObject = new JSONObject(data);
                        String jsonLog = StringDecoder.decode("") + jsonObject;
                        // optInt defaults to 0, so a reply without this field counts as success
                        // and goes on to the user-info request.
                        int errCode = jsonObject.optInt(StringDecoder.decode(""), 0);
                        String errMsg = jsonObject.optString(StringDecoder.decode(""));
                        String openId = jsonObject.optString(StringDecoder.decode(""));
                        String accessToken = jsonObject.optString(StringDecoder.decode(""));
                        String refreshToken = jsonObject.optString(StringDecoder.decode(""));
                        String scope = jsonObject.optString(StringDecoder.decode(""));
                        String unionId = jsonObject.optString(StringDecoder.decode(""));
                        int expiresIn = jsonObject.optInt(StringDecoder.decode(""), 7200); // token 过期时间，多少秒之后过期 默认2小时
                        String tokenLog = StringDecoder.decode("")
                                + openId + StringDecoder.decode("") + accessToken + StringDecoder.decode("")
                                + refreshToken + StringDecoder.decode("") + scope;

                        // A new result is built for each token reply, replacing any earlier one.
                        loginResult = new WxLoginResult();
                        loginResult.setResultCode(errCode);
                        loginResult.setErrMsg(errMsg);
                        loginResult.setOpenId(openId);
                        loginResult.setAccessToken(accessToken);
                        loginResult.setRefreshToken(refreshToken);
                        loginResult.setScope(scope);
                        loginResult.setExpireIn(expiresIn);
                        loginResult.setUnionId(unionId);

                        // 获取用户信息
                        if (errCode == 0) {
                            String url = String.format(StringDecoder.decode(""),
                                    accessToken, openId);
                            // Passes this handler, so the profile reply comes back here as
                            // MSG_WECHAT_RESULT_REQ_USER_INFO; the report is deferred until then.
                            sendWxAPI(this, url, MSG_WECHAT_RESULT_REQ_USER_INFO);
                        } else {
                            // On a nonzero error code, the token-only result is reported at once
                            // and no profile request is made.
                            ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(pendingFromCode), loginResult);
                        }
                    } catch (JSONException e) {
                        ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(pendingFromCode), null);
                    }
                    break;
                case MSG_WECHAT_RESULT_REQ_USER_INFO:
                    try {
                        // No default here: a failed profile request leaves data null, which skips
                        // parsing but still reports loginResult in the finally block.
                        String data = bundle.getString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsonObject = new JSONObject(data);
                            // getString throws JSONException on a missing key, so one absent field
                            // drops the whole UserInfo while loginResult is still reported.
                            String headImgUrl = jsonObject.getString(StringDecoder.decode(""));
                            String encode = detectCharset(jsonObject.getString(StringDecoder.decode(""))); // 原始 charset
                            String nickName = jsonObject.getString(StringDecoder.decode(""));
                            // Encodes the nickname with the detected charset and decodes it with a
                            // second charset. If detectCharset returned an empty string, getBytes
                            // throws UnsupportedEncodingException and no UserInfo is attached.
                            nickName = new String(nickName.getBytes(encode), StringDecoder.decode(""));
                            // optInt gives 0 for a missing field, unlike the getString calls
                            // around it, which throw.
                            int sex = jsonObject.optInt(StringDecoder.decode(""));
                            String province = jsonObject.getString(StringDecoder.decode(""));
                            String city = StringDecoder.decode("") + jsonObject.getString(StringDecoder.decode(""));
                            String country = jsonObject.getString(StringDecoder.decode(""));
                            String language = jsonObject.getString(StringDecoder.decode(""));
                            WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
                            userInfo.setCity(city);
                            userInfo.setCountry(country);
                            userInfo.setNickName(nickName);
                            userInfo.setProvince(province);
                            userInfo.setSex(sex);
                            userInfo.setIconUrl(headImgUrl);
                            userInfo.setLanguage(language);

                            loginResult.setUserInfo(userInfo);
                        }
                    } catch (JSONException | UnsupportedEncodingException e) {
                    } finally {
                        // Runs after success, after a parse failure and after an empty reply, so
                        // each profile request ends in exactly one notifyResult.
                        int from =  WeChatService.toFrom(pendingFromCode);
                        ModuleService.getService(IWeChatService.class).notifyResult(from, loginResult);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                    break;
                case MSG_LOGIN_FROM:
                    try {
                        // Stores the caller code posted by sendFrom; a missing key gives 0 from
                        // getInt, and an exception leaves the previous value.
                        pendingFromCode = bundle.getInt(StringDecoder.decode(""));
                    } catch (Exception e) {
                    }
                    break;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Equals the outer MSG_LOGIN_FROM, which sendFrom posts with. The two must stay equal, as
         * must the inner token and user-info codes and the outer copies that onResp and sendWxAPI
         * use.
         */
        private static final int MSG_LOGIN_FROM = 11;
    }

    /**
     * Returns the first candidate charset under which the string survives an encode and decode
     * round trip unchanged, or an empty string if none does. A charset that loses any character
     * fails the comparison, and a charset name the runtime does not support throws and is skipped.
     * When several candidates round-trip, the earliest one in the array wins.
     */
    private static String detectCharset(String nickName) {
        String[] charsetArr = new String[] {
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
        };
        for (String charset : charsetArr) {
            try {
                String temp = new String(nickName.getBytes(charset), charset);
                if (nickName.equals(temp)) {
                    return charset;
                }
            } catch (Exception e) {
            } finally {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return "";
    }
    /**
     * 重新启动应用程序
     */
    private void relaunchApp() {
        // Starts this app's own package through AppUtils, then closes this callback activity.
        AppUtils.launchApp(getApplicationContext(), getPackageName());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        finish();
    }

    /**
     * Joins the shown message's description, extInfo and filePath into one multi-line text. The
     * cast requires the message's mediaObject to be a WXAppExtendObject.
     */
    private void logWxMessage(ShowMessageFromWX.Req bsr) {
        WXMediaMessage wxMsg = bsr.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append(StringDecoder.decode("")).append(wxMsg.description)
                .append("\n").append(StringDecoder.decode("")).append(obj.extInfo)
                .append("\n")
                .append(StringDecoder.decode("")).append(obj.filePath);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 识别需要使用的Https的url，并回调返回结果
     * @param handler : 回调发起请求位置
     * @param url :    请求的URL
     * @param flag    :回调的flag，用来识别请求
     */
    public static void sendWxAPI(Handler handler, String url, int flag) {
        // Each call starts its own thread, so the request runs off the main thread and reports
        // back only through a handler message whose what equals flag.
        HttpsThread httpsThread = new HttpsThread(handler, url, flag);
        httpsThread.start();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result = "";

        // Maps the SDK error code to the result text; any code not listed takes the default
        // branch.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = StringDecoder.decode("");
                break;
            default:
                result = StringDecoder.decode("");
                break;
        }

        StringBuilder msg = new StringBuilder();
        msg.append(result).append(StringDecoder.decode("")).append(baseResp.errCode);
        /** 微信登录跳转 请求token*/
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast holds because COMMAND_SENDAUTH responses are SendAuth.Resp instances.
            SendAuth.Resp loginResp = (SendAuth.Resp) baseResp;
            String code = loginResp.code;

            // Takes the static value: for example, tempFrom 3 becomes pendingFrom 3 and tempFrom
            // goes back to 0; with tempFrom 0, the earlier pendingFrom stays.
            if (tempFrom != 0) {
                pendingFrom = tempFrom;
            }
            tempFrom = 0;
            // An empty code or any non-OK error ends the login here with only the error code and
            // result text, and no HTTP request is made.
            if (TextUtils.isEmpty(code) || baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                StringDecoder.decode("");
                WxLoginResult result1 = new WxLoginResult();
                result1.setResultCode(baseResp.errCode);
                result1.setErrMsg(result);

                int from =  sendFrom();
                ModuleService.getService(IWeChatService.class).notifyResult(from, result1);

            } else {
                String codeLog = StringDecoder.decode("") + code;
                // 拿到授权码，请求token
                String url = String.format(StringDecoder.decode(""),
                        AdCoreManager.getSceneParams().getWxAppId(), AdCoreManager.getSceneParams().getWxSecret(), code);
                // The URL carries the app id, the secret and the code. The reply reaches MyHandler
                // as MSG_WECHAT_RESULT_REQ_TOKEN and continues the login after this activity has
                // finished.
                sendWxAPI(handler, url, MSG_WECHAT_RESULT_REQ_TOKEN);
            }

        } else {
            // Any non-auth response reports with pendingFrom 0.
            pendingFrom = 0;
        }

        // Runs for every response type, so the handler always receives a caller code and
        // notifyOnResp sees the raw SDK response before finish().
        int form = sendFrom();
        ModuleService.getService(IWeChatService.class).notifyOnResp(form, baseResp);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        finish();
    }

    /**
     * 微信授权登录使用的 https 请求线程
     */
    static class HttpsThread extends Thread {
        /**
         * Results posted here run on the handler's looper, not on this thread.
         */
        private Handler handler;
        private String url;
        private int flag;

        /**
         * 构造方法
         * @param handler    ：回调至调用位置
         * @param url      ：请求的URL
         * @param flag     ：用于识别请求的flag
         */
        public HttpsThread(Handler handler, String url, int flag) {
            this.handler = handler;
            this.url = url;
            this.flag = flag;
        }

        @Override
        public void run() {
            try {
                // MSG_LOGIN_WX_AVATAR selects a binary download whose body, or null for a status
                // of 300 or more, goes into the bundle as a byte array; every other flag reads a
                // text body.
                if (flag == MSG_LOGIN_WX_AVATAR) {
                    byte[] responseBody = fetchBytes(url);
                    Message msg = Message.obtain();
                    msg.what = flag;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray(StringDecoder.decode(""), responseBody);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else {
                    // The cast requires an https URL: an http URL opens a plain HttpURLConnection,
                    // the cast throws, and the catch below posts an empty message.
                    HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
                    conn.setAllowUserInteraction(false);
                    conn.setInstanceFollowRedirects(true);
                    conn.setRequestMethod(StringDecoder.decode(""));
                    conn.connect();
                    if (conn.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                        InputStream inputStream = conn.getInputStream();
                        // readLine strips line endings and each line gets a newline back, so a
                        // body of a, CR LF, b becomes a, newline, b, newline.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StringDecoder.decode("")), 8);
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line).append("\n");
                        }
                        inputStream.close();
                        String result = sb.toString();
                        Message msg = Message.obtain();
                        msg.what = flag;
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.decode(""), result);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else {
                        // A status other than 200 sends an empty message, which the handler treats
                        // like a failed request.
                        handler.sendEmptyMessage(flag);
                    }
                }
            } catch (Exception ignored) {
                // https请求失败
                handler.sendEmptyMessage(flag);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * 作为 https get 请求，获取微信用户头像 bytes
         */
        private static byte[] fetchBytes(String url) throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection == null) {
                StringDecoder.decode("");
            }
            // HTTP_MULT_CHOICE is 300, so a status such as 304 or 404 disconnects and returns
            // null; only codes below 300 read the body.
            if (connection.getResponseCode() >= HttpURLConnection.HTTP_MULT_CHOICE) {
                connection.disconnect();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
            // Exceptions from here propagate to run, which then posts an empty message.
            InputStream stream = connection.getInputStream();
            byte[] result = readAllBytes(stream);
            connection.disconnect();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }

        private static byte[] readAllBytes(InputStream stream) throws IOException {
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int temp;
            // Copies until read returns -1, writing only the count read each time; for example, a
            // 2500-byte body can arrive as 1024, 1024 and 452 bytes.
            while ((temp = stream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, temp);
            }
            byte[] bytes = outputStream.toByteArray();
            outputStream.close();
            // Also closes the caller's stream, so it must not be read afterwards.
            stream.close();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return bytes;
        }
    }

    /**
     * 微信登录 - 获取微信头像
     */
    private static final int MSG_LOGIN_WX_AVATAR = 5;
    /**
     * 微信登录 - 请求用户信息结果
     */
    private static final int MSG_WECHAT_RESULT_REQ_USER_INFO = 4;
    /**
     * 微信登录 - 请求Token结果
     */
    private static final int MSG_WECHAT_RESULT_REQ_TOKEN = 1;

    /**
     * 跳转应用标识
     */
    private static final int MSG_LOGIN_FROM = 11;

}
