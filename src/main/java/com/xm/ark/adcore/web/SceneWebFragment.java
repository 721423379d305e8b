/*
 * Hosts a SceneSdkWebView in a fragment and loads a URL whose query carries the activity entrance
 * and source of a SceneAdPath. initView finds the view. initData then installs the default JS
 * interface, chooses the path and loads the page. A path that arrives in onPathChanged before data
 * init is kept in pendingAdPath; a later one reloads the page at once. The pause and resume calls
 * follow both the host lifecycle and the user-visible hint.
 */
package com.xm.ark.adcore.web;

import android.text.TextUtils;

import com.xm.ark.R;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.adcore.utils.common.UrlQueryUtils;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.support.PageExposureListener;
import com.obraren.step_obraren.StringDecoder;
import com.xm.wifi.web.component.SceneSdkWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment包装层：将SceneSdkWebView作为Fragment使用。
 */
public class SceneWebFragment extends BaseFragment implements PageExposureListener {

    /**
     * Null until initView runs and reset to null in onDestroy; most methods check it before use.
     */
    private SceneSdkWebView webView;
    /**
     * Only setUrl assigns this, so it must be set before initData for the first load to use it.
     */
    private String url;
    private SceneAdPath defaultAdPath;
    // 数据初始化前收到的路径，在 initData 中使用
    private SceneAdPath pendingAdPath;

    public static SceneWebFragment newInstance() {
        SceneWebFragment fragment = new SceneWebFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initData() {
        if (webView != null) {
            webView.setupDefaultJsInterface();
            // A path that onPathChanged held back wins over defaultAdPath; a null result is
            // handled by buildWebUrl.
            SceneAdPath sceneAdPath = pendingAdPath != null ? pendingAdPath : defaultAdPath;
            webView.setAdPath(sceneAdPath);
            webView.loadUrl(buildWebUrl(url, sceneAdPath), true);
        }
    }

    @Override
    protected void initView() {
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
    }

    private String buildWebUrl(String inputUrl, SceneAdPath adPath) {
        // A null or empty URL comes back unchanged and gets no query parameters.
        if (TextUtils.isEmpty(inputUrl)) {
            return inputUrl;
        }
        // A null path becomes a new SceneAdPath, so the getters below still supply values.
        SceneAdPath path = adPath == null ? new SceneAdPath() : adPath;
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), path.getActivityEntrance());
        params.put(StringDecoder.decode(""), path.getActivitySource());
        // Both entries are merged into the URL's existing query by UrlQueryUtils.
        return UrlQueryUtils.mergeQueryParams(inputUrl, params);
    }

    @Override
    public void onPathChanged(SceneAdPath path, boolean appeared) {
        new StringBuilder().append(StringDecoder.decode(""))
                .append(appeared).append(StringDecoder.decode("")).append(path == null ? "" : path.toString())
                .toString();
        // A path that disappears is ignored. Before data init the path is only stored for
        // initData; after it, the path is applied and the page reloads.
        if (!appeared) {
            StringDecoder.decode("");
        } else if (!mIsInitData) {
            StringDecoder.decode("");
            pendingAdPath = path;
        } else {
            StringDecoder.decode("");
            webView.setAdPath(path);
            webView.loadUrl(buildWebUrl(url, path), true);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            return webView.onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view is released before the reference is dropped, so later callbacks see null
            // and skip it.
            webView.release();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SceneSdkWebView wv = this.webView;
        if (wv != null) {
            wv.onHostPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 仅当 Fragment 对用户可见时才恢复 WebView。
        if (getUserVisibleHint()) {
            SceneSdkWebView wv = this.webView;
            if (wv != null) {
                wv.onHostResume();
            }
        }
    }

    /**
     * 当 setUserVisibleHint 改变时（例如 ViewPager 切换），
     * 根据可见性恢复或暂停 WebView。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 仅在数据初始化后才切换可见性。
        if (mIsInitData) {
            // Resumes or pauses to match the new hint; a change before data init has no effect
            // here.
            SceneSdkWebView wv = this.webView;
            if (wv != null) {
                if (isVisibleToUser) {
                    wv.onHostResume();
                } else {
                    wv.onHostPause();
                }
            }
        }
    }
}
