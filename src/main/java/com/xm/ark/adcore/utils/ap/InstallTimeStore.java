/*
 * Records a millisecond timestamp in a named shared-preferences store. saveInstallTime writes it
 * every time it is called, while ensureInstallTime writes it only when no positive value is stored
 * yet.
 */
package com.xm.ark.adcore.utils.ap;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class InstallTimeStore {
    /**
     * Overwrites any stored value with the current time, so each call moves the recorded time
     * forward.
     */
    public static void saveInstallTime(Context context) {
        SharePrefenceUtils sp = new SharePrefenceUtils(context, StringDecoder.decode(""));
        sp.putLong(StringDecoder.decode(""), System.currentTimeMillis());

        if (Build.BRAND.equals("")) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("");
            }
        }
    }
    
    public static void ensureInstallTime(Context context) {
        SharePrefenceUtils sp = new SharePrefenceUtils(context, StringDecoder.decode(""));
        long time = sp.getLong(StringDecoder.decode(""));
        // A stored value of zero or below counts as absent and gets the current time; a positive
        // value is left untouched.
        if (time <= 0) {
            sp.putLong(StringDecoder.decode(""), System.currentTimeMillis());
		}
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("");
        }
    }
}
