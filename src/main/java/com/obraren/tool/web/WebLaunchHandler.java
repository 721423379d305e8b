package com.obraren.tool.web;

import unnamed.WebViewSchemeHandler;

/**
 * 二级调起的处理器：调起协议是打开 web 页面时，由 WebViewSchemeHandler 打开
 */
public class WebLaunchHandler extends WebViewSchemeHandler {
}
