/*
 * Singleton that provides a FloatWindowABBean at most once per fetch day and shares it with
 * waiting callers. init chooses a path: if the stored day-of-year is not today's, it fetches from
 * the server; otherwise it loads the bean saved by BeanStorage. A successful fetch keeps the bean
 * in memory, saves its JSON and marks today as fetched. A failed fetch falls back to the stored
 * copy. Both paths end in notifyPending, which releases callbacks queued by whenReady, so init
 * must run before those callbacks can ever fire.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;
import android.os.Build;

import com.quavafen.stepaward.base.utils.PreferenceHelper;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FloatWindowABManager {

    public static final String KEY_TAG = StringDecoder.decode("");

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile FloatWindowABManager instance;

    /**
     * Holds null until one of init's paths has completed.
     */
    private FloatWindowABBean cachedBean;
    private BeanStorage storage;
    /**
     * Stays true until the first notifyPending, and decides whether whenReady queues a callback or
     * answers it at once.
     */
    private boolean pending = true;
    private List<BeanCallback> pendingCallbacks = new ArrayList<>();

    private FloatWindowABManager() {
    }

    public static FloatWindowABManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (instance == null) {
            synchronized (FloatWindowABManager.class) {
                if (instance == null) {
                    instance = new FloatWindowABManager();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Uses the application context so the storage does not keep a shorter-lived caller context
        // alive.
        storage = new BeanStorage(context.getApplicationContext());
        // Example: the stored day is 45. If today is also 45, the cached bean is used; if today is
        // 46, or nothing is stored, the server is queried.
        if (needsRefresh()) {
            fetchFromServer(context);
        } else {
            loadCachedBean();
        }
    }

    /**
     * 本地缓存的数据是否为旧数据，需要重新请求
     */
    private boolean needsRefresh() {
        boolean refresh = !storage.isFetchedToday();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return refresh;
    }

    /**
     * 从服务器请求配置
     */
    private void fetchFromServer(Context context) {
        StringDecoder.decode("");
        FloatWindowABApi.fetch(new IResponse<FloatWindowABBean>() {

            @Override
            public void onSuccess(FloatWindowABBean response) {
                handleBean(response);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMsg;
                // On failure the previously stored bean is used, so waiters are still released
                // even when the request fails.
                loadCachedBean();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            public void handleBean(FloatWindowABBean response) {
                // cachedBean is assigned before notifyPending, so the queued callbacks receive the
                // new bean rather than the old value.
                cachedBean = response;
                persistBean(response);
                notifyPending();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 将数据存入本地
     */
    private void persistBean(FloatWindowABBean bean) {
        String message = StringDecoder.decode("") + bean.toJsonString();
        storage.saveBean(bean);
        // Only the success path records the day, so after a failed fetch the next init tries the
        // server again.
        storage.markFetchedToday();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 从本地获取缓存
     */
    private void loadCachedBean() {
        StringDecoder.decode("");
        // When nothing has been saved, parse receives the empty default string from loadBean, and
        // the result depends on FloatWindowABBean.parse.
        cachedBean = storage.loadBean();
        notifyPending();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 异步等待时调用的 callback
     */
    private void notifyPending() {
        // pending is cleared before the loop runs, so a whenReady call made from inside
        // onBeanReady is answered directly instead of being added to the list while it is being
        // iterated.
        pending = false;
        if (pendingCallbacks.size() > 0) {
            for (BeanCallback cb : pendingCallbacks) {
                cb.onBeanReady(cachedBean);
            }
            // Clearing the list means each queued callback fires only once, even if notifyPending
            // runs again after a later init.
            pendingCallbacks.clear();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Callers can register before or after loading finishes. Before, the callback is queued for
     * notifyPending; after, it runs right away with the current cachedBean.
     */
    public void whenReady(BeanCallback callback) {
        if (pending) {
            StringDecoder.decode("");
            pendingCallbacks.add(callback);
        } else {
            String message = StringDecoder.decode("") + cachedBean;
            callback.onBeanReady(cachedBean);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Not the exact negation of isGroupMatch, because a null bean counts as a mismatch here and
     * also as not matching there.
     */
    public boolean isGroupMismatch(FloatWindowABBean bean) {
        if (bean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        // The group comparison ignores case, so "B" and "b" are treated as equal.
        boolean matches = StringDecoder.decode("").equalsIgnoreCase(bean.getGroup());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return !matches;
    }

    public boolean isGroupMatch(FloatWindowABBean bean) {
        if (bean == null) {
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
        boolean matches = StringDecoder.decode("").equalsIgnoreCase(bean.getGroup());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return matches;
    }

    public interface BeanCallback {

        void onBeanReady(FloatWindowABBean result);
    }

    /**
     * Persists two values in a private PreferenceHelper file: the day-of-year of the last
     * successful fetch (KEY_DAY) and the bean's JSON (KEY_BEAN).
     */
    private static final class BeanStorage {

        private static final String KEY_DAY = StringDecoder.decode("");
        private static final String KEY_BEAN = StringDecoder.decode("");
        private static final String KEY_SPARE = StringDecoder.decode("");

        private PreferenceHelper prefs;

        private BeanStorage(Context context) {
            prefs = PreferenceHelper.create(context, StringDecoder.decode(""), Context.MODE_PRIVATE);
        }

        private void saveBean(FloatWindowABBean bean) {
            prefs.putString(KEY_BEAN, bean.toJsonString());
            prefs.apply();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        private void markFetchedToday() {
            // Only the day-of-year is stored. A fetch on day 45 of one year therefore also counts
            // as "today" on day 45 of the next year.
            int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            prefs.putInt(KEY_DAY, day);
            prefs.apply();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        private boolean isFetchedToday() {
            int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // The default of -1 never equals a real day (1 to 366), so on first use the manager
            // always fetches.
            boolean fetchedToday = day == prefs.getInt(KEY_DAY, -1);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return fetchedToday;
        }

        private FloatWindowABBean loadBean() {
            FloatWindowABBean bean = FloatWindowABBean.parse(prefs.getString(KEY_BEAN, ""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return bean;
        }

    }
}
