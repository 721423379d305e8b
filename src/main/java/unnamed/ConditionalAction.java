package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Base class for a conditional action. Subclasses must specify
 * the conditions in which thew action can be performed.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class ConditionalAction extends BaseAction {

    @Override
    protected final void onProcess(@NonNull ActionContext context) {
        super.onProcess(context);
        boolean completed = isCompleted(context);
        if (canPerform(context) && !completed) {
            perform(context);
        } else {
            setProgress(Integer.MAX_VALUE);
        }
    }

    /**
     * Called when we should perform the action.
     *
     * @param context the action context
     */
    @SuppressWarnings("WeakerAccess")
    protected abstract void perform(@NonNull ActionContext context);

    /**
     * Whether we can perform the action at this point in time.
     *
     * @param context the action context
     * @return whether the action can be performed
     */
    @SuppressWarnings("WeakerAccess")
    protected abstract boolean canPerform(@NonNull ActionContext context);

    /**
     * Implementing this method, subclasses should return true if the action is already
     * done and can be skipped. For example, this could return whether a file has already
     * been processed.
     *
     * @param context the action context
     * @return whether the action is already completed or can be skipped
     */
    @SuppressWarnings("WeakerAccess")
    protected abstract boolean isCompleted(@NonNull ActionContext context);
}
