package com.github.common;

import android.app.Activity;

/**
 * Stand-in for com.github.common.A1, an activity of an outside library that no registry serves: only the members
 * the code calls (whether one is showing; finish is Activity's).
 */
public class A1 extends Activity {

    private static boolean showing;

    public static void setShowing(boolean value) {
        showing = value;
    }
}
