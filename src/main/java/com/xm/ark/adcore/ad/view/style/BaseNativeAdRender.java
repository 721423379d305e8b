/*
 * Base for feed-ad renders. The constructor inflates the subclass layout without attaching it and
 * installs an image banner render. setNativeDate then fills the title, description, button text,
 * icon, ad tag and banner from the ad, and registers the container with it last. Display flags
 * such as marquee must be set before setNativeDate, because they are read while it fills the
 * views.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.BannerRenderer;
import com.xm.ark.adcore.ad.view.banner_render.ImageBannerRender;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

/**
 * 信息流广告渲染基类：把广告的标题、描述、图标、大图和按钮填进布局的视图
 */
public abstract class BaseNativeAdRender implements INativeAdRender {

    protected Context mContext;
    protected ViewGroup mAdContainer;
    protected NativeAd<?> mNativeDate;
    protected int mAdStyle;
    protected boolean mShakeEnable;
    protected boolean mEnableDownloadGuide;
    protected boolean mWrapHeight;
    protected boolean mDisplayMarquee;
    private BannerRenderer mBannerRender;

    public BaseNativeAdRender(Context context, ViewGroup adRootView) {
        mContext = context;
        // The abstract getAdContainerLayout is called from this constructor, so subclass fields
        // are not initialised yet and the layout id must not depend on them. Passing the root with
        // false applies the root's layout params without adding the view to it.
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), adRootView, false);
        // getBannerIV also runs before any subclass constructor body, against the freshly inflated
        // container.
        initBannerRender();
    }

    public abstract int getAdContainerLayout();

    public abstract ImageView getAdTagIV();

    public abstract TextView getAdTitleTV();

    public abstract ImageView getBannerIV();

    public abstract TextView getBtnTV();

    @NonNull
    public abstract View getClickView();

    public abstract View getCloseBtn();

    public abstract TextView getDesTV();

    public abstract ImageView getIconIV();

    protected void initBannerRender() {
        // Subclasses may override this, or call setBannerRender later, to use another banner
        // render. A null render makes setNativeDate skip the banner.
        setBannerRender(new ImageBannerRender(getBannerIV()));
    }

    public void setBannerRender(BannerRenderer bannerRender) {
        mBannerRender = bannerRender;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        mNativeDate = nativeAd;
        // A null ad only clears the stored ad; the views keep whatever they last showed.
        if (nativeAd == null) {
            return;
        }
        // The ad receives this render before any view is filled.
        nativeAd.setRender(this);
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        ImageView iconIV = getIconIV();
        // The icon load is skipped when the view is missing or the URL is null or empty, and the
        // previous image stays.
        if (iconIV != null && !TextUtils.isEmpty(nativeAd.getIconUrl())) {
            ImageLoader.getInstance().displayImage(nativeAd.getIconUrl(), iconIV, ImageOptionUtils.getDefaultOption());
        }
        ImageView adTagIV = getAdTagIV();
        if (adTagIV != null) {
            // getAdTag is used as a drawable resource id.
            adTagIV.setImageResource(nativeAd.getAdTag());
        }
        if (mBannerRender != null) {
            mBannerRender.render(nativeAd);
        }
        View closeBtn = getCloseBtn();
        if (closeBtn != null) {
            // Closing only hides the container with GONE; the ad is not unregistered here.
            closeBtn.setOnClickListener(v -> mAdContainer.setVisibility(View.GONE));
        }
        // Registration comes after all views are filled.
        nativeAd.registerView(mAdContainer, getClickView());
    }

    private void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
            // A marquee TextView scrolls only while selected, so mDisplayMarquee takes effect
            // through this call.
            textView.setSelected(mDisplayMarquee);
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        mEnableDownloadGuide = enable;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        mWrapHeight = wrapHeight;
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        mDisplayMarquee = displayMarquee;
    }

    public void setAdStyle(int adStyle) {
        mAdStyle = adStyle;
    }

    public void setShakeEnable(boolean shakeEnable) {
        mShakeEnable = shakeEnable;
    }
}
