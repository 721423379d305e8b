/*
 * Finds a class nested in the type arguments of an interface that a class declares directly.
 * resolveTypeArgument picks that interface by index and checks that each TypeArgument's position
 * equals its list index. resolveType then descends one nesting level per list entry, taking the
 * argIndex-th actual argument each time. For class Foo implements Handler<Map<String,
 * List<Integer>>> with index 0 and args [(0,0),(1,1)], level 0 gives Map<String, List<Integer>>,
 * level 1 gives List<Integer>, and the raw type List is returned.
 */
package com.obraren.tool.utils;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 泛型类解析辅助类
 * Resolves type arguments of the generic interfaces a class implements.
 */
public class GenericTypeResolver {



    /**
     * True whenever clz directly declares any interface, parameterized or not; interfaces of
     * superclasses are not listed by getGenericInterfaces.
     */
    public static boolean hasGenericInterfaces(Class clz) {

        if (null == clz) {
            return false;
        }

        Type[] types = clz.getGenericInterfaces();
        if (null == types || types.length <= 0) {
            return false;
        }

        return true;
    }



    /**
     * Follows the argument indexes in {@code args} level by level through the
     * interface at {@code interfaceIndex} and returns the class found there.
     */
    public static Class resolveTypeArgument(Class clz, int interfaceIndex,
                                            List<TypeArgument> args) {
        if (!hasGenericInterfaces(clz) || null == args || args.isEmpty()) {
            return null;
        }

        Type[] types = clz.getGenericInterfaces();
        int num = types.length;
        if (interfaceIndex < 0 || interfaceIndex >= num) {
            return null;
        }

        validatePositions(args);

        TypeArgument zeroArg = args.get(0);
        int depth = 0;
        int maxDepth = args.size();
        return resolveType(types[interfaceIndex], depth, maxDepth, false, args);
    }

    /**
     * Throws IllegalArgumentException instead of returning null, so a list such as [(0,x),(2,y)]
     * fails here.
     */
    private static void validatePositions(List<TypeArgument> args) {
        if (null == args || args.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        TypeArgument zeroArg = args.get(0);
        for (int i = 0, len = args.size(); i < len; i++) {
            if (i != args.get(i).position) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
        }
    }

    private static Class resolveType(Type type, int depth, int maxDepth,
                                     boolean fixedLook, List<TypeArgument> args) {
        // With fixedLook set, every level reuses args.get(0) and the depth limit no longer stops
        // the descent; resolveTypeArgument always passes false.
        if (fixedLook || depth < maxDepth) {
            int Looki = fixedLook ? 0 : depth;
            TypeArgument arg = args.get(Looki);
            if (type instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) type;
                int len = pt.getActualTypeArguments().length;
                if (arg.argIndex < 0 || arg.argIndex >= len) {
                    return null;
                }

                return resolveType(pt.getActualTypeArguments()[arg.argIndex], depth + 1, maxDepth,
                        fixedLook, args);
            }
        }

        // Reached when the path is used up or the type is not parameterized; a Class returns as
        // is, a parameterized type as its raw class, and wildcards, type variables or generic
        // array types give null.
        if (type instanceof Class) {
            return (Class) type;
        }

        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }

        return null;
    }

    public static Class resolveObjectTypeArgument(Object obj, int interfaceIndex,
                                                  List<TypeArgument> args) {
        if (null == obj) {
            return null;
        }

        return resolveTypeArgument(obj.getClass(), interfaceIndex, args);
    }



    public static class TypeArgument {
        // global position
        public int position;
        // argument index
        public int argIndex;

        public TypeArgument() {
            super();
        }

        public TypeArgument(int pos, int argIndex) {
            super();
            this.position = pos;
            this.argIndex = argIndex;
        }
    }

}
