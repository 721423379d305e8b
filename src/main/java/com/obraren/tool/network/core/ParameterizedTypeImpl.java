/*
 * Describes a generic type built at runtime, for code that reads generic types through reflection;
 * for example, new ParameterizedTypeImpl(ResponseBean.class, new Type[]{String.class}) stands for
 * ResponseBean<String>.
 */
package com.obraren.tool.network.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 运行时构造的泛型类型，如 ResponseBean&lt;T&gt;
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class rawType;
    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Class rawType, Type[] typeArguments) {
        this.rawType = rawType;
        this.typeArguments = typeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        // Null marks the type as top-level, with no enclosing type.
        return null;
    }
}
