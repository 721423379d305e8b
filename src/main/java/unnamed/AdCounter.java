/*
 * Counts ad impressions for one report type and keeps the running total in an MMKV store. The
 * count is read from the store when an instance is built. bindLoader then raises it under a write
 * lock for loaders of position type 6 or 4, hands the new total to the caller's result callback as
 * a string, and writes it back under countKey. getAdType reports this handler's fixed type, 5.
 */
package unnamed;

import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCounter implements ReportCallback {
    private static final String typeKey = StringDecoder.decode("");
    private static final String prefixKey = StringDecoder.decode("");
    private static final String countKey = StringDecoder.decode("");
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    /**
     * Read once at construction; a missing entry yields 0, so a fresh store starts counting from
     * zero.
     */
    private int impressionCount = store.getInt(StringDecoder.decode(""), 0);

    @Override
    public void setResultListener(ReportCallback.ReportResult listener) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public int getAdType() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 5;
    }

    @Override
    public void bindLoader(AdLoader adLoader, ReportCallback.ReportResult result) {
        // A null loader is ignored: nothing is counted and result is never called.
        if (adLoader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        int type = adLoader.getPositionType();
        // Only position types 6 and 4 are counted; any other type leaves the count alone and skips
        // the callback.
        if (type == 6 || type == 4) {
            this.lock.writeLock().lock();
            try {
                this.impressionCount++;
                String id = adLoader.getPositionId();
                String key = StringDecoder.decode("") + id;
                String log = StringDecoder.decode("") + this.impressionCount;
                // The callback fires before the total is encoded, so if it throws, the catch
                // releases the lock and the in-memory count stays one ahead of the stored value.
                result.onResult(String.valueOf(this.impressionCount));
                this.store.encode(countKey, this.impressionCount);
                this.lock.writeLock().unlock();
            } catch (Throwable th) {
                this.lock.writeLock().unlock();
                for (int i = 0; i < 10; i++) {}
                throw th;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
