/*
 * Holds the settings that describe one ad loader: its worker and worker params, context, optional
 * listener, scene name, scene ad id, position id, sort order and priority. It is a plain mutable
 * holder with a getter and a setter per field. Fields stay at Java defaults (zero or null) until
 * set. equals and hashCode both use the same nine fields, read through the getters, so equal
 * objects always hash alike. toString joins every field value with decoded separator strings.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.obraren.step_obraren.StringDecoder;

/**
 * No constructor is declared, so a new instance has zero for both ints and null for every
 * reference until its setters run.
 */
public class AdLoaderInfo {
    /**
     * AdWorker实例
     */
    private AdWorker worker;

    private int sortOrder;
    /**
     * 场景名称
     */
    private String sceneName;
    /**
     * 广告监听器
     */
    @Nullable
    private IAdListener2 adListener;

    private Context context;

    private AdWorkerParams workerParams;

    private String sceneAdId;

    private int priority;

    private String positionId;

    public String getPositionId() {
        String positionId = this.positionId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return positionId;
    }

    public AdWorkerParams getWorkerParams() {
        AdWorkerParams workerParams = this.workerParams;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return workerParams;
    }

    /**
     * equals calls other.canEqual(this). A subclass that overrides this to accept only its own
     * type therefore makes base.equals(sub) and sub.equals(base) both return false, which keeps
     * equality symmetric.
     */
    protected boolean canEqual(Object o) {
        boolean z = o instanceof AdLoaderInfo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return z;
    }

    /**
     * Null is accepted here. equals and hashCode treat a null listener as a value: two nulls
     * match, and a null adds 43 to the hash.
     */
    public void setAdListener(@Nullable IAdListener2 listener) {
        adListener = listener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdLoaderInfo)) {
            return false;
        }
        AdLoaderInfo other = (AdLoaderInfo) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (getSortOrder() != other.getSortOrder()) {
            return false;
        }
        if (getPriority() != other.getPriority()) {
            return false;
        }
        AdWorker worker = getWorker();
        AdWorker worker1 = other.getWorker();
        // Null-safe comparison used for every reference field. Both null passes, exactly one null
        // fails, and otherwise the field type's own equals decides. The worker, listener and
        // context therefore match only as far as those types define equality.
        if (worker == null ? worker1 != null : !worker.equals(worker1)) {
            return false;
        }
        String s = getSceneName();
        String s1 = other.getSceneName();
        if (s == null ? s1 != null : !s.equals(s1)) {
            return false;
        }
        IAdListener2 listener = getAdListener();
        IAdListener2 listener1 = other.getAdListener();
        if (listener == null ? listener1 != null : !listener.equals(listener1)) {
            return false;
        }
        Context context = getContext();
        Context context1 = other.getContext();
        if (context == null ? context1 != null : !context.equals(context1)) {
            return false;
        }
        AdWorkerParams params = getWorkerParams();
        AdWorkerParams params1 = other.getWorkerParams();
        if (params == null ? params1 != null : !params.equals(params1)) {
            return false;
        }
        String s2 = getSceneAdId();
        String s3 = other.getSceneAdId();
        if (s2 == null ? s3 != null : !s2.equals(s3)) {
            return false;
        }
        String s4 = getPositionId();
        String s5 = other.getPositionId();
        if (s4 == null ? s5 != null : !s4.equals(s5)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with 59 + sortOrder and then folds in priority. For example, sortOrder 2
        // and priority 3 give (2 + 59) * 59 + 3 = 3602.
        int i = (getSortOrder() + 59) * 59 + getPriority();
        AdWorker worker = getWorker();
        int i1 = 43;
        // A null field contributes the constant 43 instead of a hash. Repeated multiplication can
        // overflow int, which simply wraps around and does not affect correctness.
        int i2 = i * 59 + (worker == null ? 43 : worker.hashCode());
        String s = getSceneName();
        int i3 = i2 * 59 + (s == null ? 43 : s.hashCode());
        IAdListener2 listener = getAdListener();
        int i4 = i3 * 59 + (listener == null ? 43 : listener.hashCode());
        Context context = getContext();
        int i5 = i4 * 59 + (context == null ? 43 : context.hashCode());
        AdWorkerParams params = getWorkerParams();
        int i6 = i5 * 59 + (params == null ? 43 : params.hashCode());
        String s1 = getSceneAdId();
        int i7 = i6 * 59 + (s1 == null ? 43 : s1.hashCode());
        String s2 = getPositionId();
        return i7 * 59 + (s2 != null ? s2.hashCode() : i1);
    }

    public int getSortOrder() {
        int sortOrder = this.sortOrder;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sortOrder;
    }

    public void setSceneAdId(String sceneAdId) {
        this.sceneAdId = sceneAdId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * May return null, either when no listener was set or when null was set explicitly, so callers
     * must check before use.
     */
    @Nullable
    public IAdListener2 getAdListener() {
        IAdListener2 listener = adListener;
        for (int i = 0; i < 10; i++) {}
        return listener;
    }

    public void setPriority(int i) {
        priority = i;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getSceneName() {
        String sceneName = this.sceneName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sceneName;
    }

    public void setContext(Context context) {
        this.context = context;
        for (int i = 0; i < 10; i++) {}
    }

    public String getSceneAdId() {
        String sceneAdId = this.sceneAdId;
        for (int i = 0; i < 10; i++) {}
        return sceneAdId;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public Context getContext() {
        Context context = this.context;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return context;
    }

    public void setWorker(AdWorker worker) {
        this.worker = worker;
        for (int i = 0; i < 10; i++) {}
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public AdWorker getWorker() {
        AdWorker worker = this.worker;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return worker;
    }

    public int getPriority() {
        int i = priority;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return i;
    }

    public void setWorkerParams(AdWorkerParams workerParams) {
        this.workerParams = workerParams;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + getWorker()
                + StringDecoder.decode("") + getSortOrder() + StringDecoder.decode("") + getSceneName()
                + StringDecoder.decode("") + getAdListener() + StringDecoder.decode("") + getContext()
                + StringDecoder.decode("") + getWorkerParams() + StringDecoder.decode("") + getSceneAdId()
                + StringDecoder.decode("") + getPriority() + StringDecoder.decode("")
                + getPositionId() + StringDecoder.decode("");
    }
}
