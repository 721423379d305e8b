/*
 * Abstract base for CameraView picture recorders. It passes the result stub and listener straight
 * to PictureRecorder and gives subclasses a shared logger named after this class.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.picture.PictureRecorder;

public abstract class BaseCameraController extends PictureRecorder {

    protected static final CameraLogger LOG = CameraLogger.create(BaseCameraController.class.getSimpleName());

    public BaseCameraController(@NonNull PictureResult.Stub options, @Nullable PictureResultListener listener) {
        super(options, listener);
    }

}
