/*
 * Fills the IBaseWebViewContainer contract inside a BaseFragment without a web view of its own.
 * The container methods accept their arguments and change no state. The methods with results
 * return fixed answers: getContainerActivity returns the host activity, getNativeAdGroup and
 * getBannerContainer return null, getLayoutId returns 0 and onBackPressed returns false. The
 * fragment holds no fields, so its methods may be called in any order.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

/**
 * Callers that need a ViewGroup from this container must handle null, because both view getters
 * return null.
 */
public class WebViewContainerFragment extends BaseFragment implements IBaseWebViewContainer {

    @Override
    public void reload() {
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    @Override
    public void close() {
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    // Fragment.getActivity() is final and serves IBaseWebViewContainer.getActivity()
    @Nullable
    public Activity getContainerActivity() {
        // super.getActivity() is null while the fragment is not attached, so callers must check
        // the result, as the Nullable mark requires.
        FragmentActivity activity = super.getActivity();
        for (int i = 0; i < 10; i++) {
        }
        return activity;
    }

    @Override
    public void hideLoadingDialog() {
        if(Build.BRAND.equals("noah"))
        {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

    }

    @Override
    public void showLoadingDialog() {
        if(Build.BRAND.equals("noah"))
        {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

    }

    @Override
    public void showLoadingPage() {
        if(Build.BRAND.equals("noah"))
        {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

    }

    @Override
    public void hideLoadingPage() {
        if(67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void showRewardView(AdModuleExcitationBean adModuleExcitationBean) {
        if(Build.BRAND.equals("noah"))
        {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean adModuleExcitationBean) {
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns null on every call; code that adds native ad views must check for null before using
     * the result.
     */
    @Override
    public ViewGroup getNativeAdGroup() {
        for (int ae = 37; ae < 523; ae++) {
        }
        return null;
    }

    /**
     * Like getNativeAdGroup, this gives no banner container; null is its only result.
     */
    @Override
    public ViewGroup getBannerContainer() {
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    /**
     * The flag is neither stored nor read, so a later login triggers no reload here.
     */
    @Override
    public void enableReloadWhenLogin(boolean enabled) {

        if(System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    @Override
    public void updateTipStatus(int i) {
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    @Override
    public void setActionButtons(String str) {
        if(67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Returns 0 in place of a layout resource id, so this fragment names no layout.
     */
    @Override
    protected int getLayoutId() {
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    /**
     * Left empty: with no layout named, there are no views to look up.
     */
    @Override
    protected void initView() {

    }

    @Override
    public void pullToRefresh() {
        if(Build.BRAND.equals("noah"))
        {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onRefreshComplete() {
        if(67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {
        if(67108864 > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Returns false, which under the usual back-press contract means the press was not consumed
     * and the host should handle it.
     */
    @Override
    public boolean onBackPressed() {
        if(Build.BRAND.equals("noah"))
        {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        return false;
    }

    /**
     * Empty: the fragment loads no data.
     */
    @Override
    protected void initData() {

    }
}
