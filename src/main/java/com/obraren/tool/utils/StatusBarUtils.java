/*
 * Switches the status bar between its light and dark look through reflection. The members it needs
 * are looked up once by decoded names in the static block and cached in fields that stay null or 0
 * if the lookup fails. setStatusBarDark first tries an Activity method that takes a boolean. If
 * that method was not found, it falls back to setWindowLightStatus. Below API level M, that method
 * sets a bit in the window layout params by field name. On M and later, it sets a bit in the decor
 * view's system UI visibility and writes 0 to a layout flags field.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Utilities to make it easy to access hidden status bar related functions.
 */
public class StatusBarUtils {
    private static Method activityIntMethod;
    private static Method lightStatusMethod;
    private static Field layoutFlagsField;
    /**
     * Stays 0 if the View field is missing; OR-ing or clearing 0 leaves the visibility unchanged,
     * so setViewLightStatus then does nothing.
     */
    private static int lightStatusBarFlag;

    static {
        try {
            activityIntMethod = Activity.class.getMethod(StringDecoder.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            lightStatusMethod = Activity.class.getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            layoutFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) reads the value of a static field.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * dark is passed straight to the Activity method; the window fallback runs only when that
     * method was not found and best is true, not when the invoke fails.
     */
    private static void setStatusBarLight(Activity activity, boolean dark, boolean best) {
        if (lightStatusMethod != null) {
            try {
                lightStatusMethod.invoke(activity, dark);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (best) {
            setWindowLightStatus(activity.getWindow(), dark);
        }
    }

    /**
     * Reads the int value of the field named flagName as a bit mask, then sets or clears those
     * bits in a second decoded field of the same params object. Returns true only when the stored
     * value changed: setting mask 0x10 on flags 0x00 stores 0x10 and returns true, while clearing
     * it from 0x00 returns false. getDeclaredField only sees fields declared on the exact runtime
     * class.
     */
    private static boolean updateLayoutFlag(WindowManager.LayoutParams lp, String flagName,
                                            boolean on) {
        boolean result = false;
        try {
            Field field = lp.getClass().getDeclaredField(flagName);
            field.setAccessible(true);
            int bits = field.getInt(lp);
            field = lp.getClass().getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            int newFlags = field.getInt(lp);
            if (on) {
                newFlags |= bits;
            } else {
                newFlags &= ~bits;
            }
            // Writes back only when a bit changed, so repeated calls leave the params untouched.
            if (newFlags != field.getInt(lp)) {
                field.setInt(lp, newFlags);
                result = true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setWindowLightStatus(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            updateLayoutFlag(window.getAttributes(), StringDecoder.decode(""), dark);
        } else {
            final View view = window.getDecorView();
            if (view != null) {
                setViewLightStatus(view, dark);
                // Writes 0 into the cached layout flags field; applyLayoutFlags skips
                // setAttributes when the field already holds 0.
                applyLayoutFlags(window, 0);
            }
        }
    }

    private static void setViewLightStatus(View view, boolean dark) {
        int vis = view.getSystemUiVisibility();
        if (dark) {
            vis |= lightStatusBarFlag;
        } else {
            vis &= ~lightStatusBarFlag;
        }
        // Compares against the current value so that setSystemUiVisibility is called only when the
        // bit changed.
        if (vis != view.getSystemUiVisibility()) {
            view.setSystemUiVisibility(vis);
        }
    }

    private static void applyLayoutFlags(Window window, int flag) {
        final WindowManager.LayoutParams winParams = window.getAttributes();
        // Does nothing if the field lookup failed in the static block.
        if (layoutFlagsField != null) {
            try {
                final int bits = layoutFlagsField.getInt(winParams);
                if (bits != flag) {
                    layoutFlagsField.set(winParams, flag);
                    window.setAttributes(winParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setStatusBarDark(Activity activity, boolean dark) {
        // Public entry point; best is always true here, so the window fallback is allowed.
        setStatusBarLight(activity, dark, true);
    }

}
