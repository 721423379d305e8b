/*
 * Resolves a service host from the net mode that the scene ad module service reports, and builds
 * the JSON wrappers and request header that go with requests. Each host getter looks the module
 * service up through getService and reads getNetMode. It then returns a decoded host for mode 0, 2
 * or 3, or, in its last branch, for any other value. getRequsetJson ties the request side
 * together: getPheadJson collects device, app and user fields, the header is stored in the
 * caller's data, and getParamJsonObject wraps the result. parseParamJsonObject unwraps it on the
 * way back.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 域名服务管理器
 */

public class NetSeverUtils {
    @Deprecated
    final static int HANDLE = 0;
    /**
     * Net mode value that selects the first branch of each host getter. It equals HANDLE, so both
     * name mode 0. Modes 2 and 3 are compared as bare literals, and any other value falls through
     * to a getter's final branch.
     */
    final static int SHANDLE = 0;

    /**
     * Picks the base host by net mode. For example, mode 0 takes the first branch, 2 and 3 take
     * their own, and 1 or any other value reaches the last return.
     */
    public static String getBaseHost() {

        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SHANDLE) {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return host;
        }
        String host = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return host;
    }

    /**
     * Same mode-to-host selection as getBaseHost, with four branches each returning its own
     * decoded host.
     */
    public static String getHost2() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SHANDLE) {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return host;
    }

    /**
     * Same four-way selection by net mode as getBaseHost, for a further host.
     */
    public static String getHost3() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SHANDLE) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * 取商业化新接口请求地址
     */
    public static String getHostCommerceNew() {
        // Chooses the commerce host with the same four-way net mode split: 0, 2, 3, and all
        // remaining values.
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SHANDLE) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return host;
    }

    /**
     * 取sdk中鹰众请求地址
     */
    public static String getHostSdkYingzhong() {
        // Same four-way net mode selection, returning the Yingzhong host for the current mode.
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SHANDLE) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return host;
        }
        String host = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return host;
    }

    /**
     * Returns the xmsensors host; mode 0, 2 and 3 each have a branch, and any other mode gets the
     * final host.
     */
    public static String getHostXmsensors() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SHANDLE) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * 取h5地址
     */
    public static String getWebUrl(String subUrl) {
        // Joins the H5 host and subUrl by plain concatenation, so no separator is added between
        // them. subUrl must carry its own leading slash, for example host plus "/a/b". A null
        // subUrl is appended as the text null.
        String url = getWebHost() + subUrl;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;
    }


    /**
     * 取h5到主机名
     */
    public static String getWebHost() {
        // Selects the H5 host by net mode, with the same four branches as the other host getters.
        // getWebUrl builds on it.
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SHANDLE) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return host;
    }

    /**
     * Has only two cases: mode 0 gets its own host, and every other mode, 2 and 3 included, shares
     * the final one.
     */
    public static String getHuSanHost() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SHANDLE) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return host;
    }

    /**
     * Returns the push host for the current net mode, split four ways like getBaseHost.
     */
    public static String getJPush() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == SHANDLE) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else if (service.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (service.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }
        String host = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return host;
    }

    /**
     * 包装请求参数；包装失败时原样返回
     */
    public static JSONObject getParamJsonObject(JSONObject data) {
        // Puts data under a single decoded key in a new object, so {"a":1} becomes an object whose
        // only member holds {"a":1}. data is reassigned only after put succeeds, so on failure the
        // caller gets its own object back unwrapped.
        JSONObject requsetJson = new JSONObject();

        try {
            requsetJson.put(StringDecoder.decode(""), data);
            data = requsetJson;
        } catch (Exception e) {
            // Ignore
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return data;
    }

    public static JSONObject getParamJsonArray(JSONArray data) {
        // Wraps an array under a decoded key but always returns the new wrapper. If put fails, the
        // result is an empty object and the array is dropped.
        JSONObject requsetJson = new JSONObject();

        try {
            requsetJson.put(StringDecoder.decode(""), data);
        } catch (Exception e) {
            // Ignore
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return requsetJson;
    }

    public static JSONObject getPheadJson(Context mContext) {
        // Builds the header object sent with requests. With a null context the try is skipped, and
        // an empty object is returned.
        JSONObject head = new JSONObject();
        IModuleSceneAdService modulePublicService = ModuleService.getService(IModuleSceneAdService.class);
        IUserService userService = ModuleService.getService(IUserService.class);
        if (mContext != null) {


            // An exception caught at the end of this try stops the header part-way: fields already
            // put stay in head and later ones are missing, so field order decides what survives a
            // failure. If modulePublicService is null, its first call here throws and the header
            // comes back empty.
            try {


                String id;
                // The device id is a fixed decoded value when Android id use is disabled.
                // Otherwise it is the mid info device id, or, when that is empty, the Android id
                // read through Machine.
                if (modulePublicService.isDisableAndroidId()) {
                    id = StringDecoder.decode("");
                } else {
                    id = modulePublicService.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(id)) {
                        id = Machine.getAndroidId(mContext);
                    }
                }
                // The id encryption has its own try, so a failure there drops only these entries
                // and the later fields are still written.
                try {


                    //androidid
                    head.put(StringDecoder.decode(""), !TextUtils.isEmpty(id) ? AESUtils.encrypt(id) : "");
                    // The same id is sent in two encodings: the AES form above and the
                    // encryptPayload form here. An empty id writes empty strings for both.
                    String deviceId = "";
                    if (!TextUtils.isEmpty(id)){
                        deviceId = EncodeUtils.encryptPayload(id);
                    }
                    head.put(StringDecoder.decode(""), deviceId);
                } catch (Exception e) {//A加密异常
                    e.printStackTrace();
                }
                //IMEI
                try {
                    // The IMEI is AES-encrypted when present and sent as an empty string
                    // otherwise. Its own catch keeps an encryption failure from ending the header
                    // here.
                    final String deviceId = Machine.getIMEI(mContext);
                    head.put(StringDecoder.decode(""), !TextUtils.isEmpty(deviceId) ? AESUtils.encrypt(deviceId) : "");
                } catch (Exception e) {//B加密异常
                    e.printStackTrace();
                }

                // A constant entry whose key and value are both decoded strings.
                head.put(StringDecoder.decode(""),StringDecoder.decode(""));
                //产品号
                head.put(StringDecoder.decode(""), modulePublicService.getPrdId());

                //手机活动渠道号
                head.put(StringDecoder.decode(""), modulePublicService.getActivityChannel());
                //手机当前电子渠道号
                head.put(StringDecoder.decode(""), modulePublicService.getCurChannel());
                //sdk版本名称
                head.put(StringDecoder.decode(""), modulePublicService.getSDKVersionName());
                //sdk版本号
                head.put(StringDecoder.decode(""), modulePublicService.getSDKVersionCode());
                //应用版本名称
                head.put(StringDecoder.decode(""), AppUtils.getAppVersionName(mContext, mContext.getPackageName()));
                //应用版本名号
                head.put(StringDecoder.decode(""), modulePublicService.getAppVersionCode());
                //应用主版本号
                head.put(StringDecoder.decode(""), modulePublicService.getAppPversionCode());
                //OAID
                head.put(StringDecoder.decode(""), modulePublicService.getOaId());

                //从哪调用的
                String startFrom = modulePublicService.getStartFrom();
                // startFrom is URL-encoded using a decoded charset name. An
                // UnsupportedEncodingException from it is caught below and ends the header at this
                // field.
                head.put(StringDecoder.decode(""), !TextUtils.isEmpty(startFrom) ? URLEncoder.encode(startFrom, StringDecoder.decode("")) : "");

                //设备品牌
                head.put(StringDecoder.decode(""), Build.BRAND);
                //设备制造商
                head.put(StringDecoder.decode(""), Build.MANUFACTURER);
                //机型
                head.put(StringDecoder.decode(""), Build.MODEL);
                //Android系统版本号
                head.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                //应用包名
                head.put(StringDecoder.decode(""), mContext.getPackageName());

                // cdId is added only when non-empty, so the key is absent rather than blank when
                // none is set.
                if (!TextUtils.isEmpty(modulePublicService.getCdId())) {
                    //外部传递的cdId
                    head.put(StringDecoder.decode(""), modulePublicService.getCdId());
                }

                //userId
                if (userService != null) {
                    // A user id is added only when both the user service and its WxUserLoginResult
                    // are non-null.
                    final WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                    if (wxUserInfo != null) {
                        head.put(StringDecoder.decode(""), wxUserInfo.getUserId());
                    }
                }

                //数美id
                head.put(StringDecoder.decode(""), modulePublicService.getShumeiDeviceId());

            } catch (JSONException e) {
                // The specific catches must come before the generic Exception catch, or the code
                // does not compile. All three only print the stack trace, and head is still
                // returned.
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return head;
    }

    /**
     * Attaches the header to data under a decoded key, then wraps the whole object. The header
     * must go in first so it ends up inside the wrapper. data is changed in place, and a null data
     * throws NullPointerException, which the JSONException catch does not handle.
     */
    static JSONObject getRequsetJson(JSONObject data, Context mContext) {
        try {
            data.put(StringDecoder.decode(""), getPheadJson(mContext));
        } catch (JSONException e) {

            // If put fails, data is still wrapped below, just without a header.
            e.printStackTrace();
        }
        JSONObject requsetJson = getParamJsonObject(data);
        for (int i = 0; i < 10; i++) {}
        return requsetJson;

    }

    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject data) {
        // Reverses getParamJsonObject: given the wrapper from that method, it returns the inner
        // object. A null input, a missing key or a value that is not a JSONObject yields null
        // through optJSONObject.
        JSONObject result = data == null ? null : data.optJSONObject(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    private static IModuleSceneAdService getService() {
        // Looks the module service up again on every call; nothing is cached here, so each host
        // getter makes its own lookup.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return service;
    }

    public static String getAndroidId(Context context) {
        // Uses the same fallback as getPheadJson but skips the Android id disable check: the mid
        // info device id if non-empty, otherwise the Android id from Machine.
        String id = ModuleService.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
        if (TextUtils.isEmpty(id)) {
            id = Machine.getAndroidId(context);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return id;
    }

    public static String getUrl(String path, String method, String name) {
        StringBuilder builder = new StringBuilder();
        builder.append(path);
        builder.append(method);
        builder.append(name);
        // path, method and name are joined with nothing between them. One of two decoded
        // separators is then chosen, depending on whether a decoded marker already appears in the
        // joined text.
        if (builder.indexOf(StringDecoder.decode("")) == -1) {
            builder.append(StringDecoder.decode(""));
        } else {
            builder.append(StringDecoder.decode(""));
        }
        // A decoded suffix and the current time in milliseconds end the URL, so calls made in
        // different milliseconds yield different URLs.
        String url = builder.append(StringDecoder.decode("")).append(System.currentTimeMillis()).toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }


}
