package com.xm.wifi.fragment;

import androidx.fragment.app.Fragment;

/**
 * WiFi 页面 Fragment 基类：可拦截返回键
 */
public abstract class AbstractFragment extends Fragment {

    /**
     * @return true - 已处理返回键，Activity 不再处理
     */
    public boolean onBackPressed() {
        return false;
    }
}
