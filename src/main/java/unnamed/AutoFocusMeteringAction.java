/*
 * Camera2 action that resets autofocus. It sets the AF region to the given area when the device
 * reports at least one AF region. It cancels an AF trigger that the last capture result shows as
 * started. The request builder is applied only when one of those two changes was made. Finally it
 * sets the state to Integer.MAX_VALUE in every case.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.engine.action.ActionHolder;
import com.otaliastudios.cameraview.engine.meter.BaseReset;

@RequiresApi(21)
public class AutoFocusMeteringAction extends BaseReset {

    private final static CameraLogger logger = CameraLogger.create(AutoFocusMeteringAction.class.getSimpleName());

    public AutoFocusMeteringAction() {
        super(true);
    }

    @Override
    protected void onStarted(@NonNull ActionHolder context, @Nullable MeteringRectangle area) {
        // The default of 0 means that a device lacking this characteristic is treated as having no
        // AF regions, so the area is ignored.
        boolean hasAfRegion = readCharacteristic(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 0) > 0;
        boolean hasRegionStart = false;
        if (area != null && hasAfRegion) {
            hasRegionStart = true;
            context.getBuilder(this).set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[] { area });
        }
        CaptureResult result = context.getLastResult(this);
        // Without a last result the trigger is unknown, so no cancel is sent.
        Integer afTrigger = result == null ? null : result.get(CaptureResult.CONTROL_AF_TRIGGER);
        logger.i("onStarted:", "last focus trigger is", afTrigger);
        if (afTrigger != null && afTrigger == CameraMetadata.CONTROL_AF_TRIGGER_START) {
            // Cancel the previous trigger
            context.getBuilder(this).set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            hasRegionStart = true;
        }
        // Skipping apply when nothing changed avoids sending an identical request.
        if (hasRegionStart) {
            // Apply the updated request
            context.applyBuilder(this);
        }
        // Runs whether or not a request was applied, so the action finishes even on devices
        // without AF regions.
        setState(Integer.MAX_VALUE);
    }
}
