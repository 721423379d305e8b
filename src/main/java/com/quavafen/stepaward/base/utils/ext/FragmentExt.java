/*
 * Builds a Fragment from an ARouter path; the cast throws ClassCastException if the route yields
 * an object that is not a Fragment.
 */
package com.quavafen.stepaward.base.utils.ext;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 按路由创建 Fragment
 */
public class FragmentExt {

    public static Fragment buildFragment(String path) {
        return (Fragment) ARouter.getInstance().build(path).navigation();
    }
}
