/*
 * Clears the shared manager's model list and returns the manager so a caller can chain addModel
 * calls, while tag registrations are kept.
 */
package com.xm.ark.debugtools;

import android.content.Context;
import android.os.Build;

public class DebugToolHelper {
    public static DebugModelManager resetManager(Context context) {
        DebugModelManager manager = DebugModelManager.getInstance(context).clearModels();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return manager;
    }
}
