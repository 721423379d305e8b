/*
 * Base for reward dialog panels: the constructor inflates the subclass layout without attaching it
 * to the parent, and subclasses find child views through findView.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

public abstract class BaseRewardContainer {
    private final View rootView;

    RewardContainerListener listener;

    /**
     * getLayoutId runs here, before subclass fields are set, so it must not read them; subclass
     * initialisers that call findView run later and see rootView already set.
     */
    public BaseRewardContainer(Context context, ViewGroup parentViewGroup, RewardContainerListener listener) {
        this.listener = listener;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parentViewGroup,
                false);
    }

    @LayoutRes
    abstract int getLayoutId();

    public abstract void bindData(AdModuleExcitationBean info);


    public <T extends View> T findView(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * Unchecked cast: a wrong T fails with ClassCastException at the caller.
     */
    public <T extends ViewGroup> T getRootView() {
        return (T) rootView;
    }
}
