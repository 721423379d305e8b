/*
 * Wraps a platform native ad object of type T and exposes its creative fields through abstract
 * getters. Click, show and show-failed notifications are run through ThreadUtils.runInUIThread,
 * and each one reads mAdListener when it runs, so a later setAdListener applies to it. View
 * registration has two stages: the single-view registerView calls doRegister at once, then after
 * 200 ms calls the list form. The list form calls the list doRegister at most once per instance.
 * The default doRegister hooks do nothing; subclasses override them.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeAd<T> {
    
    //* Interaction monitoring Listener  (external incoming)
    protected IAdListener mAdListener;
    
    protected T mNativeAdObj;
    /**
     * Bound to the main looper, so the delayed registration step runs on the UI thread.
     */
    protected Handler handler;
    protected INativeAdRender render;
    /**
     * Set by the first list registration and never reset, which limits the list-form doRegister to
     * a single call per object.
     */
    private boolean hasCallRegisterNew;
    
    public NativeAd(T nativeAdObj, @Nullable IAdListener listener) {
        this.mNativeAdObj = nativeAdObj;
        setAdListener(listener);
        handler = new Handler(Looper.getMainLooper());
        hasCallRegisterNew = false;
    }
    
    public abstract boolean isIsApp();
    
    public abstract String getTitle();
    
    public abstract List<String> getImageUrlList();
    
    public abstract String getDescription();
    
    public abstract String getIconUrl();
    
    public abstract String getBtnText();
    
    protected static final String DEFAULT_BTN_TEXT = StringDecoder.decode("");
    
    public abstract View getAdvancedView();
    
    protected List<String> mImageUrlList;
    
    /**
     * The default returns null; subclasses may return a container for the ad tag.
     */
    protected ViewGroup getAdTagVG(ViewGroup realCreativeParent) {
        
        
        return null;
    }
    
    public String getDownloadUrl() {
        
        return null;
    }
    
    public String getPackageName() {
        
        
        
        return null;
    }
    
    public String getAdTagUrl() {
        
        
        
        return null;
    }
    
    public abstract @DrawableRes
    int getAdTag();
    
    
    public abstract String getSourceType();    //* Get channel type
    
    
    public abstract String getSource();    //* Get channel
    
    @Nullable
    public IAdListener getAdListener() {
        return mAdListener;
    }
    
    /**
     * The view-tag key reserved for a render, taken from the R.id.tag_native_render resource.
     */
    protected int getRenderTagKey() {
        return R.id.tag_native_render;
    }
    
    public void notifyAdClick() {
        ThreadUtils.runInUIThread(() -> {
            // Reads the field once into a local, so a setAdListener(null) arriving after the null
            // check cannot cause a NullPointerException.
            IAdListener listener = mAdListener;
            if (listener != null) {
                listener.onAdClicked();
            }
        }, false);
    }
    
    public void notifyAdShow() {
        ThreadUtils.runInUIThread(() -> {
            IAdListener listener = mAdListener;
            if (listener != null) {
                listener.onAdShowed();
            }
        }, false);
    }
    
    public void notifyAdShowFailed(ErrorInfo info) {
        ThreadUtils.runInUIThread(() -> {
            IAdListener listener = mAdListener;
            if (listener != null) {
                // An IAdListener2 receives the ErrorInfo. Any other listener gets the no-argument
                // callback, and the error detail is dropped.
                if (listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdShowFailed(info);
                } else {
                    listener.onAdShowFailed();
                }
            }
        }, false);
    }
    
    
    /**
     * Runs the single-view doRegister hook right away, then schedules a fallback into list
     * registration.
     */
    public void registerView(@NonNull ViewGroup nativeVG, @NonNull View clickView) {
        //先试着注册下原生绑定，私有参数
        doRegister(nativeVG, clickView);
        // After 200 ms, retries as list registration with a one-item list. If the list form was
        // called directly before then, its removeCallbacksAndMessages has already cancelled this
        // runnable.
        handler.postDelayed(() -> {
            //内部会阻止非必要的重复注册
            List<View> btnList = new ArrayList<>();
            btnList.add(clickView);
            registerView(nativeVG, btnList);
            StringDecoder.decode("");
        }, 200);
    }
    
    protected void doRegister(@NonNull ViewGroup nativeVG, @NonNull View clickView) {
    }
    
    public abstract void unRegisterView();
    
    public void registerView(@NonNull ViewGroup nativeVG, @NonNull List<View> clickViews) {
        // Clears every pending callback and message on this handler, including the delayed
        // fallback from the single-view registerView, so an explicit list call replaces it.
        handler.removeCallbacksAndMessages(null);
        // The second and later calls skip doRegister entirely, even when they pass different
        // views.
        if (!hasCallRegisterNew) {
            hasCallRegisterNew = true;
            //正式注册
            doRegister(nativeVG, clickViews);
        } else {
            StringDecoder.decode("");
        }
    }
    
    protected void doRegister(@NonNull ViewGroup nativeVG, @NonNull List<View> clickViews) {
    
    }
    
    public void setAdListener(IAdListener adListener) {
        this.mAdListener = adListener;
    }
    
    public void setRender(INativeAdRender render) {
        this.render = render;
    }
    
    /**
     * Fills five decoded keys from the abstract getters, passing the image URL list as a List
     * object. A JSONException is swallowed, so any keys after the failing put are left out and the
     * partly filled object is returned.
     */
    public JSONObject toJSONData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), getTitle());
            jsonObject.put(StringDecoder.decode(""), getDescription());
            jsonObject.put(StringDecoder.decode(""), getIconUrl());
            jsonObject.put(StringDecoder.decode(""), getImageUrlList());
            jsonObject.put(StringDecoder.decode(""), getBtnText());
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }
}
