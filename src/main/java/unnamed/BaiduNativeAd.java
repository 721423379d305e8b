/*
 * Wraps a native ad SDK response as the app's NativeAd, taking its title, description, icon,
 * images, source and button text from the response, plus an optional video view. Registration
 * flows from the single-view doRegister into the list overload. That overload hands the container
 * and views to the SDK and turns its click, exposure and exposure-failure callbacks into the base
 * class's notify methods. The response is held by the base class as mNativeAdObj, and the video
 * view and image list are built on first request and then cached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.baiducore.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度广告
 */
public class BaiduNativeAd extends NativeAd<NativeResponse> {

    /**
     * Video player created lazily by getAdvancedView and reused on later calls; it stays null for
     * ads without video.
     */
    protected XNativeView nativeView;

    /**
     * Used only to construct the video view; button text reads its resources from the app context
     * instead.
     */
    private final Context context;

    public BaiduNativeAd(Context context, NativeResponse nativeResponse, IAdListener listener) {
        super(nativeResponse, listener);
        this.context = context;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View view) {
        /* 仅当基类未声明该列表注册方法时，转为列表形式注册 */
        boolean methodFound = false;
        try {
            // Reflection lookup on NativeAd for a declared method taking (ViewGroup, List) under a
            // decoded name; if the lookup succeeds, this call does nothing further.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            methodFound = true;
        } catch (NoSuchMethodException e) {
            // A missing method is not treated as an error here; it only prints the trace and leads
            // to the fallback below.
            e.printStackTrace();
        }
        if (!methodFound) {
            List<View> interactionViewList = new ArrayList<>();
            interactionViewList.add(view);
            // Wraps the single view in a one-element list so registration goes through the list
            // overload, e.g. a card view becomes [card].
            doRegister(container, interactionViewList);
        }
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public View getAdvancedView() {
        /* 如果非视频广告,返回null */
        if (TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) || mNativeAdObj.getDuration() <= 0) {
            // Reached when the video URL is empty or the duration is zero or negative; either case
            // means no video view is built.
            return null;
        }

        // Built only once; later calls return the same rendered instance without rebinding, so a
        // changed response would not reach it.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            /* 是否显示进度条 */
            nativeView.setShowProgress(true);
            /* 进度条颜色 */
            nativeView.setProgressBarColor(Color.GRAY);
            /* 进度条bg颜色 */
            nativeView.setProgressBackgroundColor(Color.BLACK);
            /* 进度条高度dp */
            nativeView.setProgressHeightInDp(1);
            /* 绑定视频URL等相关信息 */
            nativeView.setNativeItem(mNativeAdObj);
            /* 开始渲染 */
            nativeView.render();
        }

        return nativeView;
    }

    @Override
    public String getBtnText() {
        int resId;
        // Picks the download label when isIsApp is true, otherwise the detail label.
        if (isIsApp()) {
            resId = R.string.baidu_ad_btn_ad_download;
        } else {
            resId = R.string.baidu_ad_btn_ad_detail;
        }
        return AdCoreManager.getAppContext().getResources().getString(resId);
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built only once; an ad with neither kind of image yields an empty list, which is cached
        // and returned from then on.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();

            // A single main image takes priority; the multi-picture URLs are used only when it is
            // empty, so the two are never mixed.
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }

        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        // True only when the response's action type equals 2; this also decides which button label
        // getBtnText returns.
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public void unRegisterView() {
        //不做处理
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> interactionViewList) {
        // Registration is silently skipped when the response is missing or the view list is null
        // or empty.
        if (mNativeAdObj != null && interactionViewList != null && interactionViewList.size() > 0) {

            // With no container, falls back to the first view if it is a ViewGroup, otherwise its
            // parent cast to ViewGroup, otherwise null; e.g. [button inside a FrameLayout]
            // resolves to that FrameLayout.
            final ViewGroup finalContainer = container == null ?
                    (interactionViewList.get(0) instanceof ViewGroup ?
                            (ViewGroup) interactionViewList.get(0) :
                            (interactionViewList.get(0).getParent() != null ? (ViewGroup) interactionViewList.get(0).getParent() : null)) : container;

            final View adView = finalContainer;

            // The same list is passed for both view-list arguments, so every registered view is
            // given for both roles.
            mNativeAdObj.registerViewForInteraction(finalContainer, interactionViewList, interactionViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    notifyAdClick();
                }

                @Override
                public void onADExposed() {
                    // Records the impression against the resolved container before notifying
                    // listeners that the ad was shown.
                    mNativeAdObj.recordImpression(adView);

                    notifyAdShow();
                }

                @Override
                public void onADExposureFailed(int i) {
                    String msg = StringDecoder.decode("");
                    // Codes 1, 3, 4 and 5 each get their own message, and any other code keeps the
                    // default set above; the raw code is passed on in the ErrorInfo either way.
                    switch (i) {
                        case 1: {
                            msg = StringDecoder.decode("");
                            break;
                        }
                        case 3: {
                            msg = StringDecoder.decode("");
                            break;
                        }
                        case 4: {
                            msg = StringDecoder.decode("");
                            break;
                        }
                        case 5: {
                            msg = StringDecoder.decode("");
                            break;
                        }
                    }

                    notifyAdShowFailed(new ErrorInfo(i, msg));
                }

                @Override
                public void onAdUnionClick() {
                }

                @Override
                public void onADStatusChanged() {
                }
            });
        }
    }
}
