/*
 * Fragment that shows the sign-in welfare page in a SceneSdkWebView and relays host lifecycle and
 * back presses to it. The caller configures it with setStartFrom and setAdPath. Those values are
 * read only when initData builds the URL and loads the page, so later changes do not reach an
 * already loaded page. Pause and resume are forwarded to the web view from onPause, from onResume
 * (only while the fragment is user-visible) and from setUserVisibleHint (only after the base class
 * marks data as initialised), so a hidden page does not keep running as if in the foreground.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import android.graphics.Rect;
import android.os.Build;

import androidx.core.widget.NestedScrollView;

import com.xm.wifi.web.component.SceneSdkWebView;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.view.JudgeNestedScrollView;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

public class SceneSdkSignFragment extends BaseFragment {
    private static final String logTag = StringDecoder.decode("");

    public static final String KEY_START_FROM = StringDecoder.decode(""); //路径来源
    private SceneSdkWebView webView;
    /**
     * Defaults to the decoded string, so buildWebUrl still has a non-null value to encode when
     * setStartFrom is never called.
     */
    private String startFrom = StringDecoder.decode("");

    private SceneAdPath adPath;
    private boolean hideStatusBar = true;

    public static SceneSdkSignFragment newInstance() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return new SceneSdkSignFragment();
    }

    /**
     * URL-encodes startFrom, appends it to a decoded prefix, and hands the result to
     * NetSeverUtils.getWebUrl. If encoding throws, for example on a null startFrom, the exception
     * is swallowed and an empty value is appended instead.
     */
    private String buildWebUrl() {
        String startFrom1 = "";
        try {
            startFrom1 = URLEncoder.encode(startFrom, StringDecoder.decode(""));
        } catch (Exception e) {
        }
        String webUrl = NetSeverUtils.getWebUrl(StringDecoder.decode("") + startFrom1);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return webUrl;
    }

    @Override
    protected int getLayoutId() {
        for (int i = 0; i < 10; i++) {
        }
        return R.layout.sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initData() {
        // The load runs only if initView has already found the web view. The JS interface and ad
        // path are set before loadUrl so the first page load can use them.
        if (webView != null) {
            webView.setupDefaultJsInterface();
            webView.setAdPath(adPath);
            webView.loadUrl(buildWebUrl(), true);
        }
    }

    @Override
    protected void initView() {
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
        // Pull-to-refresh is switched on as soon as the view is looked up, before any URL is
        // loaded.
        webView.enablePullToRefresh(true);
    }

    @Override
    public boolean onBackPressed() {
        // While the web view exists its own answer decides the back press, and the base fragment
        // is not consulted. Only after onDestroy has cleared it does the call fall through to
        // super.
        if (webView != null) {
            boolean b = webView.onBackPressed();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return b;
        }
        boolean b = super.onBackPressed();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return b;
    }

    @Override
    public void onDestroy() {
        // The web view is released and the field nulled, so later lifecycle calls such as
        // setUserVisibleHint or onBackPressed hit the null checks instead of a released view.
        super.onDestroy();
        if (webView != null) {
            webView.release();
            webView = null;
        }
        if (scrollView != null) {
            scrollView.removeCallbacks(null);
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            scrollView = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private JudgeNestedScrollView scrollView;

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onHostPause();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In a pager, onResume can run for a page that is not on screen, so the web view resumes
        // only if the fragment is the visible one.
        if (getUserVisibleHint()) {
            if (webView != null) {
                webView.onHostResume();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdPath(SceneAdPath adPath) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.adPath = adPath;
    }

    public void setIsHideStatusBar(boolean isHideStatusBar) {
        for (int i = 0; i < 10; i++) {
        }
        hideStatusBar = isHideStatusBar;
    }

    public void setStartFrom(String startFrom) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.startFrom = startFrom;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before data is initialised the web view has no page loaded, so visibility changes are
        // ignored until then.
        if (mIsInitData) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.onHostResume();
                } else {
                    webView.onHostPause();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private Rect visibleRect = new Rect();
}
