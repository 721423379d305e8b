/*
 * Reads values through a class loaded by reflection and static methods whose names are decoded at
 * run time, returning a default or false whenever anything fails. readSystemProperty calls a
 * one-argument string method with the property name and maps a null or empty result to the
 * default. extractProperty cuts a substring out of one property value, using another value as the
 * start marker and the first opening parenthesis as the end.
 */
package com.obraren.tool.utils;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

/**
 * 通过反射调用静态方法读取属性值的工具
 */
public class SystemPropertyUtils {

    /**
     * Any Throwable, including a null result that makes toString fail, makes this return false
     * without logging; the comparison ignores case.
     */
    public static boolean isPropertyMatch() {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method getMethod = clazz.getMethod(StringDecoder.decode(""));
            Object rst = getMethod.invoke(clazz);
            return StringDecoder.decode("").equalsIgnoreCase(rst.toString());
        } catch (Throwable e) {
        }
        return false;
    }

    public static String getSystemProperty() {
        String result = readSystemProperty(StringDecoder.decode(""), "");
        return result;
    }

    /**
     * If the value were "abcXYZ 1.2(build)" and the marker "XYZ", start is 3 and end is 10, giving
     * "XYZ 1.2". A missing marker, a missing parenthesis, or a parenthesis before the marker gives
     * an empty string.
     */
    public static String extractProperty() {
        String value = readSystemProperty(StringDecoder.decode(""), "");
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        int start = value.indexOf(getSystemProperty());
        int end = value.indexOf('(');
        if (start == -1 || end == -1 || start >= end) {
            return "";
        }
        return value.substring(start, end);
    }

    private static String readSystemProperty(String propertyName, String defaultValue) {
        String propertyValue = defaultValue;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method getMethod = clazz.getDeclaredMethod(StringDecoder.decode(""), String.class);

            // For a static method the receiver argument is ignored, so passing clazz has no
            // effect.
            propertyValue = (String) getMethod.invoke(clazz, propertyName);

            if (TextUtils.isEmpty(propertyValue)) {
                propertyValue = defaultValue;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            propertyValue = defaultValue;
        }
        return propertyValue;
    }

}
