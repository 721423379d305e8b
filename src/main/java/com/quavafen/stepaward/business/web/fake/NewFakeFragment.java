/*
 * Fragment showing a WebView that loads a URL supplied through setUrl. onCreateView inflates the
 * layout and keeps the WebView; BaseFragment.onViewCreated then calls initData, which loads the
 * URL.
 */
package com.quavafen.stepaward.business.web.fake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * 网页选项卡：显示服务器下发的网址
 */
public class NewFakeFragment extends BaseFragment {

    private String url;
    private WebView webView;

    /**
     * Must be called before the view is created; a later call only stores the URL and does not
     * reload the page.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_fake, container, false);
        webView = view.findViewById(R.id.fake_web_view);
        return view;
    }

    @Override
    public void initData() {
        // With no URL set, the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
