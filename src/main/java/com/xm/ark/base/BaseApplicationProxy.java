/*
 * Static holder for the Application; init must run before getContext, which otherwise throws
 * IllegalStateException.
 */
package com.xm.ark.base;

import android.app.Application;
import android.content.Context;

import com.obraren.step_obraren.StringDecoder;

public class BaseApplicationProxy {

    private static Application sApplication;

    public static Context getContext() {
        if (sApplication == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        return sApplication.getApplicationContext();
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
