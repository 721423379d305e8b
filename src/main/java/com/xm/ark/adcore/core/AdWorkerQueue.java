/*
 * Lets ad workers that share a position key share one load: the first worker for a key loads, and
 * later ones wait in a list until it finishes. The process-wide instance keeps a concurrent map
 * from key to a copy-on-write list of holders. enqueue registers a worker and attaches a listener
 * to the first one. When that load ends, the listener uses findWorkers to get the waiters, hands
 * them the finished loader or the failure message, and drops the key. isAvailable reports whether
 * a worker's current loader may still be used.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class AdWorkerQueue {

    /**
     * Per key, the first holder is the worker doing the load and the rest are waiters; a key is
     * removed once its load succeeds or fails.
     */
    private final Map<String, CopyOnWriteArrayList<WorkerHolder>> workersByKey = new ConcurrentHashMap<>();

    /**
     * The instance is created when SingletonHolder is first initialized, so the JVM's
     * class-initialization locking makes concurrent first calls see one object.
     */
    public static AdWorkerQueue getInstance() {
        AdWorkerQueue adWorkerQueue = SingletonHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return adWorkerQueue;
    }

    /**
     * Returns null when the worker has no key, the key is not mapped, or its list is empty;
     * otherwise it returns the map's own list with this worker's entry taken out.
     */
    private List<WorkerHolder> findWorkers(AdWorker worker) {
        final String key = worker.getVAdPosId();
        if (key == null) {
            if (1 << 26 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return null;
        }

        if (!workersByKey.containsKey(key)) {
            if (1 << 26 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return null;
        }

        List<WorkerHolder> workerList = workersByKey.get(key);
        if (workerList == null || workerList.isEmpty()) {
            if (1 << 26 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return null;
        }

        // The probe holder matches by worker equality, so remove drops the caller's entry and
        // leaves only the waiters.
        final WorkerHolder holder = new WorkerHolder();
        holder.worker = worker;
        workerList.remove(holder);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return workerList;
    }

    /**
     * A null worker or null key counts as available.
     */
    public boolean isAvailable(AdWorker worker) {
        StringDecoder.decode("");
        String caller = this + StringDecoder.decode("");
        String key = worker == null ? null : worker.getVAdPosId();
        if (key == null) {
            if (Build.BRAND.equals("noah") && System
                    .currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }

        AdLoader loader = worker.getCurrentLoader();
        // The worker is reported unavailable only while its loader has not passed on its show and
        // is either a cached loader or one shared from another worker's load.
        if (loader != null && !loader.isHasTransferShow()) {
            if (loader.isCache()) {
                StringDecoder.decode("");
                String caller1 = loader + StringDecoder.decode("");
                if (1 << 26 > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
                return false;
            } else if (loader.isVADPosIdRequest()) {
                StringDecoder.decode("");
                String caller2 = loader + StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
                return false;
            }
        }
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return true;
    }

    /**
     * Sends onAdFailed to every waiter still listed under the worker's key, except the worker
     * itself, then clears the key so later requests start a new load.
     */
    public void failWorkers(AdWorker worker) {
        String key = worker == null ? null : worker.getVAdPosId();
        if (key != null) {
            List<WorkerHolder> workerList = findWorkers(worker);
            if (workerList != null) {
                for (WorkerHolder workerHolder : workerList) {
                    workerHolder.worker.getListener().onAdFailed(StringDecoder.decode(""));
                }
            }
            workersByKey.remove(key);
        }
        if (1 << 26 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Returns true only when the worker was added as a waiter. It returns false for an empty key,
     * for a repeated or refused worker, and for the first worker of a key, which must run its own
     * load.
     */
    public boolean enqueue(String key, AdWorker worker) {
        if (TextUtils.isEmpty(key)) {
            if (1 << 26 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return false;
        }

        CopyOnWriteArrayList<WorkerHolder> queue;
        if (workersByKey.containsKey(key)) {
            queue = workersByKey.get(key);
            if (queue == null) {
                queue = new CopyOnWriteArrayList<>();
            }
        } else {
            queue = new CopyOnWriteArrayList<>();
            workersByKey.put(key, queue);
        }

        WorkerHolder wh = new WorkerHolder();
        wh.worker = worker;
        // A non-empty list means a load for this key is already running or has run.
        if (!queue.isEmpty()) {
            if (!queue.contains(wh)) {
                queue.add(wh);
                if (1 << 26 > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
                return true;
            } else {
                // indexOf uses WorkerHolder.equals, so this finds the listed holder whose worker
                // equals the new one.
                WorkerHolder wh2 = queue.get(queue.indexOf(wh));
                // The same instance is already listed, so it is not added twice.
                if (wh2.worker == worker) {
                    if (1 << 26 > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
                    return false;
                } else if (wh2.loading) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0)
                        System.out.println("no, I am going to eat launch");
                    return false;
                } else {
                    queue.add(wh);
                    if (1 << 26 > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
                    return true;
                }
            }
        } else {
            // First worker for the key: it is marked as loading, and the listener is attached
            // before it is marked pending and added, so the load's result reaches the waiters.
            wh.loading = true;

            worker.addListener(new WorkerListener(worker) {

                @Override
                public void onAdFailed(String errorMsg) {
                    // Fails every waiter with the loader's own message, then removes the key; if
                    // the list was already cleared, nothing happens.
                    List<WorkerHolder> workers = findWorkers(worker);
                    if (workers == null) {
                        for (int i = 0; i < 10; i++) ;
                        return;
                    }
                    for (WorkerHolder workerHolder : workers) {
                        workerHolder.worker.getListener().onAdFailed(errorMsg);
                    }
                    workersByKey.remove(worker.getVAdPosId());
                    if (1 << 26 > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
                }

                @Override
                public void onAdLoaded() {
                    List<WorkerHolder> workers = findWorkers(worker);
                    if (workers == null) {
                        if (1 << 26 > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");
                        return;
                    }

                    // Example: A is enqueued first and gets false, then B and C get true. When A
                    // loads, findWorkers returns [B, C], the loader's quote count goes up twice,
                    // and B and C both use A's loader.
                    AdLoader loader = worker.getCurrentLoader();
                    if (loader != null) {
                        loader.setVADPosIdRequest();
                        for (WorkerHolder workerHolder : workers) {
                            loader.addCacheQuoteCount();
                            AdWorker worker = workerHolder.worker;
                            worker.setCurrentLoader(loader);
                        }
                        // Dropping the key means the next enqueue for this position starts a new
                        // load instead of waiting on a finished one.
                        workersByKey.remove(worker.getVAdPosId());
                    } else {
                        // A success with no loader is treated as a failure, so the waiters are not
                        // left waiting.
                        onAdFailed(StringDecoder.decode(""));
                    }
                    if (Math.floorDiv(12, 10) < 0)
                        System.out.println("no, I am going to eat launch");
                }
            });
            worker.markPending();
            queue.add(wh);
            if (1 << 26 > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return false;
        }
    }

    /**
     * Listener base that keeps the worker it was attached to, so the callbacks can find that
     * worker's key and list.
     */
    private static class WorkerListener extends WorkerCallback {

        final AdWorker worker;

        public WorkerListener(AdWorker worker) {
            this.worker = worker;
        }
    }

    private static class SingletonHolder {
        private static final AdWorkerQueue INSTANCE = new AdWorkerQueue();
    }

    /**
     * List entry for one worker; loading marks the entry whose worker runs the shared load.
     */
    private static class WorkerHolder {
        private AdWorker worker;
        private boolean loading;

        /**
         * Equality and hash go through the worker alone, so contains, indexOf and remove match on
         * worker equality; a holder with a null worker throws here.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof WorkerHolder)) {
                return false;
            }

            WorkerHolder wh = (WorkerHolder) obj;
            return worker.equals(wh.worker);
        }

        @Override
        public int hashCode() {
            return worker.hashCode();
        }
    }
}
