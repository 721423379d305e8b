/*
 * Turns CameraView XML attributes into two SizeSelector filters, one for pictures and one for
 * videos. The constructor reads each optional bound or flag from the TypedArray and collects a
 * selector for every one present. It joins them with SizeSelectors.and, or falls back to the
 * biggest size when none are set. The getters return these fixed results, so the TypedArray is
 * only needed during construction.
 */
package unnamed;

import android.content.res.TypedArray;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.R;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import java.util.ArrayList;
import java.util.List;

/**
 * Size选择逻辑
 */
public class CameraSizeOptions {

    /**
     * Combined picture filter, assigned on both constructor branches and so never null after
     * construction.
     */
    private SizeSelector pictureSize;
    /**
     * Combined video filter, built the same way from the video attributes and independent of the
     * picture filter.
     */
    private SizeSelector videoSize;

    public CameraSizeOptions(@NonNull TypedArray source) {
        // Capacity 3 is only a starting size; the list grows if more of the nine picture
        // attributes are set.
        List<SizeSelector> pictureSizes = new ArrayList<>(3);
        int minPictureWidth = R.styleable.CameraView_cameraPictureSizeMinWidth;
        // hasValue guards each bound, so the 0 default given to getInteger is never used and an
        // absent bound adds no filter.
        if (source.hasValue(minPictureWidth)) {
            pictureSizes.add(SizeSelectors.minWidth(source.getInteger(minPictureWidth, 0)));
        }
        int maxPictureWidth = R.styleable.CameraView_cameraPictureSizeMaxWidth;
        if (source.hasValue(maxPictureWidth)) {
            pictureSizes.add(SizeSelectors.maxWidth(source.getInteger(maxPictureWidth, 0)));
        }
        int minPictureHeight = R.styleable.CameraView_cameraPictureSizeMinHeight;
        if (source.hasValue(minPictureHeight)) {
            pictureSizes.add(SizeSelectors.minHeight(source.getInteger(minPictureHeight, 0)));
        }
        int maxPictureHeight = R.styleable.CameraView_cameraPictureSizeMaxHeight;
        if (source.hasValue(maxPictureHeight)) {
            pictureSizes.add(SizeSelectors.maxHeight(source.getInteger(maxPictureHeight, 0)));
        }
        int minPictureArea = R.styleable.CameraView_cameraPictureSizeMinArea;
        if (source.hasValue(minPictureArea)) {
            pictureSizes.add(SizeSelectors.minArea(source.getInteger(minPictureArea, 0)));
        }
        int maxPictureArea = R.styleable.CameraView_cameraPictureSizeMaxArea;
        if (source.hasValue(maxPictureArea)) {
            pictureSizes.add(SizeSelectors.maxArea(source.getInteger(maxPictureArea, 0)));
        }
        int pictureRatio = R.styleable.CameraView_cameraPictureSizeAspectRatio;
        if (source.hasValue(pictureRatio)) {
            // The ratio string goes through AspectRatio.parse and is matched with tolerance 0f, so
            // only sizes of exactly that ratio pass.
            pictureSizes.add(SizeSelectors.aspectRatio(AspectRatio.parse(source.getString(pictureRatio)), 0f));
        }
        // Flags are read with a false default instead of hasValue, so an unset flag and an
        // explicit false act the same.
        boolean smallestPicture = source.getBoolean(R.styleable.CameraView_cameraPictureSizeSmallest, false);
        if (smallestPicture) {
            pictureSizes.add(SizeSelectors.smallest());
        }
        boolean biggestPicture = source.getBoolean(R.styleable.CameraView_cameraPictureSizeBiggest, false);
        if (biggestPicture) {
            pictureSizes.add(SizeSelectors.biggest());
        }
        // The selectors run in the order added, each narrowing the previous result: a min width of
        // 1000 followed by biggest keeps sizes at least 1000 wide, then the largest of those.
        if (!pictureSizes.isEmpty()) {
            pictureSize = SizeSelectors.and(pictureSizes.toArray(new SizeSelector[0]));
        } else {
            // With no picture attribute set, the filter simply picks the biggest available size.
            pictureSize = SizeSelectors.biggest();
        }

        // Repeats the picture steps with the CameraVideoSize attributes, including the same
        // ordering and the same biggest fallback.
        List<SizeSelector> videoSizes = new ArrayList<>(3);
        int minVideoWidth = R.styleable.CameraView_cameraVideoSizeMinWidth;
        if (source.hasValue(minVideoWidth)) {
            videoSizes.add(SizeSelectors.minWidth(source.getInteger(minVideoWidth, 0)));
        }
        int maxVideoWidth = R.styleable.CameraView_cameraVideoSizeMaxWidth;
        if (source.hasValue(maxVideoWidth)) {
            videoSizes.add(SizeSelectors.maxWidth(source.getInteger(maxVideoWidth, 0)));
        }
        int minVideoHeight = R.styleable.CameraView_cameraVideoSizeMinHeight;
        if (source.hasValue(minVideoHeight)) {
            videoSizes.add(SizeSelectors.minHeight(source.getInteger(minVideoHeight, 0)));
        }
        int maxVideoHeight = R.styleable.CameraView_cameraVideoSizeMaxHeight;
        if (source.hasValue(maxVideoHeight)) {
            videoSizes.add(SizeSelectors.maxHeight(source.getInteger(maxVideoHeight, 0)));
        }
        int minVideoArea = R.styleable.CameraView_cameraVideoSizeMinArea;
        if (source.hasValue(minVideoArea)) {
            videoSizes.add(SizeSelectors.minArea(source.getInteger(minVideoArea, 0)));
        }
        int maxVideoArea = R.styleable.CameraView_cameraVideoSizeMaxArea;
        if (source.hasValue(maxVideoArea)) {
            videoSizes.add(SizeSelectors.maxArea(source.getInteger(maxVideoArea, 0)));
        }
        int videoRatio = R.styleable.CameraView_cameraVideoSizeAspectRatio;
        if (source.hasValue(videoRatio)) {
            videoSizes.add(SizeSelectors.aspectRatio(AspectRatio.parse(source.getString(videoRatio)), 0f));
        }
        boolean smallestVideo = source.getBoolean(R.styleable.CameraView_cameraVideoSizeSmallest, false);
        if (smallestVideo) {
            videoSizes.add(SizeSelectors.smallest());
        }
        boolean biggestVideo = source.getBoolean(R.styleable.CameraView_cameraVideoSizeBiggest, false);
        if (biggestVideo) {
            videoSizes.add(SizeSelectors.biggest());
        }
        if (!videoSizes.isEmpty()) {
            videoSize = SizeSelectors.and(videoSizes.toArray(new SizeSelector[0]));
        } else {
            videoSize = SizeSelectors.biggest();
        }
    }

    /**
     * Returns the selector built in the constructor, the same instance on every call.
     */
    @NonNull
    public SizeSelector getPictureSize() {
        return pictureSize;
    }

    @NonNull
    public SizeSelector getVideoSize() {
        return videoSize;
    }
}
