/*
 * Sends POST requests to one SDK host. requestPrejudge reports a numeric code and a reason.
 * requestDeviceInfo gathers device and environment signals into one JSON body and passes the
 * server's reply to listeners the caller supplies. Both build their URL through getUrl, which
 * joins the host from NetSeverUtils, getFunName and a path chosen per request. Any exception while
 * building or sending is caught and printed, so it never reaches the caller, and requestPrejudge
 * takes no listener that could report its outcome.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.deviceActivate.BlackPkgManager;
import com.xm.ark.privacyAgreement.ChannelChecker;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备激活预判网络请求
 */
public class DevicePrejudgeNetController extends BaseNetController {

    /**
     * The Context goes to BaseNetController, and requestDeviceInfo later reads it back as mContext
     * for its device checks and its request builder.
     */
    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // This value becomes the function segment of every URL this class builds, because getUrl
        // always inserts it between the host and the path.
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String path) {
        // The host always comes from NetSeverUtils.getHostSdkYingzhong, so both requests go to the
        // same server and differ only in the path argument.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), path);
    }

    /**
     * 发送预判结果到服务器
     */
    public void requestPrejudge(int code, String reason) {
        String path = StringDecoder.decode("");
        String url = getUrl(path);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), code);
            jsonObject.put(StringDecoder.decode(""), reason);
            // The body holds just the code and the reason. The Success and Fail handlers only
            // build a local message, so the caller gets no callback either way.
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(response -> {
                        StringDecoder.decode("");
                           String msg = StringDecoder.decode("") + code + StringDecoder.decode("") + reason
                                   + StringDecoder.decode("");
                })
                    .Fail(error -> {
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("") + error.getMessage(); 
                    })
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // Any exception thrown while building the body or the request is printed and
            // swallowed, so no request is sent and the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * 发送设备信息到服务器（JSONObject格式）
     * @param success 请求成功回调
     * @param fail 请求失败回调
     */
    public void requestDeviceInfo(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String path = StringDecoder.decode("");
        String url = getUrl(path);
        try {
            JSONObject jsonObject = new JSONObject();
            
            // 获取User-Agent（H5）
            String userAgentH5 = Machine.getUserAgentWeb();
            // Each user-agent string is URL-encoded before it goes into the body. A null or empty
            // value leaves its key out entirely rather than sending an empty string.
            if (!TextUtils.isEmpty(userAgentH5)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(userAgentH5));
            }

            // 获取User-Agent（HTTP）
            String userAgentHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(userAgentHttp)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(userAgentHttp));
            }
            
            // 获取安装时间
            long installTime = Machine.getInstallTime(mContext);
            // Install time and the boolean checks below are always added, whatever values Machine
            // and NetUtil return.
            jsonObject.put(StringDecoder.decode(""), installTime);
            
            // 判断是否开启开发者模式
            boolean isOpenDevelopment = Machine.isOpenDevelopmentSettings(mContext);
            jsonObject.put(StringDecoder.decode(""), isOpenDevelopment);
            
            // 判断是否开启USB调试
            boolean isOpenUsbDebug = Machine.isOpenUsbDebug(mContext);
            jsonObject.put(StringDecoder.decode(""), isOpenUsbDebug);
            
            // 判断是否开启VPN
            boolean isVpn = NetUtil.isVPN();
            jsonObject.put(StringDecoder.decode(""), isVpn);
            
            // 判断是否插入SIM卡
            if (!ChannelChecker.ChannelPolicy.isVersionInRange()) {
                boolean isReady = PhoneUtils.isSimCardReady();
                jsonObject.put(StringDecoder.decode(""), isReady);
            }
            
            // 获取黑名单应用包名
            if (!ChannelChecker.ChannelPolicy.isYingyongbaoOrXiaomi()) {
                String pkg = BlackPkgManager.getInstance().getSelectedPkgName();
                if (!TextUtils.isEmpty(pkg)) {
                    JSONArray blackList = new JSONArray();
                    blackList.put(pkg);
                    jsonObject.put(StringDecoder.decode(""), blackList);
                }
            }
            
            // 判断是否开起多屏协同
            boolean isOpenHwShare = Machine.isOpenHwShare(mContext);
            jsonObject.put(StringDecoder.decode(""), isOpenHwShare);
            StringDecoder.decode("");
               String debugMsg = StringDecoder.decode("") + jsonObject.toString(); 
            
            // Unlike requestPrejudge, this request uses SecurityNetRequest's builder with mContext
            // and passes the caller's listeners straight through. If build did not return a
            // SecurityNetRequest, the cast would throw, and the catch below would only print it.
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
