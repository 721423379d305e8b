/*
 * Implements ReportCallback by keeping an MMKV-backed call counter. The count is read from the
 * store when the instance is built, and each setResultListener call raises it by one under a write
 * lock, hands the new value to the given ReportResult as a string, then writes it back under
 * countKey. The increment is skipped when the user service reports an attribution time more than
 * 24 hours old. bindLoader does nothing, and getAdType returns a fixed 10030.
 */
package unnamed;

import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CounterReporter implements ReportCallback {

    private static final String sourceKey = StringDecoder.decode("");
    private static final String nameKey = StringDecoder.decode("");
    private static final String countKey = StringDecoder.decode("");

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Declared before count so it is set up first; moving it below count would leave it null when
     * count's initializer reads from it.
     */
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    private int count = store.getInt(StringDecoder.decode(""), 0);

    @Override
    public void setResultListener(ReportCallback.ReportResult result) {
        // With no IUserService registered, the age check is skipped and every call increments.
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            // Counting stops once more than a day has passed since user attribution
            if (System.currentTimeMillis() - userService.getUserAttributionTime() > 24 * 3600 * 1000L) {

                String _attrs = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }
        // The write lock makes read-increment-store one step per caller. For example, with count
        // at 4 the callback receives "5" and 5 is encoded.
        lock.writeLock().lock();
        try {
            count++;
            String s = StringDecoder.decode("") + count;
            // The callback runs while the lock is held. If it throws, the in-memory count has
            // already risen but the new value is not written to the store.
            result.onResult(String.valueOf(count));
            store.encode(countKey, count);
        } catch (Throwable e) {
            // The catch releases the lock before rethrowing, and the normal path releases it after
            // the try, so each call unlocks exactly once.
            lock.writeLock().unlock();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            throw e;
        }
        lock.writeLock().unlock();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void bindLoader(AdLoader loader, ReportCallback.ReportResult result) {
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public int getAdType() {
        for (int i = 0; i < 10; i++);
        // A constant type code independent of any state.
        return 10030;
    }
}
