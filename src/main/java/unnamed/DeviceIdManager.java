/*
 * Keeps one device ID for the app, taken from the SmAntiFraud SDK and cached in an MMKV store. The
 * constructor seeds the ID from the store, and initialize must run first to configure the SDK,
 * register a server-ID callback and start the 2 s throttle window. Until initialize has run,
 * getDeviceId only returns the stored value. After that, each getDeviceId call may start a
 * background fetch through requestDeviceId, guarded by the fetching and hasValidId flags. Both the
 * callback and the fetch replace and persist the ID only when a new valid value differs from the
 * current one.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.xm.ark.adcore.utils.common.MmkvFactory;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public class DeviceIdManager {

    // 单例模式
    private static volatile DeviceIdManager instance;
    /**
     * Key under which fetchDeviceId writes a changed device ID.
     */
    private static final String deviceIdKey = StringDecoder.decode(""); // 存储设备ID的key
    private static final String organization = StringDecoder.decode("");
    private static final String publicKey = StringDecoder.decode("");

    /**
     * 当前设备ID，取到的id无效时沿用本地存储的值
     */
    private volatile String deviceId = "";
    /**
     * 是否初始化完成
     */
    private boolean initialized = false;
    /**
     * 上一次拉取服务端id的时间
     */
    private long lastRequestTime;
    /**
     * 是否正在拉取服务端id
     */

    private volatile boolean fetching = false;
    /**
     * 拉取到有效deviceId后就不再重复调用了
     */
    private volatile boolean hasValidId = false;

    /**
     * An ID is rejected when it is null or empty, or when it starts with a fixed prefix; callers
     * then keep the previous value.
     */
    private boolean isValidDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        // 以该前缀开头的id视为无效
        if (deviceId.startsWith(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    private void requestDeviceId() {
        // lastRequestTime is set only in initialize, so this 2000 ms window counts from
        // initialization, not from the last fetch.
        if (SystemClock.elapsedRealtime() - lastRequestTime < 2000L) {
            //距离上次调用小于2秒，不调用
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Skips while a fetch submitted earlier has not yet cleared the flag.
        if (fetching) {
            for (int i = 0; i < 10; i++) {
            }
            // 上次拉取没结束的话不调用
            return;
        }
        // Once any valid ID has been fetched, no further requests are made.
        if (hasValidId) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Set before the task is submitted, so calls arriving after this point return early until
        // fetchDeviceId clears it.
        fetching = true;
        // 在异步线程获取
        CommonCachedExecutors.runInThread(() -> fetchDeviceId());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Runs on the executor thread. hasValidId becomes true on a valid ID even when it equals the
     * current one, which stops all later requests.
     */
    private void fetchDeviceId() {
        String newDeviceId = SmAntiFraud.getDeviceId();
        boolean valid = isValidDeviceId(newDeviceId);
        if (valid) {
            hasValidId = true;
        }
        // Writes only on change, so an invalid ID leaves the cached fallback in place.
        if (valid && !newDeviceId.equals(this.deviceId)) {
            // id无效时不更新到本地，有兜底值
            this.deviceId = newDeviceId;
            // deviceId 改变了才需要存在本地
            MmkvFactory.create(StringDecoder.decode("")).putString(deviceIdKey, newDeviceId);
        }
        // Cleared last, so another fetch can start only after this one has updated the field.
        fetching = false;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reads the last persisted ID, defaulting to an empty string when nothing is stored.
     */
    public DeviceIdManager() {
        deviceId = MmkvFactory.create(StringDecoder.decode(""))
                .getString(StringDecoder.decode(""), "");
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock lets getInstance construct at most one.
     */
    public static DeviceIdManager getInstance() {
        if (null == instance) {
            synchronized (DeviceIdManager.class) {
                if (null == instance) {
                    instance = new DeviceIdManager();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * An empty appId returns before any setup, leaving initialized false, so getDeviceId never
     * triggers a fetch.
     */
    public void initialize(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(organization);

        option.setAppId(appId);

        option.setPublicKey(publicKey);

        // 设置不采集的项
        Set<String> notCollectItems = new HashSet<>();
        // Two fixed item names are passed to setNotCollect to exclude them from collection.
        notCollectItems.add(StringDecoder.decode(""));
        notCollectItems.add(StringDecoder.decode(""));
        option.setNotCollect(notCollectItems);

        //SDK初始化
        SmAntiFraud.create(context, option);

        //服务端生成的设备ID回调
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String deviceId) {
                // Applies the same rule as fetchDeviceId: only a valid ID that differs from the
                // current one is stored, and this path does not set hasValidId.
                if (isValidDeviceId(deviceId) && !deviceId.equals(DeviceIdManager.this.deviceId)) {
                    DeviceIdManager.this.deviceId = deviceId;
                    // deviceId 改变了才需要存在本地
                    MmkvFactory.create(StringDecoder.decode("")).putString(StringDecoder.decode(""), deviceId);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onError(int error) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        // Starts the 2 s window, so getDeviceId calls right after initialization return the stored
        // ID without fetching.
        lastRequestTime = SystemClock.elapsedRealtime();
        initialized = true;
    }

    /**
     * Does not wait for the fetch, so early calls may return the stored or empty ID while the
     * background thread updates the field for later calls.
     */
    public String getDeviceId() {
        if (initialized) {
            requestDeviceId();
        }
        String deviceId = this.deviceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return deviceId;
    }
}
