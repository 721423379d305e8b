/*
 * Null-and-empty checks for lists and maps, plus a reflective test of whether every declared field
 * of an object is null.
 */
package com.obraren.tool.utils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class EmptyChecks {

    /**
     * 如果list是空或者长度是零，都会返回false
     *
     * @param list
     * @return true、false
     */
    public static boolean isListNotEmpty(List<?> list) {
        if (list == null || list.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 如果对象obj是空 或者 对象obj的所有成员变量都是空则返回true
     *
     * @param obj 要检查的对象
     * @return true、false
     */
    public static boolean isAllFieldsNull(Object obj) {
        if (null == obj) {
            return true;
        }

        // Only fields declared on the runtime class itself are read, static ones included;
        // inherited fields are not checked, and a field whose read fails counts as null.
        for (Field f : obj.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            Object fieldObj = null;
            try {
                fieldObj = f.get(obj);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (null != fieldObj) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断列表是否为空
     */
    public static boolean isListEmpty(List<Object> list) {
        // The parameter is List<Object>, and since generics are invariant a List<String> cannot be
        // passed here, unlike isListNotEmpty's List<?>.
        boolean isEmpty;
        isEmpty = (list == null || list.size() == 0);
        return isEmpty;
    }
    /**
     * 判断Map是否为空
     */
    public static boolean isMapEmpty(Map<?,?> map) {
        boolean isEmpty;
        isEmpty = (map == null || map.isEmpty());
        return isEmpty;
    }
}
