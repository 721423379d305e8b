package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraLogger;

public abstract class BaseCameraController extends CameraController {

    protected static final CameraLogger LOG = CameraLogger.create(BaseCameraController.class.getSimpleName());

    public BaseCameraController(@NonNull com.otaliastudios.cameraview.oOOo0Ooo.OoOOO00 options, @Nullable Listener2 listener) {
        super(options, listener);
    }

}
