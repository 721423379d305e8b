/*
 * Routed fragment hosting a SceneSdkWebView: initView finds the view, initWebView attaches a
 * BaseWebInterface and loads url, and initEvents subscribes to a bus event whose TextHolder text
 * is run as script in the page. Host pause and resume reach the view from both the lifecycle
 * callbacks and visibility-hint changes. onDestroy releases and nulls the view, so the later
 * handlers fall through their null checks.
 */
package com.xm.wifi.web.component;

import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.web.WebViewHelper;
import com.xm.wifi.R;
import com.xm.wifi.fragment.BaseFragment;
import com.xm.ark.base.common.BaseWebInterface;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.EventBus;
import com.obraren.tool.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextHolder;
import unnamed.WebViewJsUtils;

@Route(path = "/wifi/CommonWebViewFragment")
public class ClientCommonWebFragment extends BaseFragment {

    /**
     * Filled by the generated injector from the arguments; the empty default keeps the contains
     * test and concatenations in initView free of null.
     */
    @Autowired(name = "htmlUrl")
    protected String url = "";

    private SceneSdkWebView webView;
    private BaseWebInterface webInterface;
    /**
     * 待执行的脚本数组
     */
    private final List<String> pendingScripts = new ArrayList<>();



    @Override
    protected void initData() {

    }

    /**
     * 订阅总线事件，收到后在网页中执行脚本
     */
    private void subscribeEvents() {
        EventBus.subscribe(StringDecoder.decode(""), this, TextHolder.class, (data) -> {
            onScriptEvent(data);
        });
    }

    private void onScriptEvent(TextHolder textHolder) {
        // Events that arrive before initView assigns the view, or after onDestroy, are dropped.
        if (webView == null) return;

        String script = textHolder.getValue();
        StringDecoder.decode("");

        WebViewJsUtils.evaluateJs(webView.getWebView(), WebViewHelper.formatArgs(StringDecoder.decode(""), script));
    }

    @Override
    protected void initView() {
        String prefixedUrl = StringDecoder.decode("") + url;

        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
        View topSpace = findViewById(R.id.top_space);
        // getActivity() is null when the fragment is detached, and the spacer then keeps its
        // layout default.
        if (getActivity() != null) {
            int flag = getActivity().getWindow().getAttributes().flags;
            // 非全屏时顶部留出状态栏高度
            if ((flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0 && this.url.contains(StringDecoder.decode(""))) {
                topSpace.setVisibility(View.VISIBLE);
                topSpace.getLayoutParams().height = DeviceInfo.getStatusBarHeight(getContext());
            }
        }
    }


    @Override
    public void initWebView() {
        // This works only after initView has assigned webView. Both JS interfaces are added before
        // loadUrl, so they exist when the page starts.
        if (webView != null) {
            webView.setupDefaultJsInterface();
            webInterface = new BaseWebInterface(webView.getWebView());
            webView.addJsInterface(webInterface);
            webView.loadUrl(url, true);
        }
    }

    @Override
    protected void initEvents() {
        subscribeEvents();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.override_sceneadsdk_sign_fuli_fragment;
    }

    @Override
    public boolean onBackPressed() {
        // The web view decides whether it consumed the press; the base fragment handles it only
        // once the view is gone.
        if (webView != null) {
            return webView.onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Nulling after release makes onScriptEvent, onPause and the visibility hooks skip the
        // freed objects.
        super.onDestroy();
        if (webView != null) {
            webView.release();
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onHostPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resuming only when the fragment is visible keeps a hidden page paused until
        // setUserVisibleHint resumes it.
        if (getUserVisibleHint() && webView != null) {
            webView.onHostResume();
        }
        if (pendingScripts.size() > 0) {
            for (String script : pendingScripts) {
                String prefixedScript = StringDecoder.decode("") + script;
                WebViewJsUtils.evaluateJs(webView.getWebView(), script);
            }
            pendingScripts.clear();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Hint changes that arrive before the view is created are ignored.
        if (viewCreated) {
            if (webView != null) {
                if (isVisibleToUser) {
                    webView.onHostResume();
                } else {
                    webView.onHostPause();
                }
            }
        }
    }
}
