package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * 反射读取对象的字段值（读取广告 SDK 对象内部的广告主信息）
 */
public final class FieldHelp {

    private FieldHelp() {
    }

    /**
     * @param target 对象
     * @param owner  声明该字段的类
     * @param name   字段名
     */
    public static Object getField(Object target, Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
