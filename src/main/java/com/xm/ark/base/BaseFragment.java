/*
 * Base fragment that builds its real layout lazily. onCreateView returns an empty FrameLayout, and
 * the layout from getLayoutId is inflated into it, followed by initView, initData and a page-view
 * report. This happens only once the view exists, the activity has been created and the fragment
 * is visible to the user. Both onActivityCreated and setUserVisibleHint attempt this setup,
 * whichever meets the conditions last does it, and mIsInitData keeps it to a single run. The
 * fragment also owns a lazily created loading dialog and forwards lifecycle events to the Sensors
 * fragment tracker.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.utils.DialogUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * Container returned from onCreateView; it is kept, so a recreated view reuses the same
     * FrameLayout.
     */
    protected ViewGroup mRootView;
    /**
     * True once the lazy setup has run; it stops both entry points from running it twice.
     */
    protected boolean mIsInitData;
    protected boolean mIsCreateView;
    protected Dialog loadingDialog;
    protected boolean mIsActivityCreated;
    private boolean mIsDestroy;
    private String mName;
    /**
     * 标示Fragment的来源
     */
    private String mEnterFrom;


    /**
     * 延迟加载
     */
    private void delayInflater() {
        // Clears the container first, then inflates with attachToRoot true, so the layout's views
        // become direct children of mRootView.
        if (mRootView != null) {
            mRootView.removeAllViews();
            LayoutInflater.from(mRootView.getContext()).inflate(getLayoutId(), mRootView, true);
        }
    }

    protected abstract int getLayoutId();

    protected Dialog createDialog() {
        return DialogUtils.createProcessDialog(getActivity());
    }

    protected abstract void initData();

    protected abstract void initView();

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int id) {
        if (mRootView != null) {
            return (T) mRootView.findViewById(id);
        }
        return null;
    }

    public String getTabName() {
        return mName;
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected boolean isDestroy() {
        return mIsDestroy;
    }

    protected boolean isLoadingDialogShow() {
        return null != loadingDialog && loadingDialog.isShowing();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsActivityCreated = true;
        // Covers a fragment that is already visible when its activity is created.
        if (mIsCreateView && !mIsInitData && getUserVisibleHint()) {
            delayInflater();
            initView();
            initData();
            mIsInitData = true;
            statisticsPageShow();
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // On recreation the existing container is reused. A null inflater falls back to the
        // application context from the scene ad service.
        if (mRootView == null) {
            Context context = inflater != null ?
                    inflater.getContext() :
                    ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
            mRootView = new FrameLayout(context);
        }
        mIsCreateView = true;
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // Set before the dialog is hidden, so a later showLoadingDialog returns early.
        mIsDestroy = true;
        hideLoadingDialog();
        super.onDestroy();
    }

    public BaseFragment setEnterFrom(String enterFrom) {
        mEnterFrom = enterFrom;
        return this;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a fragment that becomes visible after its view and activity already exist.
        if (mIsCreateView && mIsActivityCreated && !mIsInitData && isVisibleToUser) {

            delayInflater();
            initView();
            initData();
            mIsInitData = true;
            statisticsPageShow();
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public void showLoadingDialog() {
        if (mIsDestroy) {
            return;
        }
        // Created on first use and then reused; it is never shown after onDestroy.
        if (null == loadingDialog) {
            loadingDialog = createDialog();
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    /**
     * 页面展示
     */
    protected void statisticsPageShow() {
        // Subclasses opt in by returning a page name; the default null skips reporting entirely.
        String pageName = getStatisticsPageName();
        if (TextUtils.isEmpty(pageName)) {
            return;
        }

        // The pending source is set only when an enter-from value was given, and before the event
        // is uploaded.
        if (!TextUtils.isEmpty(mEnterFrom)) {
            StatisticsReporter.setPendingSource(mEnterFrom);
        }
        //上报页面展示
        StatisticsReporter.getInstance(getContext())
                .uploadEvent(pageName);
    }

    /**
     * @return 返回页面名称
     */
    protected String getStatisticsPageName() {
        return null;
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
