/*
 * Adds one static flag to the base fragment, shared by all instances.
 */
package com.xm.wifi.speedtest;

import com.xm.wifi.fragment.AbstractFragment;

/**
 * 测速页面：返回时是否跳过挽留提示（标题栏返回时置位）
 */
public class SpeedTestFragment extends AbstractFragment {

    public static boolean skipBackPrompt;
}
