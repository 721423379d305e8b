/*
 * Opens a web page screen through ARouter. openPage builds a route from a decoded path, attaches
 * the url, title and onlyUseWeb flag as extras under decoded keys, and navigates. openDefaultPage
 * calls openPage with an empty url, true and a decoded title.
 */
package com.quavafen.stepaward.business.web;

import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

public class WebRouter {
    public static void openDefaultPage() {
        openPage("", true, StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void openPage(String url, boolean onlyUseWeb, String title) {
        ARouter.getInstance().build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), url)
                .withString(StringDecoder.decode(""), title)
                .withBoolean(StringDecoder.decode(""), onlyUseWeb)
                .navigation();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
