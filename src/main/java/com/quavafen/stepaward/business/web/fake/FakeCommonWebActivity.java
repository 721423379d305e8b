package com.quavafen.stepaward.business.web.fake;

import com.xm.ark.adcore.web.CommonWebViewActivity;

/**
 * 应用自己的通用网页：网页里打开的普通网页（样式 1 以外）
 */
public class FakeCommonWebActivity extends CommonWebViewActivity {
}
