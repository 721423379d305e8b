/*
 * Static registry for a single Callback2 listener: notifyFinished forwards onFinished, and
 * setEnabled stores the flag and then calls init; both do nothing while no listener is set.
 */
package unnamed;

public class CallbackRegistry {
    private static Callback2 listener;
    private static boolean enabled;

    public interface Callback2 {
        void init();
        void onFinished();
    }

    public static void notifyFinished() {
        if (listener != null) {
            listener.onFinished();
        }
    }

    public static void setEnabled(boolean enabled) {
        CallbackRegistry.enabled = enabled;
        if (listener != null) {
            listener.init();
        }
    }

}
