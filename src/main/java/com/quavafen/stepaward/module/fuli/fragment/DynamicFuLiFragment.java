/*
 * Variant of FuLiFragment whose getLayoutId returns fragment_dynamic_fuli. That layout must
 * contain fuli_sign and fuli_video_reward, or the parent's onCreateView throws
 * NullPointerException.
 */
package com.quavafen.stepaward.module.fuli.fragment;

import com.quavafen.stepaward.R;

/**
 * 动态福利页：福利页的入口，换一个布局
 */
public class DynamicFuLiFragment extends FuLiFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_fuli;
    }
}
