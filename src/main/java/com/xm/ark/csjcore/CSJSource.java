/*
 * An AdSource that starts TTAdSdk from SceneAdParams and calls initSucceed once the SDK reports
 * success. It also answers the ad core's type questions: which ad types can be cached and which
 * are video. On the first activity start handled on Android 6.0 or later, it requests whichever of
 * four runtime permissions are not yet granted. personalEnable pushes a one-entry JSON data config
 * to the SDK. DeviceController supplies device values to the SDK: phone-state use is refused, the
 * IMEI comes from Machine and the OAID from AdCoreManager's MDID info.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJSource extends AdSource {

    @TargetApi(23)
    private void checkAndRequestPermission(Activity activity) {
        List<String> permissions = new ArrayList<>();

        // Each of the four checks adds its permission only when it is not granted, so permissions
        // that are already granted are never requested again.
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(""));
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(""));
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(""));
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(""));
        }

        // Requests nothing when all four are granted. Otherwise it requests the missing ones in a
        // single call with request code 0x401, and the answer arrives in the activity's
        // onRequestPermissionsResult.
        if (permissions.size() > 0) {
            String[] array = new String[permissions.size()];
            permissions.toArray(array);

            activity.requestPermissions(array, 0x401);
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    public boolean canCache(int adType) {
        // Ad types 2, 4, 6, 8 and 12 can be cached. For example, 2 gives true and 5 gives false.
        boolean b = (adType == 2 || adType == 4 || adType == 6
                || adType == 8 || adType == 12);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }

    /**
     * Returns the type registered for this class, which is the same value CSJAdLoaderGenerator
     * compares against.
     */
    @Override
    public String getSourceType() {
        String tt = AdComponentLoaderFactory.getSourceType(CSJSource.class);
        if(Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return tt;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        String adSourceType = StringDecoder.decode("");
        // The app id from getCsjAppId comes first. If it is empty, the first key listed for this
        // source type in params is used instead.
        String mediaId = params.getCsjAppId();
        if (TextUtils.isEmpty(mediaId)) {
            List<String> keysByAdSource = params.getKeysByAdSource(adSourceType);
            if (keysByAdSource != null && keysByAdSource.size() > 0) {
                mediaId = keysByAdSource.get(0);
            }
        }
        // With no id from either place, init returns before TTAdSdk.init, so initSucceed is never
        // called.
        if (TextUtils.isEmpty(mediaId)) {
            StringDecoder.decode("");

            return;
        }

        // Sets the app id, the app name and the debug flag from params. The remaining options are
        // fixed values, including multi-process support.
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(mediaId)
                .useTextureView(true)
                .appName(params.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(params.isDebug())
                .directDownloadNetworkType(4
                        , 3
                        , 5
                        , 2)
                .supportMultiProcess(true);

        // Device values the SDK asks for are supplied by DeviceController rather than read by the
        // SDK itself.
        builder.customController(new DeviceController(context));

        TTAdSdk.init(context, builder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                // Success is the only path to initSucceed. The fail callback just formats the code
                // and message.
                initSucceed();
                if(Math.floorDiv(12,10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void fail(int i, String s) {
                String prefix5 = StringDecoder.decode("");
                String maskingMessage5 = String.format(Locale.CHINA, prefix5, i, s);
                if(Math.floorDiv(12,10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
    }

    /**
     * Being static, the controller keeps no reference to the CSJSource. It stores the application
     * context, so passing an Activity to the constructor does not keep that Activity alive.
     */
    private static final class DeviceController extends TTCustomController {
        private Context appContext;

        private DeviceController(Context context){
            appContext = context.getApplicationContext();
        }

        @Override
        public boolean isCanUsePhoneState() {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            // Always returns false, so the SDK is told it may not use phone state.
            return false;
        }

        @Override
        public String getDevImei() {
            String imei = Machine.getIMEI(appContext);
            if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return imei;
        }

        @Override
        public String getDevOaid() {
            String picture = AdCoreManager.getMdidInfo().getOaid();
            if(Math.floorDiv(12,10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return picture;

        }
    }

    /**
     * needHandleActivityStart is inherited and cleared after every call. The permission request
     * therefore happens at most once each time the flag is set. Before M the flag is still cleared
     * even though nothing is requested.
     */
    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        if (needHandleActivityStart) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission(activity);
            }
        }
        needHandleActivityStart = false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Types 2 and 5 are video. Type 2 is video and can be cached, while type 5 is video but
        // cannot be cached.
        boolean b = (adType == 2 || adType == 5);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return b;
    }

    @Override
    public void personalEnable(boolean enable) {
        // Builds a config that carries only the data string and applies it through updateAdConfig.
        String personalContent = configData(enable);
        TTAdConfig config = new TTAdConfig.Builder()
                .data(personalContent)
                .build();
        TTAdSdk.updateAdConfig(config);
        String prefix1 = getSourceType();
        String maskingMessage1 = prefix1 + StringDecoder.decode("") + enable;
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns a JSON array holding one object with two decoded name/value pairs, where enable
     * chooses the second value. If either put throws, the exception is printed and the array is
     * returned empty.
     */
    private String configData(boolean enable) {
        JSONArray dataArray = new JSONArray();
        try {
            JSONObject alaObject = new JSONObject();
            alaObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            alaObject.put(StringDecoder.decode(""), StringDecoder.decode(enable ? "" : ""));
            dataArray.put(alaObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String configData = dataArray.toString();
        for(int i=0;i<10;i++){

        }
        return configData;
    }


}
