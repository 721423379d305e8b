package com.xm.ark.adcore.web;

/**
 * 样式 1 的通用 webview（webViewStyle 为 1 时调起）：透明背景的页面，清单里用透明主题
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
