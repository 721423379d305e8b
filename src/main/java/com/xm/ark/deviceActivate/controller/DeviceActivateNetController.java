package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.BlackPkgManager;
import com.xm.ark.sensorsdata.SensorsTracker;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormatUtil;
import unnamed.FraudDetector;

public class DeviceActivateNetController extends BaseNetController {

    private SharePrefenceUtils spu;
    private long mLastSpacTime;

    public DeviceActivateNetController(Context context) {
        super(context);
        spu = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        mLastSpacTime = spu.getLong(StringDecoder.decode(""));
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String funName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), funName);
    }

    /**
     * 上报激活事件
     *
     * @param pkgName 应用包名
     */
    public void reportActivate(final String pkgName) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            final boolean isSuccess = true;
            json.put(StringDecoder.decode(""), isSuccess);
            json.put(StringDecoder.decode(""), pkgName);
            int requestMethod = Request.Method.POST;
            ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(json)
                    .Method(requestMethod)
                    .build())
                    .request();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), AdCoreManager.getPrdid());
                jsonObject.put(StringDecoder.decode(""), pkgName);
                SensorsTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 激活、上报设备的相关信息等服务
     */
    public void uploadDeviceInfo(Response.Listener<JSONObject> resultListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            long installTime = Machine.getInstallTime(mContext);
            jsonObject.put(StringDecoder.decode(""), installTime);
            String userAgentWeb = Machine.getUserAgentWeb();
            String userAgentHttp = Machine.getUserAgentHttp();
            //上报userAgent
            if (!TextUtils.isEmpty(userAgentWeb)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(userAgentWeb));
            }
            if (!TextUtils.isEmpty(userAgentHttp)) {
                jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(userAgentHttp));
            }
            if (AdCoreManager.getSceneParams().isEnableLocationAttribution()) {
                //上报定位信息
                double[] location = Machine.getLocation(mContext);
                if (location != null) {
                    jsonObject.put(StringDecoder.decode(""), location[0]);
                    jsonObject.put(StringDecoder.decode(""), location[1]);
                }
            }
            boolean isDeveloperMode = Machine.isOpenDevelopmentSettings(mContext);
            jsonObject.put(StringDecoder.decode(""), isDeveloperMode);
            boolean isUsbDebugMode = Machine.isOpenUsbDebug(mContext);
            jsonObject.put(StringDecoder.decode(""), isUsbDebugMode);
            boolean isUseProxy = NetUtil.isVPN();
            jsonObject.put(StringDecoder.decode(""), isUseProxy);
            jsonObject.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());
            // 增加黑名单选中包名字段（为空时不上报）
            String blackPkgName = BlackPkgManager.getInstance().getSelectedPkgName();
            if (!TextUtils.isEmpty(blackPkgName)) {
                JSONArray blackPkgArr = new JSONArray();
                blackPkgArr.put(blackPkgName);
                jsonObject.put(StringDecoder.decode(""), blackPkgArr);
            }
            boolean isOpenHwShare = Machine.isOpenHwShare(mContext);
            jsonObject.put(StringDecoder.decode(""), isOpenHwShare);

            FraudDetector.fetchResult(result ->
                    postWithTime(jsonObject, url, resultListener, errorListener, installTime, result));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void postWithTime(JSONObject jsonObject, String url, Response.Listener<JSONObject> resultListener,
            Response.ErrorListener errorListener, long installTime, String deviceData) {
        try {
            // 作弊风险识别结果
            if(!TextUtils.isEmpty(deviceData)){
                jsonObject.put(StringDecoder.decode(""), deviceData);
            }
            ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonObject)
                    .Success(resultListener)//响应结果
                    .Fail(errorListener)//响应错误结果
                    .Method(Request.Method.POST)
                    .build())
                    .request();
            saveActivateTime(installTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveActivateTime(long activateTime) {
        if (activateTime != mLastSpacTime) {
            mLastSpacTime = activateTime;
            spu.putLong(StringDecoder.decode(""), activateTime);
            JSONObject jsonObjectsss = new JSONObject();
            try {
                jsonObjectsss.put(StringDecoder.decode(""), AdCoreManager.getPrdid());
                jsonObjectsss.put(StringDecoder.decode(""), DateFormatUtil.formatTime(mLastSpacTime, null));
                SensorsTracker.getInstance().track(StringDecoder.decode(""), jsonObjectsss);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
