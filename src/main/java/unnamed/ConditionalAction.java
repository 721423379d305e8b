package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.engine.action.ActionHolder;
import com.otaliastudios.cameraview.engine.action.BaseAction;

/**
 * Base class for a conditional action. Subclasses must specify
 * the conditions in which thew action can be performed.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class ConditionalAction extends BaseAction {

    @Override
    protected final void onStart(@NonNull ActionHolder context) {
        super.onStart(context);
        boolean completed = isCompleted(context);
        if (canPerform(context) && !completed) {
            perform(context);
        } else {
            setState(Integer.MAX_VALUE);
        }
    }

    /**
     * Called when we should perform the action.
     *
     * @param context the action context
     */
    @SuppressWarnings("WeakerAccess")
    protected abstract void perform(@NonNull ActionHolder context);

    /**
     * Whether we can perform the action at this point in time.
     *
     * @param context the action context
     * @return whether the action can be performed
     */
    @SuppressWarnings("WeakerAccess")
    protected abstract boolean canPerform(@NonNull ActionHolder context);

    /**
     * Implementing this method, subclasses should return true if the action is already
     * done and can be skipped. For example, this could return whether a file has already
     * been processed.
     *
     * @param context the action context
     * @return whether the action is already completed or can be skipped
     */
    @SuppressWarnings("WeakerAccess")
    protected abstract boolean isCompleted(@NonNull ActionHolder context);
}
