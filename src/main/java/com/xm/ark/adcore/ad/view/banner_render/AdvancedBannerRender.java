/*
 * Fills a banner container with either an ad's ready-made view or its first image, then resizes so
 * the content keeps its proportions at the container's width. render picks the path. An advanced
 * view is attached and watched by a global layout listener chosen by videoMode. An image is loaded
 * asynchronously and, once decoded, sized by tryAndShow(Bitmap, ImageView) on the container's UI
 * queue, using either the bitmap's own ratio or the 16:9 standard depending on mImageStyle. Failed
 * loads go through checkAndRetry, which reloads the URL stored in mImgUrl. videoMode is read once
 * inside render, while mImageStyle is read later, when the sizing callbacks run.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * describe ：广告将尽量填充到seat的width(如果width固定)，seat高度会根据广告素材高度变化；
 * 若不想变化高度则可以给seat将height设为固定值；
 * 当前考虑到画面不变形，默认图片广告为： 图片等比缩放，图片填充，视频为：等比缩放，视频不填充；
 */
public class AdvancedBannerRender extends BaseBannerRender {

    public static final String TAG = StringDecoder.decode("");
    /**
     * Allows one retry. The failure count only grows and is set to zero only in the constructors,
     * so after the second failure on an instance no later failure is retried, for any render call.
     */
    public static final int MAX_RETRY_TIMES = 1;

    /**
     * 图片比例，横图或者竖图
     */
    public @interface ImageStyle{
        /**
         * Only HORIZONTAL is tested in the sizing code, so UNSPECIFY behaves exactly like
         * VERTICAL.
         */
        int UNSPECIFY = 0;
        int HORIZONTAL = 1;
        int VERTICAL = 2;
    }

    /**
     * Under the HORIZONTAL default, tall bitmaps get the standard 16:9 height instead of a height
     * from their own ratio.
     */
    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;
    /**
     * Values other than the two declared constants attach the advanced view without any resizing.
     */
    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;

    /**
     * 是否需要圆角imageView
     */
    private boolean mUseCircleImageView;
    /**
     * Set only by the four-corner constructor, which also turns off the circle and single-radius
     * options so the per-corner radii take effect.
     */
    private boolean mIsPartCorner;

    /**
     * Kept as a field so checkAndRetry can reload the same URL; each image render overwrites it
     * with the ad's first URL.
     */
    private String mImgUrl;

    /**
     * Limits tryAndShow(Bitmap, ImageView) to one layout-change listener per instance when the
     * container still has zero width; once true, later zero-width calls only set the bitmap
     * without resizing.
     */
    private boolean mHasCallPreDraw = false;
    /**
     * Only the listener callback that reads 0 from getAndIncrement calls tryAndShow again, so the
     * deferred sizing runs once per instance.
     */
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);


    /**
     * 自定义圆角
     */
    private int mCusRoundCorner;
    private int mLeftTopCorner;
    private int mLeftBottomCorner;
    private int mRightTopCorner;
    private int mRightBottomCorner;

    /**
     * Receives the image or advanced view as a MATCH_PARENT child. The image path and the default
     * video path rewrite its layout height, and its post queue delivers loaded bitmaps.
     */
    protected ViewGroup bannerContainer;

    /**
     * 当前重试次数
     */
    private int mCurrentRetryTimes;


    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView) {
        this(bannerContainer, useCircleImageView, -1);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, final int cusRoundCorner) {
        this(bannerContainer, false, cusRoundCorner);
    }

    /**
     * A cusRoundCorner of 0 or less leaves the single-radius option off in generateImageView; the
     * shorter constructors pass -1.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView, final int cusRoundCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = useCircleImageView;
        this.mCusRoundCorner = cusRoundCorner;
        this.mCurrentRetryTimes = 0;
    }

    /**
     * Arguments come clockwise from the top left, while setCorners later receives left-top,
     * left-bottom, right-top, right-bottom, so each value is stored under its own corner's field
     * rather than in argument order.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, final int leftTopCorner, final int rightTopCorner,
                                final int rightBottomCorner, final int leftBottomCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = false;
        this.mIsPartCorner = true;
        this.mCusRoundCorner = -1;
        this.mLeftTopCorner = leftTopCorner;
        this.mLeftBottomCorner = leftBottomCorner;
        this.mRightTopCorner = rightTopCorner;
        this.mRightBottomCorner = rightBottomCorner;
        this.mCurrentRetryTimes = 0;
    }

    /**
     * 图片加载失败，判断是否需要重试
     */
    private void checkAndRetry(SimpleImageLoadingListener listener) {
        // The count is incremented before the check, so with MAX_RETRY_TIMES of 1 the first
        // failure retries and the second stops.
        mCurrentRetryTimes++;
        StringBuilder retryInfo = new StringBuilder(StringDecoder.decode(""))
                .append(mCurrentRetryTimes);
        //失败，判断重试次数
        if (mCurrentRetryTimes > MAX_RETRY_TIMES) {
            StringDecoder.decode("");
        } else {
            //尝试重试
            StringDecoder.decode("");
            // Retries with the same listener, so a failure of the retried load returns here and
            // meets the limit.
            startLoadImg(listener);
        }
    }

    private void startLoadImg(ImageLoadingListener listener) {
        // With no stored URL nothing is loaded and the listener is never called, so the banner
        // keeps its empty image view.
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(), listener);
        }
    }

    /**
     * 如果需要圆角样式的imageView,则在这里自己实现
     */
    protected ImageView generateImageView() {
        ImageView imageView;
        // The options are checked in the order circle, single radius, per-corner, so an earlier
        // one wins when several are set.
        if (mUseCircleImageView) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            imageView = roundImageView;
            roundImageView.setAutoCircle(true);
        } else if (mCusRoundCorner > 0) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            imageView = roundImageView;
            roundImageView.setCusCorner(mCusRoundCorner);
        } else if (mIsPartCorner) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            imageView = roundImageView;
            roundImageView.setCorners(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }
        // CENTER_CROP is the default; tryAndShow switches it to FIT_XY when the height follows the
        // bitmap's own ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {
        // Nothing is added when either the container or the ad is null.
        if (bannerContainer == null || ad == null) {
            return;
        }
        final View advancedView = ad.getAdvancedView();
        if (advancedView != null) {
            // addView throws IllegalStateException for a child that still has a parent, which is
            // why this call comes first.
            ViewUtils.removeParent(advancedView);
            bannerContainer.addView(advancedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            final int currentVideoMode = videoMode;
            if (currentVideoMode == VideoMode.DEFAULT_MODE) {
                tryAndShow(advancedView);
            } else if (currentVideoMode == VideoMode.MODE_1) {
                tryAndShow1(advancedView);
            }
            return;
        }
        final List<String> imageUrlList = ad.getImageUrlList();
        // An ad with neither an advanced view nor image URLs leaves the container unchanged.
        if (imageUrlList == null || imageUrlList.size() == 0) {
            return;
        }
        final ImageView imageView = generateImageView();
        mImgUrl = imageUrlList.get(0);
        String imgUrlInfo = StringDecoder.decode("") + mImgUrl;
        startLoadImg(new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Posting to the container queues the sizing and setImageBitmap on the view's UI
                // thread.
                bannerContainer.post(() -> showBitmap(loadedImage, imageView));
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Passing this reuses the same anonymous listener, so a retry that succeeds still
                // ends in showBitmap.
                checkAndRetry(this);
            }

            private void showBitmap(Bitmap bitmap, ImageView imageView) {
                tryAndShow(bitmap, imageView);
            }
        });
        // The image view is attached before its bitmap arrives, so it is already in the layout
        // when tryAndShow needs a layout-change callback from it.
        bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * @param imageStyle see {@link ImageStyle}
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        mImageStyle = imageStyle;
    }

    /**
     * @param videoMode see {@link VideoMode}
     */
    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
    }




    /**
     * 如果是图片，需要在这里自行判断图片大小并等比缩放
     */
    protected void tryAndShow(final Bitmap bitmap, final ImageView imageView) {
        StringDecoder.decode("");
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        // A zero width means the container has not been laid out yet; that case defers the resize
        // to a layout-change callback on the image view.
        final int containerWidth = bannerContainer.getWidth();
        if (containerWidth != 0) {
            // For example, a container 1080 wide gives 1080 / (16/9) = 607 after truncation.
            int stdHeight = (int)(containerWidth / DEFAULT_RATIO);
            final double widthHeightRatio = (double)bitmapWidth / bitmapHeight;
            // With the container 1080 wide, a 1200x600 bitmap (ratio 2.0) gets 540 with FIT_XY. A
            // 400x600 bitmap (ratio 0.67) under HORIZONTAL takes the first branch and gets 607
            // with CENTER_CROP kept. Under other styles, every bitmap uses its own ratio.
            final int finalHeight;
            //判断是否需要修改图片大小：当前认为竖版图会变形，图片填充，当然，如果竖图可根据需求，填充下方的留白
            if (mImageStyle == ImageStyle.HORIZONTAL && widthHeightRatio <= (4 / 5.0)) {
                //竖图，默认为高度为标准高度
                finalHeight = stdHeight;

                String heightInfo = StringDecoder.decode("") + finalHeight;
            } else {
                finalHeight = (int)(containerWidth / widthHeightRatio);
                //按图片比例计算高度，图片拉伸填充
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                String heightInfo = StringDecoder.decode("") + finalHeight;
            }
            String sizeInfo = StringDecoder.decode("") + bitmapWidth
                    + StringDecoder.decode("") + bitmapHeight
                    + StringDecoder.decode("") + containerWidth
                    + StringDecoder.decode("") + finalHeight;
            // The height is always written, but requestLayout is asked for only when the result
            // differs from the standard 16:9 height.
            bannerContainer.getLayoutParams().height = finalHeight;
            if (stdHeight != finalHeight) {
                String resizeInfo = StringDecoder.decode("") +
                        stdHeight + StringDecoder.decode("") + finalHeight;
                bannerContainer.requestLayout();
            }
        } else if (!mHasCallPreDraw) {
            StringDecoder.decode("");
            // Set before the listener is added, so repeated zero-width calls do not stack
            // listeners.
            mHasCallPreDraw = true;
            //监听变化
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    StringDecoder.decode("");
                    String layoutInfo = StringDecoder.decode("") + left + StringDecoder.decode("") + top
                            + StringDecoder.decode("") + right + StringDecoder.decode("") + bottom;
                    // Removed on the first callback, so later layout changes do not trigger
                    // another resize.
                    imageView.removeOnLayoutChangeListener(this);
                    if (mPreDrawTimes.getAndIncrement() == 0) {
                        tryAndShow(bitmap, imageView);
                    }
                }
            });
        }
        // Runs on every path, so the bitmap shows at once even when sizing is deferred; the
        // deferred call sets it again.
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Waits for a layout pass that gives the ad view a non-zero size, then sets the container
     * height from a ratio chosen by source orientation and mImageStyle.
     */
    protected void tryAndShow(final View advancedView) {
        //监听变化
        advancedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int srcWidth = advancedView.getWidth();
                final int srcHeight = advancedView.getHeight();
                // A zero size means the view is not laid out yet; the listener stays registered
                // and tries again on the next global layout.
                if (srcWidth == 0 || srcHeight == 0) {
                    return;
                }
                advancedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final double widthHeightRatio = (double)srcWidth / srcHeight;
                // Landscape sources keep their own ratio under HORIZONTAL and get 9:16 otherwise.
                // Portrait or square sources get 16:9 under HORIZONTAL and keep their own ratio
                // otherwise. For example, a 720x1280 source under HORIZONTAL in a 1080-wide
                // container gives 1080 / (16/9) = 607.
                final double realRatio = (srcHeight < srcWidth) ? ((mImageStyle == ImageStyle.HORIZONTAL) ? widthHeightRatio : (9.0f / 16)) :
                        ((mImageStyle == ImageStyle.HORIZONTAL) ? (16.0f / 9) : widthHeightRatio);

                final int containerWidth = bannerContainer.getWidth();
                final int containerHeight = bannerContainer.getHeight();
                final int finalHeight = (int)(containerWidth / realRatio);

                StringDecoder.decode("");
                String srcSizeInfo = StringDecoder.decode("") + srcWidth
                        + StringDecoder.decode("") + srcHeight;
                StringDecoder.decode("");
                String containerSizeInfo = StringDecoder.decode("") + containerWidth
                        + StringDecoder.decode("") + containerHeight;
                // The listener is already removed, so this resize happens at most once per render;
                // the new container height then bounds the MATCH_PARENT ad view.
                if (finalHeight != containerHeight) {
                    StringDecoder.decode("");
                    String resizeInfo = StringDecoder.decode("") + containerHeight + StringDecoder.decode("") + finalHeight;
                    bannerContainer.getLayoutParams().height = finalHeight;
                    bannerContainer.requestLayout();
                }
            }
        });
    }

    /**
     * Resizes the ad view itself, or the inner media view of a MediaViewLayout, instead of the
     * container, fitting portrait sources into a 16:9 height at their own width-to-height ratio.
     */
    protected void tryAndShow1(final View advancedView) {
        //监听变化
        advancedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                View realAdvView = advancedView;
                if (realAdvView instanceof MediaViewLayout) {
                    // The media sits in the inner view, so that view's size is measured and
                    // changed instead of the wrapper's.
                    realAdvView = ((MediaViewLayout)realAdvView).getMediaViewLayout();
                }
                final int srcWidth = realAdvView.getWidth();
                final int srcHeight = realAdvView.getHeight();
                if (srcWidth == 0 || srcHeight == 0) {
                    return;
                }
                boolean isPortrait = srcHeight >= srcWidth;
                final double srcRatio = (double)srcWidth / srcHeight;
                // At container width 1080, a 1280x720 source keeps ratio 1.78, giving height 607
                // and width 1079. A 720x1280 source uses 16:9 for height 607 and its own 0.5625
                // ratio for width 341, leaving space at the sides for the background color.
                final double realRatio =(srcHeight < srcWidth) ?
                        srcRatio: 16.0f / 9;

                final int containerWidth = bannerContainer.getWidth();
                final int containerHeight = bannerContainer.getHeight();
                final int finalHeight = (int)(containerWidth / realRatio);
                final int finalWidth = (int)(finalHeight * srcRatio);

                StringDecoder.decode("");
                String srcSizeInfo = StringDecoder.decode("") + srcWidth
                        + StringDecoder.decode("") + srcHeight;
                StringDecoder.decode("");
                String containerSizeInfo = StringDecoder.decode("") + containerWidth
                        + StringDecoder.decode("") + containerHeight;
                // The listener is removed only after a resize, so while the sizes already match it
                // keeps running on every global layout.
                if (finalHeight != containerHeight || finalWidth != containerWidth) {
                    StringDecoder.decode("");
                    String resizeInfo = StringDecoder.decode("") + containerHeight + StringDecoder.decode("") + finalHeight;
                    realAdvView.getLayoutParams().height = finalHeight;

                    // A computed width of zero is not applied, leaving the view's existing width
                    // in place.
                    if (finalWidth != 0) {
                        realAdvView.getLayoutParams().width = finalWidth;
                    }
                    //竖向素材设置背景色
                    if (isPortrait) {
                        advancedView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                    }
                    bannerContainer.requestLayout();
                    advancedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * 视频播放样式
     */
    public @interface VideoMode{
        int DEFAULT_MODE = 0;
        int MODE_1 = 1;
    }
}
