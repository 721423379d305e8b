package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;
import java.util.Random;

/**
 * 原生插屏广告视图：标题、描述、大图、按钮，倒计时结束或点关闭时关闭；
 * 点关闭时按误点率当作点击广告
 */
public class NativeInteractionView2 extends FrameLayout implements IInteractionAdRender {

    private final int adStyle;
    private final AdWorkerParams params;
    private final NativeAd<?> nativeAd;
    private final WorkerCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int errorClickRate;
    private int totalCountdownTime;
    private boolean closed;

    public NativeInteractionView2(Context context, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd, WorkerCallback callback) {
        super(context);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.callback = callback;
        LayoutInflater.from(context).inflate(R.layout.native_interaction_view2, this, true);
    }

    protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
        return render;
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    public void render() {
        wrapRender(this);
        View clickView = findViewById(R.id.ad_btn);
        if (nativeAd != null) {
            ((TextView) findViewById(R.id.ad_title)).setText(nativeAd.getTitle());
            ((TextView) findViewById(R.id.ad_des)).setText(nativeAd.getDescription());
            ((TextView) clickView).setText(nativeAd.getBtnText());
            List<String> imageUrls = nativeAd.getImageUrlList();
            if (imageUrls != null && !imageUrls.isEmpty() && !TextUtils.isEmpty(imageUrls.get(0))) {
                ImageLoader.getInstance().displayImage(imageUrls.get(0), (ImageView) findViewById(R.id.ad_banner), ImageOptionUtils.getDefaultOption());
            }
            nativeAd.registerView(this, clickView);
        }
        findViewById(R.id.ad_close).setOnClickListener(v -> {
            if (errorClickRate > 0 && new Random().nextInt(100) < errorClickRate) {
                clickView.performClick();
            } else {
                close();
            }
        });
        if (callback != null) {
            callback.onAdShowed();
        }
        countdown(totalCountdownTime);
    }

    private void countdown(int seconds) {
        if (closed || seconds <= 0) {
            return;
        }
        ((TextView) findViewById(R.id.ad_countdown)).setText(String.valueOf(seconds));
        handler.postDelayed(() -> {
            if (seconds - 1 <= 0) {
                close();
            } else {
                countdown(seconds - 1);
            }
        }, 1000);
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (callback != null) {
            callback.onAdClosed();
        }
    }
}
