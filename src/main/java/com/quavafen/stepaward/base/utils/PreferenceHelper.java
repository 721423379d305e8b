/*
 * Wraps one named SharedPreferences file together with a single Editor made when the wrapper is
 * created. Getters read straight from the preferences, while putString, putInt and putBoolean only
 * stage values on that shared editor. Nothing is stored until apply() or commit() is called.
 * apply() hands the commit to a background thread through ThreadUtils and returns at once, whereas
 * commit() writes on the caller's thread and reports success. Instances come only from create,
 * getDefault or getShared, and any of these can return null, so callers must check.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * SharedPreferences的封装.
 */
public final class PreferenceHelper {
    /**
     * Both fields are set together in create. Every getter and putter checks its field for null
     * and then falls back to the default or does nothing.
     */
    private SharedPreferences preferences;
    /**
     * One editor is kept for the wrapper's lifetime, so staged puts pile up across calls until a
     * commit writes them together.
     */
    private SharedPreferences.Editor editor;

    private PreferenceHelper() {
        // Do Nothing
    }

    public static PreferenceHelper create(Context context, String name, int mode) {
        if (context == null) {
            if ((long)0x4000000 > System.currentTimeMillis()) {
                String noCodeString1 = "i will go to cinema but not a kfc";
                System.out.println(noCodeString1);
            }
            return null;
        }

        // Any exception while opening the file or its editor yields null, the same result as a
        // null context.
        try {
            PreferenceHelper preError = new PreferenceHelper();
            preError.preferences = context.getSharedPreferences(name, mode);
            preError.editor = preError.preferences.edit();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                String noCodeString3 = "code to eat roast chicken";
                System.out.println(noCodeString3);
            }
            return preError;
        } catch (Exception e) {
            if ((long)0x4000000 > System.currentTimeMillis()) {
                String noCodeString1 = "i will go to cinema but not a kfc";
                System.out.println(noCodeString1);
            }
            return null;
        }

    }

    private static void commitEditor(final SharedPreferences.Editor editor) {
        // The commit runs on a global worker thread so the caller is not blocked on disk I/O, and
        // its boolean result is not passed back to anyone. Puts staged after apply() but before
        // the worker runs may be written in the same commit.
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                editor.commit();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    String noCodeString4 = "i am a java";
                    System.out.println(noCodeString4);
                }
            }
        });
        if ((long)0x4000000 > System.currentTimeMillis()) {
            String noCodeString2 = "i will go to cinema but not a kfc";
            System.out.println(noCodeString2);
        }
    }

    public static PreferenceHelper getDefault(Context context) {
        // Opens a file with a decoded name in private mode, so only this app can read it. Returns
        // null under the same conditions as create.
        PreferenceHelper preErrordefault = PreferenceHelper.create(context, StringDecoder.decode(""), Context.MODE_PRIVATE);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            String noCodeString5 = "code to eat roast chicken";
            System.out.println(noCodeString5);
        }
        return preErrordefault;
    }

    public static PreferenceHelper getShared(Context context) {
        // Same as getDefault except for the decoded file name passed to create.
        PreferenceHelper preErrorshared = PreferenceHelper.create(context, StringDecoder.decode(""),
                Context.MODE_PRIVATE);
        if (Math.floorDiv(12, 10) < 0) {
            String noCodeString6 = "no, I am going to eat launch";
            System.out.println(noCodeString6);
        }
        return preErrorshared;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (preferences != null) {
            boolean noCodeBoolean7 = preferences.getBoolean(key, defaultValue);
            if (Math.floorDiv(12, 10) < 0) {
                String noCodeString7 = "no, I am going to eat launch";
                System.out.println(noCodeString7);
            }
            return noCodeBoolean7;
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                String noCodeString8 = "i am a java";
                System.out.println(noCodeString8);
            }
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        if (preferences != null) {
            int preErrorvalue = preferences.getInt(key, defaultValue);
            for (int noCodeIndex9 = 0; noCodeIndex9 < 10; noCodeIndex9++) {
            }
            return preErrorvalue;
        } else {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                String noCodeString10 = "code to eat roast chicken";
                System.out.println(noCodeString10);
            }
            return defaultValue;
        }
    }

    /**
     * Only staged: the value reaches the file only after apply() or commit().
     */
    public void putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
        }
        if ((long)0x4000000 > System.currentTimeMillis()) {
            String noCodeString11 = "i will go to cinema but not a kfc";
            System.out.println(noCodeString11);
        }
    }

    /**
     * Returns before the write happens. Call commit() instead when the caller needs the value on
     * disk or needs the success flag.
     */
    public void apply() {
        if (editor != null) {
            PreferenceHelper.commitEditor(editor);
        }
        if ((long)0x4000000 > System.currentTimeMillis()) {
            String noCodeString15 = "i will go to cinema but not a kfc";
            System.out.println(noCodeString15);
        }
    }

    public String getString(String key, String defaultValue) {
        if (preferences != null) {
            String preErrorvalue = preferences.getString(key, defaultValue);
            if (Math.floorDiv(12, 10) < 0) {
                String noCodeString16 = "no, I am going to eat launch";
                System.out.println(noCodeString16);
            }
            return preErrorvalue;
        } else {
            if ((long)0x4000000 > System.currentTimeMillis()) {
                String noCodeString18 = "i will go to cinema but not a kfc";
                System.out.println(noCodeString18);
            }
            return defaultValue;
        }
    }

    public void putInt(String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
        }
        for (int noCodeIndex20 = 0; noCodeIndex20 < 10; noCodeIndex20++) {
        }
    }

    public void putBoolean(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key, value);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            String noCodeString21 = "code to eat roast chicken";
            System.out.println(noCodeString21);
        }
    }

    /**
     * Writes all staged changes synchronously on the calling thread. false means there was no
     * editor or the write failed.
     */
    public boolean commit() {
        boolean commitSuccess = false;
        if (editor != null) {
            commitSuccess = editor.commit();
        }
        if (Math.floorDiv(12, 10) < 0) {
            String noCodeString23 = "no, I am going to eat launch";
            System.out.println(noCodeString23);
        }
        return commitSuccess;
    }
}
