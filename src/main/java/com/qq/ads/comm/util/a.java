package com.qq.ads.comm.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告回调函数有效性检查
 *
 *
 */
public class a {
    private static final Map<String, Boolean> resultCache = new HashMap<>();

    private static boolean hasMethod(Class objClazz, String methodName, Class... parameterTypes) {
        String key;
        if (objClazz == null) {
            key = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(objClazz.getName());
            sb.append("#");
            sb.append(methodName);
            for (Class clazz : parameterTypes) {
                sb.append("_");
                sb.append(clazz.getName());
            }
            key = sb.toString();
        }
        Boolean o = resultCache.get(key);
        if (o == null) {
            try {
                objClazz.getDeclaredMethod(methodName, parameterTypes);
                resultCache.put(key, true);
                return true;
            } catch (NoSuchMethodException e) {}
        }
        else {
            return Boolean.TRUE.equals(o);
        }
        resultCache.put(key, false);
        return false;
    }

    public static boolean a(Object object) {
        if (object == null) {
            return false;
        }
        return hasMethod(object.getClass(), "onRenderFail");
    }

    public static boolean b(Object object) {
        if (object == null) {
            return false;
        }
        return hasMethod(object.getClass(), "onRenderSuccess");
    }

}
