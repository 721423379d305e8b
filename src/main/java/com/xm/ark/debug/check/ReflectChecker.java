/*
 * Looks up a class by a decoded name and, if it exists, calls a declared no-argument method on it
 * to get a version string, recorded as an info entry. It then adds a warning from getFallbackKey,
 * with this checker's suffix appended by addValue. If the class is missing, only the default info
 * entry is added, with the suffix, and check returns early.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ReflectChecker extends BaseChecker {
    ReflectChecker(BaseChecker next) {
        super(next);
    }

    @Override
    String getSuffix() {
        String suffix = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return suffix;
    }

    @Override
    public void check(Context context) {
        int i = 0;
        try {
            Class<?> moduleClass = Class.forName(StringDecoder.decode(""));
            try {
                Method method = moduleClass.getDeclaredMethod(StringDecoder.decode(""));
                // The result is cast to String; a method returning another type throws
                // ClassCastException, which none of these catches handle.
                String version = (String) method.invoke(moduleClass);
                addInfo(getKey(), version);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            }
        } catch (ClassNotFoundException e) {
            addInfoForKey(getKey());
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // Reached whenever the class exists, even if finding or calling the method failed, so this
        // warning is added in both cases.
        addValue(getFallbackKey());
        for (; i < 10; i++) {}
    }

    @Override
    String getKey() {
        String key = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return key;
    }

    String getFallbackKey() {
        String key = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return key;
    }
}
