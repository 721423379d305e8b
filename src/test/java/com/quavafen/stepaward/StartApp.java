package com.quavafen.stepaward;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the app under Robolectric, prints what shows and saves target/start.png.
 * -Dstart.activity=CLASS starts that activity instead of the manifest's launcher; -Dstart.agree=true agrees to the
 * privacy terms on the first screen and waits for the next one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = AppStarter.launch(System.getProperty("start.activity"));
        if (Boolean.getBoolean("start.agree")) {
            System.out.println(AppStarter.describe(activity));
            AppStarter.agree();
            Activity next = AppStarter.awaitNext(activity, 30000);
            activity = next != null ? next : activity;
        }
        for (Activity next = activity; next != null; next = AppStarter.follow(activity)) {
            activity = next;
        }
        System.out.println(AppStarter.describe(activity));
        File png = AppStarter.savePng(activity, new File(System.getProperty("user.dir"), "target/start.png"));
        System.out.println("saved " + png);
    }
}
