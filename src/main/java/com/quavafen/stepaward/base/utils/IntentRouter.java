/*
 * Turns a route key into an explicit Intent. The target class name comes from reflectively calling
 * a one-String method on a router class whose name ModuleRouter supplies, and non-empty answers
 * are kept in a static map so later lookups skip reflection.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import unnamed.ModuleRouter;

public class IntentRouter {

    /**
     * Entries are never removed. Failed lookups are not stored, so they retry reflection on every
     * call.
     */
    private static HashMap<String, String> classNameCache = new HashMap<>();

    public static String lookupClassName(String routeKey) {
        if (classNameCache.containsKey(routeKey)) {
            return classNameCache.get(routeKey);
        }

        String className = ModuleRouter.getInstance().getFourthService().getFragmentSecondary();
        try {
            Class<?> fgmtRouterClass = Class.forName(className);
            Method method = fgmtRouterClass.getMethod(StringDecoder.decode(""), String.class);
            // A new router instance is created through its no-argument constructor on every cache
            // miss.
            String targetClassName = (String) method.invoke(fgmtRouterClass.newInstance(), routeKey);
            if (!TextUtils.isEmpty(targetClassName)) {
                classNameCache.put(routeKey, targetClassName);
                return targetClassName;
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Any reflection failure or empty answer ends here with an empty string.
        return "";
    }

    /**
     * Returns null when no class name resolves, so callers must check before starting it; the
     * class is set within the app's own package.
     */
    public static Intent createRouteIntent(Context context, String routeKey){
        Intent intent = null;
        String className = lookupClassName(routeKey);
        if (!TextUtils.isEmpty(className)) {
            intent = new Intent();
            intent.setClassName(context.getPackageName(), className);
        }
        return intent;
    }

}
