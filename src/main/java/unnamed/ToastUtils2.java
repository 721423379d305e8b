/*
 * Shows toasts with a custom layout on the UI thread while keeping one static Toast, so each new
 * message cancels the one before it. show() works only in test mode as reported by
 * DebugModeHelper, while showInUiThread shows the message whenever its text is non-empty.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.Api25Toast;
import com.obraren.tool.utils.DebugModeHelper;
import com.xm.wifi.R;

public class ToastUtils2 {

    /**
     * Holds the most recent toast; it is replaced inside the UI-thread task and read by cancel().
     */
    private static Toast toast;

    /**
     * 只有开发者模式才会显示
     */
    public static void show(Context context, String msg) {
        if (!DebugModeHelper.isTestMode()) {
            return;
        }
        showInUiThread(context, msg);
    }

    /**
     * 取消toast显示
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    private static View createToastView(Context context, CharSequence text) {
        // Inflated without a parent, and the message goes into the layout's text view.
        View view = LayoutInflater.from(context).inflate(R.layout.common_toast_image_view, null);

        TextView textV = view.findViewById(R.id.text);
        textV.setText(text);

        return view;
    }

    public static void showInUiThread(final Context context, final String text) {

        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ThreadUtils.runInUIThread(() -> {
            // Cancelling first keeps toasts from queueing behind each other.
            cancel();
            // Uses the application context and empty text, because the custom view set below
            // carries the message.
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);

            // Only on API level 25 is the toast passed to Api25Toast.hook before it is shown.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                Api25Toast.hook(toast);
            }

            toast.setView(createToastView(context, text));
            toast.show();
        }, false);
    }

}
