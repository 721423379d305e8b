/*
 * Builds ad statistics events as JSON and hands them to the reporting pipeline. The events cover
 * requests, fills, impressions, closes, rewards, cache and limit decisions, and session summaries.
 * Most public reporters fill a fresh JSONObject from a StatisticsAdBean or AdSessionInfo, often
 * through putBaseAdFields (which begins with putPositionInfo) and then putEventData, and pass it
 * to the single instance's uploadEvent or storeEvent. Both of those run buildPayload, which merges
 * the device map captured once at construction with per-call network, city and time fields and
 * then the event fields. storeEvent forwards only to AdStatsReporter, while uploadEvent also
 * forwards two particular event names to StatisticsProvider; a JSONException is caught and printed
 * or dropped, so the event is lost rather than thrown to the caller.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.xm.ark.adcore.ad.controller.AdStatsReporter;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.AdSessionInfo;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsJsonBean;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.StatisticsProvider;
import com.obraren.step_obraren.StringDecoder;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    /**
     * Keyed by result code and read only by isErrorCodeIgnored after the static block fills it; a
     * code that is not a key here is never treated as ignored.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    // Codes checked by isErrorCodeIgnored, with the message or messages each must match;
    // an empty entry matches any message.
    static {
        errorMessages.put(310001, StringDecoder.decode(""));
        errorMessages.put(40021, StringDecoder.decode(""));
        errorMessages.put(40006, StringDecoder.decode(""));
        errorMessages.put(40004, StringDecoder.decode(""));
        errorMessages.put(40003, StringDecoder.decode(""));
        errorMessages.put(20001, StringDecoder.decode(""));
        errorMessages.put(6000, StringDecoder.decode(""));
        errorMessages.put(5004, StringDecoder.decode(""));
        errorMessages.put(200, "");
    }

    /**
     * Lazy-holder singleton: the nested class, and so INSTANCE, is initialized on the first get()
     * call, and JVM class initialization makes that happen once even under concurrent first calls.
     * Building the instance runs buildDeviceInfo, so the first report made in a process pays for
     * the package, display and device-id lookups.
     */
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();

        static AdStatisticsReporter get() {
            AdStatisticsReporter instance = INSTANCE;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return instance;
        }
    }

    /**
     * Unmodifiable snapshot of OS, device, app-version, screen and id fields, built once in the
     * constructor and copied into every payload by buildPayload. Values that can change while the
     * process runs, such as screen rotation, are not refreshed after that first build.
     */
    private final Map<String, Object> deviceInfo;
    public static String decodedTag = StringDecoder.decode("");

    private AdStatisticsReporter() {
        this.deviceInfo = buildDeviceInfo();
    }

    /**
     * Every static reporter reaches storeEvent or uploadEvent through this accessor, so the first
     * report of any kind is what triggers construction through InstanceHolder.
     */
    private static AdStatisticsReporter getInstance() {
        AdStatisticsReporter instance = InstanceHolder.get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    /**
     * Reports one ad-source request with its result code, message and timings, but sends it only
     * on some paths. A null bean returns at once. A bean not flagged for source-request upload
     * gets at most a debug preview. When the strategy type equals one decoded value and the
     * priority differs from another, the event is sent only if isErrorCodeIgnored accepts the code
     * and message. Every other flagged bean is sent. Example: code 200 has a literal empty entry,
     * so it counts as ignored and the event is uploaded.
     */
    public static void reportSourceRequest(StatisticsAdBean adBean, int code, String message) {
        if (adBean == null) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        if (!adBean.isSourceRequestUpload()) {
            if (AdCoreManager.isDebug()) {
                // The JSON here is assembled only in debug builds, and the text returned by
                // formatJson is neither stored nor passed to uploadEvent, so nothing is reported
                // on this path.
                try {
                    JSONObject json = new JSONObject();
                    putBaseAdFields(adBean, json);
                    json.put(StringDecoder.decode(""), code);
                    json.put(StringDecoder.decode(""), message);
                    json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
                    json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
                    json.put(StringDecoder.decode(""), adBean.getAdRequestTake());
                    // Both server-to-server timing fields are added only when positive, so a zero
                    // or negative take leaves the key out of the event instead of sending 0.
                    if (adBean.getS2SRequestPriceTake() > 0) {
                        json.put(StringDecoder.decode(""), adBean.getS2SRequestPriceTake());
                    }
                    if (adBean.getS2SRequestMaterialTake() > 0) {
                        json.put(StringDecoder.decode(""), adBean.getS2SRequestMaterialTake());
                    }
                    JSONObject wrapper = new JSONObject();
                    wrapper.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    wrapper.put(StringDecoder.decode(""), json);
                    JsonUtils.formatJson(wrapper.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // The priority test below decides the outcome: when the priority matches, the else branch
        // only evaluates a decode call, and control then falls through to the upload at the end of
        // the method.
        if (adBean.getStgType().equals(StringDecoder.decode(""))) {
            if (!StringDecoder.decode("").equals(adBean.getPriority())) {
                // A code and message pair that the map does not ignore stops here after the
                // optional debug preview; an ignored pair skips this block and is uploaded below.
                if (!isErrorCodeIgnored(code, message)) {
                    if (AdCoreManager.isDebug()) {
                        try {
                            JSONObject json = new JSONObject();
                            putBaseAdFields(adBean, json);
                            json.put(StringDecoder.decode(""), code);
                            json.put(StringDecoder.decode(""), message);
                            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
                            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
                            json.put(StringDecoder.decode(""), adBean.getAdRequestTake());
                            if (adBean.getS2SRequestPriceTake() > 0) {
                                json.put(StringDecoder.decode(""), adBean.getS2SRequestPriceTake());
                            }
                            if (adBean.getS2SRequestMaterialTake() > 0) {
                                json.put(StringDecoder.decode(""), adBean.getS2SRequestMaterialTake());
                            }
                            JSONObject wrapper = new JSONObject();
                            wrapper.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            wrapper.put(StringDecoder.decode(""), json);
                            JsonUtils.formatJson(wrapper.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The debug preview in this block again keeps no result, so the early return
                    // is the only effect that matters to reporting.
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
            } else {
                StringDecoder.decode("");
            }
        }
        // Reached by flagged beans outside the filtered strategy type, by the matching priority,
        // and by ignored errors. putEventData runs after every fixed field so that the bean's
        // extra event data is merged in last.
        JSONObject json = new JSONObject();
        try {
            putBaseAdFields(adBean, json);
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), message);
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            if (adBean.getS2SRequestPriceTake() > 0) {
                json.put(StringDecoder.decode(""), adBean.getS2SRequestPriceTake());
            }
            if (adBean.getS2SRequestMaterialTake() > 0) {
                json.put(StringDecoder.decode(""), adBean.getS2SRequestMaterialTake());
            }
            putEventData(json, adBean);
            getInstance().uploadEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Sends the request timings together with the caller's count as an integer field. A null bean
     * is skipped without any report.
     */
    public static void reportAdRequestCount(StatisticsAdBean adBean, int count) {
        if (adBean == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putBaseAdFields(adBean, json);
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            json.put(StringDecoder.decode(""), count);
            putEventData(json, adBean);
            getInstance().uploadEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 广告源被限制（平台、广告位类型、广告源、展示间隔）而未请求或未展示
     */
    public static void reportAdFiltered(StatisticsAdBean adBean, int limitType) {
        // A null bean is skipped before anything is written to it, so the setLimitType call below
        // only runs on a real bean.
        if (adBean == null) {
            return;
        }
        // The limit type is written onto the caller's bean and not only into the event. It
        // therefore stays set on the bean after this call, and the getLimitType read below returns
        // this same value.
        adBean.setLimitType(limitType);
        JSONObject json = new JSONObject();
        try {
            putBaseAdFields(adBean, json);
            json.put(StringDecoder.decode(""), adBean.getLimitType());
            // putLimitInfo throws its JSONException into this catch. Fields already put stay in
            // the object, but the upload that follows is skipped.
            putLimitInfo(json, adBean);
            putEventData(json, adBean);
            getInstance().uploadEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * adSessionInfo must be non-null, because there is no guard and a null raises
     * NullPointerException from putOtherAdFields, which the JSONException catch does not handle.
     * The event goes through storeEvent, so it reaches AdStatsReporter only and never
     * StatisticsProvider.
     */
    public static void reportAdEvent(AdSessionInfo adSessionInfo) {
        JSONObject json = new JSONObject();
        try {
            putOtherAdFields(adSessionInfo, json);
            json.put(StringDecoder.decode(""), adSessionInfo.getEventType());
            json.put(StringDecoder.decode(""), adSessionInfo.getEventValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called outside the try, so if a put fails the fields written before the failure are
        // still stored.
        getInstance().storeEvent(StringDecoder.decode(""), json);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends the base fields plus start, finish and request-take timings for one request. A null
     * bean sends nothing.
     */
    public static void reportAdRequestTake(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putBaseAdFields(adBean, json);
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            putEventData(json, adBean);
            getInstance().uploadEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Uses putPositionInfo instead of putBaseAdFields, so source, placement and ecpm fields are
     * absent, and the strategy and module fields are added by hand. There is no null guard on
     * adBean. putEventData and the upload sit after the try, so a failed put still sends whatever
     * fields were written before it.
     */
    public static void reportConfigResult(StatisticsAdBean adBean) {
        JSONObject json = new JSONObject();
        try {
            putPositionInfo(adBean, json);
            json.put(StringDecoder.decode(""), adBean.getStgType());
            json.put(StringDecoder.decode(""), adBean.getStgId());
            json.put(StringDecoder.decode(""), adBean.getStgName());
            json.put(StringDecoder.decode(""), adBean.getCrowdId());
            json.put(StringDecoder.decode(""), adBean.getAdModule());
            json.put(StringDecoder.decode(""), adBean.getAdModuleName());
            json.put(StringDecoder.decode(""), adBean.getConfigResultCode());
            json.put(StringDecoder.decode(""), adBean.getConfigResultMessage());
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            json.put(StringDecoder.decode(""), adBean.getSessionId());
            putLimitInfo(json, adBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(json, adBean);
        getInstance().uploadEvent(StringDecoder.decode(""), json);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Sends the unit request count and type, timings, click take and install flag on top of the
     * base fields. reportUnitRequestSecondary builds the same JSON along the same path, so any
     * difference between the two lies only in the event name handed to uploadEvent.
     */
    public static void reportUnitRequest(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putBaseAdFields(adBean, json);
            json.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            // The pool ad position id is a reference that may be null, and it is added only when
            // set.
            if (adBean.getAdpoolAdposId() != null) {
                json.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }
            json.put(StringDecoder.decode(""), adBean.getAdClickTake());
            json.put(StringDecoder.decode(""), adBean.isInstall());
            putEventData(json, adBean);
            getInstance().uploadEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same fields and order as reportUnitRequest, and a null bean is skipped in the same way.
     */
    public static void reportUnitRequestSecondary(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putBaseAdFields(adBean, json);
            json.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                json.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }
            json.put(StringDecoder.decode(""), adBean.getAdClickTake());
            json.put(StringDecoder.decode(""), adBean.isInstall());
            putEventData(json, adBean);
            getInstance().uploadEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Writes the position-level fields shared by the bean-based events: ids, names, type, show and
     * ecpm limits, the config tag, group-package support, load mode, request ids and the user's
     * current ip and city. It catches its own JSONException, so a caller goes on with whatever was
     * written before the failure.
     */
    private static void putPositionInfo(StatisticsAdBean adBean, JSONObject json) {
        try {
            json.put(StringDecoder.decode(""), adBean.getPositionId());
            json.put(StringDecoder.decode(""), adBean.getAdPosId());
            json.put(StringDecoder.decode(""), adBean.getAdPosDbId());
            String vAdPosId = adBean.getvAdPosId();
            // The branch picks the virtual position id and name when a virtual id is set, and
            // otherwise falls back to the real position id and name. Example: an empty vAdPosId
            // with adPosId "p1" puts "p1" in that slot.
            if (TextUtils.isEmpty(vAdPosId)) {
                json.put(StringDecoder.decode(""), adBean.getAdPosId());
                json.put(StringDecoder.decode(""), adBean.getAdPosName());
            } else {
                json.put(StringDecoder.decode(""), vAdPosId);
                json.put(StringDecoder.decode(""), adBean.getvAdPosName());
            }
            json.put(StringDecoder.decode(""), adBean.getAdPosName());
            json.put(StringDecoder.decode(""), adBean.getAdPositionType());
            json.put(StringDecoder.decode(""), adBean.getAdPositionTypeName());
            json.put(StringDecoder.decode(""), adBean.getShowLimit());
            json.put(StringDecoder.decode(""), adBean.getEcpmLimit());
            json.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigTag());
            json.put(StringDecoder.decode(""), AdCoreManager.getSceneParams().isSupportGroupPackages());
            json.put(StringDecoder.decode(""), adBean.getLoadMode());
            // Both request ids are optional and are left out when null or empty, not sent as empty
            // strings.
            if (!TextUtils.isEmpty(adBean.getCsjRequestId())) {
                json.put(StringDecoder.decode(""), adBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(adBean.getPlacementRequestId())) {
                json.put(StringDecoder.decode(""), adBean.getPlacementRequestId());
            }
            // The user service may be unregistered, or it may have no login result. In either case
            // the ip and city keys are simply not written, and the rest of the position info is
            // unaffected.
            IUserService iUserService = ModuleService.getService(IUserService.class);
            if (iUserService != null) {
                WxUserLoginResult wxUserInfo = iUserService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    json.put(StringDecoder.decode(""), currentIp);
                    json.put(StringDecoder.decode(""), currentCity);
                }
            }
            json.put(StringDecoder.decode(""), adBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Writes the full ad description used by most reporters, starting with the position fields. It
     * has its own catch apart from putPositionInfo's, so a failure in either part does not stop
     * the other from having written its fields.
     */
    private static void putBaseAdFields(StatisticsAdBean adBean, JSONObject json) {
        putPositionInfo(adBean, json);
        try {
            json.put(StringDecoder.decode(""), adBean.getSourceId());
            json.put(StringDecoder.decode(""), adBean.getPlacementId());
            json.put(StringDecoder.decode(""), adBean.getMediation());
            json.put(StringDecoder.decode(""), adBean.getMediationId());
            json.put(StringDecoder.decode(""), adBean.getStgId());
            json.put(StringDecoder.decode(""), adBean.getStgName());
            json.put(StringDecoder.decode(""), adBean.getCrowdId());
            json.put(StringDecoder.decode(""), adBean.getAdModule());
            json.put(StringDecoder.decode(""), adBean.getAdModuleName());
            json.put(StringDecoder.decode(""), adBean.getStgType());
            // StatisticsAdBean.NOT_SET marks a waiting time that was never recorded, and in that
            // case the key is omitted rather than sent with the sentinel value.
            long stratifyBestWaiting = adBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != StatisticsAdBean.NOT_SET) {
                json.put(StringDecoder.decode(""), stratifyBestWaiting);
            }
            // Each descriptive text field here is written only when TextUtils.isEmpty reports it
            // as neither null nor empty.
            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                json.put(StringDecoder.decode(""), adBean.getAderIds());
            }
            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                json.put(StringDecoder.decode(""), adBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                json.put(StringDecoder.decode(""), adBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                json.put(StringDecoder.decode(""), adBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                json.put(StringDecoder.decode(""), adBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                json.put(StringDecoder.decode(""), adBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                json.put(StringDecoder.decode(""), adBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                json.put(StringDecoder.decode(""), adBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                json.put(StringDecoder.decode(""), adBean.getAdDesc());
            }
            // The promotion ecpm is a reference that may be null and is added only when present,
            // while the plain and reveal ecpm below are always written.
            if (adBean.getPromotionPrdEcpm() != null) {
                json.put(StringDecoder.decode(""), adBean.getPromotionPrdEcpm());
            }
            json.put(StringDecoder.decode(""), adBean.getAdEcpm());
            json.put(StringDecoder.decode(""), adBean.getAdEcpmReveal());
            json.put(StringDecoder.decode(""), adBean.getAdType());
            String adStyleName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                json.put(StringDecoder.decode(""), adStyleName);
            }
            json.put(StringDecoder.decode(""), adBean.getAdStyle());
            json.put(StringDecoder.decode(""), adBean.getAdMode());
            json.put(StringDecoder.decode(""), adBean.getPriority());
            json.put(StringDecoder.decode(""), adBean.getWeight());
            json.put(StringDecoder.decode(""), adBean.getSessionId());
            json.put(StringDecoder.decode(""), adBean.getReqSessionId());
            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                json.put(StringDecoder.decode(""), adBean.getSourceSessionId());
            }
            // The SDK version code is gated on the version name, so a bean that carries a code but
            // no name sends neither field.
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                json.put(StringDecoder.decode(""), adBean.getAdSdkVersionCode());
                json.put(StringDecoder.decode(""), adBean.getAdSdkVersionName());
            }
            // The fill type is likewise gated on the fill position, so both fields appear together
            // or not at all.
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                json.put(StringDecoder.decode(""), adBean.getFillType());
                json.put(StringDecoder.decode(""), adBean.getFillAdpos());
            }
            // The bean's own share flag is always written. The ratio comes from the global
            // AdConfigManager and is added only when global sharing is on and a ratio exists.
            // Example: global sharing off gives the flag alone; sharing on with a ratio of 0.3
            // gives the flag and 0.3.
            boolean shareEnabled = AdConfigManager.isOpenShare();
            json.put(StringDecoder.decode(""), adBean.isOpenShare());
            if (shareEnabled) {
                Double shareRatio = AdConfigManager.getShareRatio();
                if (shareRatio != null) {
                    json.put(StringDecoder.decode(""), shareRatio.doubleValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Adds the limiting strategy and the limited ad-id and platform lists only when they are
     * non-empty. Unlike the put helpers above, it lets JSONException reach the caller.
     */
    private static void putLimitInfo(JSONObject json, StatisticsAdBean adBean) throws JSONException {
        if (!TextUtils.isEmpty(adBean.getLimitStg())) {
            json.put(StringDecoder.decode(""), adBean.getLimitStg());
        }
        if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
            json.put(StringDecoder.decode(""), adBean.getLimitAdId());
        }
        if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
            json.put(StringDecoder.decode(""), adBean.getLimitPlatform());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports an impression result. Cache-pool text, the pool position id, the cached placement
     * ecpm and the impressing take are each optional, and adSessionInfo may be null, in which case
     * its session id and extra data are omitted. A null bean sends nothing.
     */
    public static void reportImpression(StatisticsAdBean adBean, AdSessionInfo adSessionInfo, int code, String message) {
        if (adBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putBaseAdFields(adBean, json);
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), message);
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                json.put(StringDecoder.decode(""), adBean.getCachePoolStrWhenAdShow());
            }
            json.put(StringDecoder.decode(""), adBean.getImpressionType());
            json.put(StringDecoder.decode(""), adBean.getImpressionOrder());
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                json.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }
            json.put(StringDecoder.decode(""), adBean.getAdImpressionTake());
            // -1 is the sentinel for no cached placement ecpm, and in that case the key is left
            // out.
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                json.put(StringDecoder.decode(""), adBean.getAdPoolCachePlacementEcpm());
            }
            long adImpressingTake = adBean.getAdImpressingTake();
            // Only a positive impressing take is sent, so zero means the time was not recorded.
            if (adImpressingTake > 0) {
                json.put(StringDecoder.decode(""), adImpressingTake);
            }
            if (adSessionInfo != null) {
                if (!TextUtils.isEmpty(adSessionInfo.getSessionId())) {
                    json.put(StringDecoder.decode(""), adSessionInfo.getSessionId());
                }
                if (adSessionInfo.getExtraData() != null) {
                    json.put(StringDecoder.decode(""), adSessionInfo.getExtraData());
                }
            }
            json.put(StringDecoder.decode(""), adBean.getTodayImpTimes());
            json.put(StringDecoder.decode(""), adBean.getTotalImpTimes());
            putEventData(json, adBean);
            // A code of 200 selects one event name and any other code selects the other. Both go
            // through uploadEvent, so either may also reach StatisticsProvider if it is one of the
            // names uploadEvent checks there.
            if (code == 200) {
                getInstance().uploadEvent(StringDecoder.decode(""), json);
            } else {
                getInstance().uploadEvent(StringDecoder.decode(""), json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports an impression served from cache. It is like reportImpression but has no session
     * info, impression take or impressing take, and always uses a single event name. The error
     * text and cache source id are added only when non-empty.
     */
    public static void reportCachedImpression(StatisticsAdBean bean, String cacheSourceId, int code, String strErr) {
        if (bean == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject eventJson = new JSONObject();
        try {
            putBaseAdFields(bean, eventJson);
            eventJson.put(StringDecoder.decode(""), code);
            if (!TextUtils.isEmpty(strErr)) {
                eventJson.put(StringDecoder.decode(""), strErr);
            }
            if (!TextUtils.isEmpty(cacheSourceId)) {
                eventJson.put(StringDecoder.decode(""), cacheSourceId);
            }
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                eventJson.put(StringDecoder.decode(""), bean.getCachePoolStrWhenAdShow());
            }
            eventJson.put(StringDecoder.decode(""), bean.getImpressionType());
            eventJson.put(StringDecoder.decode(""), bean.getImpressionOrder());
            eventJson.put(StringDecoder.decode(""), bean.getStartRequestTime());
            eventJson.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                eventJson.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            if (bean.getAdPoolCachePlacementEcpm() != -1) {
                eventJson.put(StringDecoder.decode(""), bean.getAdPoolCachePlacementEcpm());
            }
            eventJson.put(StringDecoder.decode(""), bean.getTodayImpTimes());
            eventJson.put(StringDecoder.decode(""), bean.getTotalImpTimes());
            putEventData(eventJson, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reports the cache decision for a bean. The three caller values are written alongside the
     * bean's own cache and current placement fields. There is no null guard on bean. The position
     * fields come from putPositionInfo, and the source and strategy fields are written here
     * directly.
     */
    public static void reportCacheDetail(StatisticsAdBean bean, long cacheTake, long cachePlacementEcpm, long adEcpm) {
        JSONObject json = new JSONObject();
        try {
            putPositionInfo(bean, json);
            json.put(StringDecoder.decode(""), bean.getSourceId());
            json.put(StringDecoder.decode(""), bean.getPlacementId());
            json.put(StringDecoder.decode(""), bean.getStgId());
            json.put(StringDecoder.decode(""), bean.getStgName());
            json.put(StringDecoder.decode(""), bean.getCrowdId());
            json.put(StringDecoder.decode(""), bean.getAdModule());
            json.put(StringDecoder.decode(""), bean.getAdModuleName());
            json.put(StringDecoder.decode(""), bean.getStgType());
            json.put(StringDecoder.decode(""), bean.getAdEcpm());
            json.put(StringDecoder.decode(""), bean.getAdEcpmReveal());
            json.put(StringDecoder.decode(""), bean.getFillCount());
            json.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), bean.getUnitRequestType());
            json.put(StringDecoder.decode(""), bean.getPriority());
            json.put(StringDecoder.decode(""), bean.getWeight());
            json.put(StringDecoder.decode(""), bean.getStratifyBestWaiting());
            json.put(StringDecoder.decode(""), cacheTake);
            json.put(StringDecoder.decode(""), cachePlacementEcpm);
            json.put(StringDecoder.decode(""), adEcpm);
            json.put(StringDecoder.decode(""), bean.getSessionId());
            json.put(StringDecoder.decode(""), bean.isUseLocalStg());
            json.put(StringDecoder.decode(""), bean.getCachePlacementId());
            json.put(StringDecoder.decode(""), bean.getCacheSourceId());
            // Both the cached and the current placement ecpm use -1 as the absent sentinel, and
            // the cache take is sent only when positive.
            if (bean.getCachePlacementEcpm() != -1) {
                json.put(StringDecoder.decode(""), bean.getCachePlacementEcpm());
            }
            json.put(StringDecoder.decode(""), bean.getCachePlacementPriority());
            json.put(StringDecoder.decode(""), bean.getCurrentPlacementId());
            json.put(StringDecoder.decode(""), bean.getCurrentSourceId());
            if (bean.getCurrentPlacementEcpm() != -1) {
                json.put(StringDecoder.decode(""), bean.getCurrentPlacementEcpm());
            }
            json.put(StringDecoder.decode(""), bean.getCurrentPlacementPriority());
            if (bean.getCacheTake() > 0) {
                json.put(StringDecoder.decode(""), bean.getCacheTake());
            }
            json.put(StringDecoder.decode(""), bean.getLimitType());
            if (!TextUtils.isEmpty(bean.getLimitStg())) {
                json.put(StringDecoder.decode(""), bean.getLimitStg());
            }
            if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
                json.put(StringDecoder.decode(""), bean.getLimitAdId());
            }
            if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
                json.put(StringDecoder.decode(""), bean.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(bean.getMSessionId())) {
                json.put(StringDecoder.decode(""), bean.getMSessionId());
            }
            json.put(StringDecoder.decode(""), bean.getPreloadType());
            // The limit fields are written inline above and then again through putLimitInfo, using
            // the same emptiness tests in both places.
            putLimitInfo(json, bean);
            putEventData(json, bean);
            getInstance().uploadEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Fills the ad identity fields from an AdSessionInfo, which serves as the session-side
     * counterpart of putPositionInfo. It has no null handling and lets JSONException reach its
     * caller. The virtual position choice follows the same fallback as in putPositionInfo.
     */
    private static void putOtherAdFields(AdSessionInfo adSessionInfo, JSONObject json) throws JSONException {
        json.put(StringDecoder.decode(""), adSessionInfo.getAdPosId());
        json.put(StringDecoder.decode(""), adSessionInfo.getSessionId());
        json.put(StringDecoder.decode(""), adSessionInfo.getPositionId());
        json.put(StringDecoder.decode(""), adSessionInfo.getAdPosName());
        json.put(StringDecoder.decode(""), adSessionInfo.getAdPositionType());
        json.put(StringDecoder.decode(""), adSessionInfo.getAdPositionTypeName());
        if (TextUtils.isEmpty(adSessionInfo.getVAdPosId())) {
            json.put(StringDecoder.decode(""), adSessionInfo.getAdPosId());
            json.put(StringDecoder.decode(""), adSessionInfo.getAdPosName());
        } else {
            json.put(StringDecoder.decode(""), adSessionInfo.getVAdPosId());
            json.put(StringDecoder.decode(""), adSessionInfo.getVAdPosName());
        }
        json.put(StringDecoder.decode(""), adSessionInfo.getSourceId());
        json.put(StringDecoder.decode(""), adSessionInfo.getPlacementId());
        json.put(StringDecoder.decode(""), adSessionInfo.getAdEcpm());
        json.put(StringDecoder.decode(""), adSessionInfo.getAdType());
        json.put(StringDecoder.decode(""), adSessionInfo.getAdStyle());
        json.put(StringDecoder.decode(""), adSessionInfo.getAdMode());
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Sends a session summary: start and end times, page name and title, stay duration, and the
     * current, total, remaining and limit counts. It goes through storeEvent, and adSessionInfo
     * must be non-null.
     */
    public static void reportAdSummary(AdSessionInfo adSessionInfo) {
        JSONObject json = new JSONObject();
        try {
            putOtherAdFields(adSessionInfo, json);
            json.put(StringDecoder.decode(""), adSessionInfo.getStartTime());
            json.put(StringDecoder.decode(""), adSessionInfo.getEndTime());
            json.put(StringDecoder.decode(""), adSessionInfo.getPageName());
            json.put(StringDecoder.decode(""), adSessionInfo.getPageTitle());
            long stayDuration = adSessionInfo.getStayDuration();
            // A stay duration of zero or less is left out instead of being sent.
            if (stayDuration > 0) {
                json.put(StringDecoder.decode(""), stayDuration);
            }
            json.put(StringDecoder.decode(""), adSessionInfo.getCurrentCount());
            json.put(StringDecoder.decode(""), adSessionInfo.getTotalCount());
            int remainingCount = adSessionInfo.getRemainingCount();
            // A negative remaining count is replaced by a decoded string, so this field can hold
            // either a number or text. Example: remaining 3 sends 3, and remaining -1 sends the
            // string.
            json.put(StringDecoder.decode(""),
                    remainingCount >= 0 ? Integer.valueOf(remainingCount) : StringDecoder.decode(""));
            int limitCount = adSessionInfo.getLimitCount();
            // A limit of zero or less is normalized to -1. Example: a limit of 0 sends -1, and a
            // limit of 5 sends 5.
            json.put(StringDecoder.decode(""), limitCount > 0 ? limitCount : -1);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String logText = StringDecoder.decode("") + stayDuration + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + adSessionInfo.getCurrentCount() + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + adSessionInfo.getTotalCount() + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + remainingCount + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + limitCount + StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so a failed put still stores the fields written before the
        // failure.
        getInstance().storeEvent(StringDecoder.decode(""), json);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends the base fields, unit request number and type, timings and close take when an ad is
     * closed. A null bean sends nothing.
     */
    public static void reportAdClose(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putBaseAdFields(adBean, json);
            json.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), adBean.getAdCloseTake());
            putEventData(json, adBean);
            getInstance().uploadEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Decides whether a code and message pair counts as ignored. A code missing from the map gives
     * false. An entry holding the separator is split, and the message must equal one whole part;
     * otherwise the message must equal the entry exactly. A null message matches no non-empty
     * entry. Example: with an entry of two parts joined by the separator, a message equal to the
     * second part gives true, while a message containing only part of it gives false.
     */
    private static boolean isErrorCodeIgnored(int code, String message) {
        Map<Integer, String> map = errorMessages;
        if (map.containsKey(code)) {
            String expected = map.get(code);
            if (TextUtils.isEmpty(expected)) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;
            } else if (expected != null) {
                if (expected.contains(StringDecoder.decode(""))) {
                    // If no part matches, the loop ends and control drops to the final return
                    // false.
                    for (String part : expected.split(StringDecoder.decode(""))) {
                        if (part.equals(message)) {
                            for (int i = 0; i < 10; i++) {
                            }
                            return true;
                        }
                    }
                } else {
                    boolean equals = expected.equals(message);
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return equals;
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    /**
     * Sends a small fill event that does not use putBaseAdFields, carrying only the fill flag, the
     * total fill count as a string, source, placement, ecpm and a session id. A null bean sends
     * nothing.
     */
    public static void reportAdFill(StatisticsAdBean adBean, boolean isFill, int totalFillCount) {
        if (adBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject eventJson = new JSONObject();
        try {
            // The isFill flag picks which of two decoded values is written, so the fill state is
            // sent as text rather than as a JSON boolean.
            eventJson.put(StringDecoder.decode(""), StringDecoder.decode(isFill ? "" : ""));
            eventJson.put(StringDecoder.decode(""), String.valueOf(totalFillCount));
            eventJson.put(StringDecoder.decode(""), adBean.getSourceId());
            eventJson.put(StringDecoder.decode(""), adBean.getPlacementId());
            eventJson.put(StringDecoder.decode(""), adBean.getAdEcpm());
            // The request session id is preferred, then the session id, then an empty string.
            // Example: a request session of "" and a session of "s1" sends "s1"; both empty sends
            // "".
            if (!TextUtils.isEmpty(adBean.getReqSessionId())) {
                eventJson.put(StringDecoder.decode(""), adBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(adBean.getSessionId())) {
                eventJson.put(StringDecoder.decode(""), adBean.getSessionId());
            } else {
                eventJson.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called outside the try, so event data is merged and the event is uploaded even if a put
        // above failed.
        putEventData(eventJson, adBean);
        getInstance().uploadEvent(StringDecoder.decode(""), eventJson);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends the request timings with the fill count as a string. By contrast, reportAdRequestCount
     * writes its count as an integer.
     */
    public static void reportPlacementRequest(StatisticsAdBean adBean, int fillCount) {
        if (adBean == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        StringDecoder.decode("");
        String logText = StringDecoder.decode("") + adBean.getPlacementId() + StringDecoder.decode("");
        JSONObject json = new JSONObject();
        try {
            putBaseAdFields(adBean, json);
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            // String.valueOf makes the count a JSON string, so 3 is sent as "3".
            json.put(StringDecoder.decode(""), String.valueOf(fillCount));
            putEventData(json, adBean);
            getInstance().uploadEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Merges the bean's extra event JSON into the event through StatisticsDataAUtils.copyJson,
     * with the bean data as the source and the event as the target. When the bean has no event
     * data, nothing is added. Callers invoke it after their fixed fields.
     */
    private static void putEventData(JSONObject json, StatisticsAdBean adBean) {
        if (adBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.copyJson(adBean.getEventDataJsonObject(), json);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Delegates to SceneUtil, so session ids made here follow the same format as the rest of the
     * scene code.
     */
    public static String generateSessionId() {
        String newSessionId = SceneUtil.newSessionId();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return newSessionId;
    }

    /**
     * Builds the object that is actually reported. It starts from a copy of the device map, adds
     * the network type, the user's city and a timestamp, and then copies the event fields over.
     * Three fields are put after that copy, so they replace any same-named key from the event.
     */
    private JSONObject buildPayload(String eventName, JSONObject json) throws JSONException {
        // new JSONObject(Map) copies the entries, so deviceInfo itself is never altered and each
        // event gets its own payload.
        JSONObject payload = new JSONObject(this.deviceInfo);
        String networkTypeName = NetworkTypeHelper.getNetworkTypeName(AdCoreManager.getAppContext());
        payload.put(StringDecoder.decode(""), networkTypeName);
        IUserService userService = ModuleService.getService(IUserService.class);
        WxUserLoginResult wxUserInfo = userService != null ? userService.getWxUserInfo() : null;
        // With no user service or no login result the city value is null. Android's JSONObject.put
        // with a null value removes the key, so the city is simply absent from the payload.
        payload.put(StringDecoder.decode(""), wxUserInfo != null ? wxUserInfo.getCurrentCity() : null);
        // java.sql.Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form in the device's
        // default time zone, not an epoch number.
        payload.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());
        // Event fields are copied after the device and per-call fields, so an event can carry its
        // own values for those keys.
        StatisticsDataAUtils.copyJson(json, payload);
        // The network type name is written again here together with a boolean test against one
        // decoded name. Because these puts come after the copy, they win over event fields of the
        // same name.
        payload.put(StringDecoder.decode(""), networkTypeName.equals(StringDecoder.decode("")));
        payload.put(StringDecoder.decode(""), networkTypeName);
        payload.put(StringDecoder.decode(""), true);
        // The debug preview shows the raw event fields for names starting with a decoded prefix
        // and the full payload for all other names. The formatted text is not kept.
        if (AdCoreManager.isDebug()) {
            JSONObject wrapper = new JSONObject();
            if (eventName.startsWith(StringDecoder.decode(""))) {
                wrapper.put(eventName, json);
            } else {
                wrapper.put(eventName, payload);
            }
            JsonUtils.formatJson(wrapper.toString());
        }
        for (int i = 0; i < 10; i++) {
        }
        return payload;
    }

    /**
     * Public entry for callers that already hold their own event JSON. It goes through storeEvent,
     * so the JSON is merged into a new payload with device data and reaches only AdStatsReporter.
     */
    public static void sendEvent(String eventName, JSONObject json) {
        getInstance().storeEvent(eventName, json);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Wraps a single key and value pair under a fixed event name and stores it. A null key or
     * value is handled by JSONObject.put, which removes that entry instead of failing.
     */
    public static void reportEvent(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), key);
            json.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().storeEvent(StringDecoder.decode(""), json);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Collects the fixed fields for every payload: OS release, manufacturer, brand, model, app
     * version, screen size, Android ID, product id and constants. Most of these are written under
     * two keys each. A failure in the package or display lookups only drops or replaces those
     * fields and does not stop the rest of the map from being built.
     */
    private Map<String, Object> buildDeviceInfo() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String release = Build.VERSION.RELEASE;
        // A null release falls back to a decoded value so that both keys are always present.
        hashMap.put(StringDecoder.decode(""), release == null ? StringDecoder.decode("") : release);
        hashMap.put(StringDecoder.decode(""), release == null ? StringDecoder.decode("") : release);
        hashMap.put(StringDecoder.decode(""), StatisticsDataAUtils.normalizeManufacturer());
        hashMap.put(StringDecoder.decode(""), StatisticsDataAUtils.normalizeManufacturer());
        hashMap.put(StringDecoder.decode(""), Build.BRAND);
        String model = Build.MODEL;
        // An empty or null model gets a decoded placeholder under both keys; otherwise the trimmed
        // model is used, so surrounding whitespace in the build value is not sent.
        if (TextUtils.isEmpty(model)) {
            hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
            hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            hashMap.put(StringDecoder.decode(""), model.trim());
            hashMap.put(StringDecoder.decode(""), model.trim());
        }
        // Any failure reading the package info is swallowed, which leaves the three version fields
        // absent from every payload for the rest of the process.
        try {
            PackageInfo packageInfo = AdCoreManager.getAppContext().getPackageManager().getPackageInfo(AdCoreManager.getAppContext().getPackageName(), 0);
            hashMap.put(StringDecoder.decode(""), packageInfo.versionName);
            hashMap.put(StringDecoder.decode(""), packageInfo.versionCode);
            hashMap.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception unused) {
        }
        // The sizes start from DisplayMetrics, which can exclude window decoration. They are then
        // replaced on API 17 and above by getRealSize, which reports the full display without
        // subtracting decor.
        DisplayMetrics displayMetrics = AdCoreManager.getAppContext().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        try {
            // ContextCompat.getSystemService can return null. The resulting exception, like any
            // other here, is caught below, and the DisplayMetrics sizes are then written without
            // any rotation handling.
            Display defaultDisplay = ContextCompat.getSystemService(AdCoreManager.getAppContext(), WindowManager.class).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                widthPixels = point.x;
                heightPixels = point.y;
            }
            // The rotation and both sizes go to the StatisticsDataAUtils helpers. Within each pair
            // of keys, one key takes the result of one helper and the other key takes the result
            // of the other helper.
            hashMap.put(StringDecoder.decode(""), StatisticsDataAUtils.selectValueIfNotZeroOrTwo(rotation, widthPixels, heightPixels));
            hashMap.put(StringDecoder.decode(""), StatisticsDataAUtils.selectValueIfZeroOrTwo(rotation, widthPixels, heightPixels));
            hashMap.put(StringDecoder.decode(""), StatisticsDataAUtils.selectValueIfNotZeroOrTwo(rotation, widthPixels, heightPixels));
            hashMap.put(StringDecoder.decode(""), StatisticsDataAUtils.selectValueIfZeroOrTwo(rotation, widthPixels, heightPixels));
        } catch (Exception unused) {
            hashMap.put(StringDecoder.decode(""), Integer.valueOf(widthPixels));
            hashMap.put(StringDecoder.decode(""), Integer.valueOf(heightPixels));
            hashMap.put(StringDecoder.decode(""), Integer.valueOf(widthPixels));
            hashMap.put(StringDecoder.decode(""), Integer.valueOf(heightPixels));
        }
        // The Android ID keys are written only when a non-empty id is returned.
        String deviceAndroidId = Machine.getDeviceAndroidId(AdCoreManager.getAppContext());
        if (!TextUtils.isEmpty(deviceAndroidId)) {
            hashMap.put(StringDecoder.decode(""), deviceAndroidId);
            hashMap.put(StringDecoder.decode(""), deviceAndroidId);
        }
        hashMap.put(StringDecoder.decode(""), AdCoreManager.getPrdid());
        hashMap.put(StringDecoder.decode(""), 22947);
        hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // The wrapper is the only reference to hashMap that leaves this method, so deviceInfo
        // cannot be changed after construction.
        Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(hashMap);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return unmodifiableMap;
    }

    /**
     * Copies the limit settings from the position config onto the bean. A limiting strategy sets
     * type 7 and its name, and no strategy sets type 0. The id and platform lists are copied only
     * when non-empty, so in that case the bean keeps any lists it already had. positionConfig must
     * be non-null.
     */
    public static void applyPositionLimits(StatisticsAdBean bean, PositionConfigBean positionConfig) {
        if (!TextUtils.isEmpty(positionConfig.getLimitStg())) {
            StringDecoder.decode("");
            String logText = StringDecoder.decode("") + positionConfig.getLimitStg();
            bean.setLimitStg(positionConfig.getLimitStg());
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }
        if (positionConfig.getLimitAdId() != null && positionConfig.getLimitAdId().size() > 0) {
            if (AdCoreManager.isDebug()) {
                StringDecoder.decode("");
                String logText = StringDecoder.decode("") + JSON.toJSONString(positionConfig.getLimitAdId());
            }
            bean.setLimitAdId(positionConfig.getLimitAdId());
        }
        if (positionConfig.getLimitPlatform() != null && positionConfig.getLimitPlatform().size() > 0) {
            if (AdCoreManager.isDebug()) {
                StringDecoder.decode("");
                String logText = StringDecoder.decode("") + JSON.toJSONString(positionConfig.getLimitPlatform());
            }
            bean.setLimitPlatform(positionConfig.getLimitPlatform());
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void logAdEvent(StatisticsAdBean adBean) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends the base fields, unit request number and type, timings and reward take. reportAdReward
     * builds the same fields along the same path.
     */
    public static void reportRewardRequest(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putBaseAdFields(adBean, json);
            json.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), adBean.getAdRewardTake());
            putEventData(json, adBean);
            getInstance().uploadEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same fields as reportRewardRequest, and a null bean is likewise skipped.
     */
    public static void reportAdReward(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putBaseAdFields(adBean, json);
            json.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            json.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            json.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            json.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            json.put(StringDecoder.decode(""), adBean.getAdRewardTake());
            putEventData(json, adBean);
            getInstance().uploadEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Serializes the bean with fastjson, using a JsonFieldFilter built for the bean's runtime
     * class, and then reparses the text into an org.json object for upload. A null bean fails at
     * getClass before the try is entered. A parse failure is printed, and the event is not
     * uploaded.
     */
    public static void reportBeanJson(StatisticsJsonBean cacheBean) {
        String beanJson = JSON.toJSONString(cacheBean, new JsonFieldFilter(cacheBean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject json = new JSONObject(beanJson);
            getInstance().uploadEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores a code and message event through sendEvent. A JSONException here is dropped without
     * being printed, so a failure leaves no trace.
     */
    public static void reportCodeMessage(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), message);
            sendEvent(StringDecoder.decode(""), json);
        } catch (JSONException unused) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores only the position id, session id and position number from the session. There is no
     * null guard on adSessionInfo.
     */
    public static void reportAdEventBasic(AdSessionInfo adSessionInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), adSessionInfo.getAdPosId());
            json.put(StringDecoder.decode(""), adSessionInfo.getSessionId());
            json.put(StringDecoder.decode(""), adSessionInfo.getPositionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().storeEvent(StringDecoder.decode(""), json);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Uploads the position id, session id, config tag and group-package flag, followed by the
     * bean's event data. There is no null guard on adBean, and the upload happens even if a put
     * failed.
     */
    public static void reportPositionSession(StatisticsAdBean adBean) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), adBean.getAdPosId());
            json.put(StringDecoder.decode(""), adBean.getSessionId());
            json.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigTag());
            json.put(StringDecoder.decode(""), AdCoreManager.getSceneParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(json, adBean);
        getInstance().uploadEvent(StringDecoder.decode(""), json);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds the payload and hands it to AdStatsReporter only. A JSONException from buildPayload
     * silently drops the event, while other runtime exceptions reach the caller.
     */
    public void storeEvent(String eventName, JSONObject json) {
        try {
            JSONObject payload = buildPayload(eventName, json);
            AdStatsReporter.getInstance(AdCoreManager.getAppContext()).reportStats(eventName, payload);
        } catch (JSONException unused) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Does the same work as storeEvent, then passes the same payload object to StatisticsProvider
     * for two specific event names. A JSONException drops the event before either delivery.
     */
    public void uploadEvent(String eventName, JSONObject json) {
        try {
            JSONObject payload = buildPayload(eventName, json);
            AdStatsReporter.getInstance(AdCoreManager.getAppContext()).reportStats(eventName, payload);
            // Only the two names compared here get the second delivery. Every other event reaches
            // AdStatsReporter alone, just as it would through storeEvent.
            if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                StatisticsProvider.getStatistics().execUpload(AdCoreManager.getAppContext(), eventName, payload);
            }
        } catch (JSONException unused) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
