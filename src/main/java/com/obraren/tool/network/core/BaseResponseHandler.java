/*
 * Shared base for request executors that turns a callback's declared generic type into a
 * ParameterizedType describing the expected response envelope, and that passes URLs and headers
 * through before a request is built. The type methods read the callback class's directly
 * implemented generic interfaces at runtime, so they rely on the callback being a concrete class
 * that names its type argument, as an anonymous class does. The URL and header helpers both read
 * the shared context field and go on only while it is unset.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;
import com.xm.ark.base.net.ServerHost;
import com.obraren.tool.utils.GenericTypeResolver;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseResponseHandler implements RequestExecutor {

    protected RequestContext context;

    /**
     * Builds ResponseBean<List<X>> for responses whose payload is an array; X comes from
     * GenericTypeResolver, given the callback and the two argument positions listed below.
     */
    protected <T> ParameterizedType resolveResponseType(IResponse<T> callback) {
        ParameterizedType type;
        Type[] types = callback.getClass().getGenericInterfaces();
        // When this test fails, the envelope falls back to ResponseBean<Object>, so the payload is
        // left untyped.
        if (types.getClass().isAssignableFrom(ParameterizedType[].class)) {
            List<GenericTypeResolver.TypeArgument> arguments = new ArrayList<>();
            arguments.add(new GenericTypeResolver.TypeArgument(0, 0));
            arguments.add(new GenericTypeResolver.TypeArgument(1, 0));

            Class outerType = List.class;
            Class<ResponseBean> targetType = ResponseBean.class;

            Class type1 = GenericTypeResolver.resolveObjectTypeArgument(callback, 0, arguments);
            ParameterizedType valueType1 = new ParameterizedTypeImpl(outerType, new Class[]{type1});
            type = new ParameterizedTypeImpl(targetType, new Type[]{valueType1});
        } else {
            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }

        return type;
    }

    protected HashMap<String, String> filterParams(HashMap<String, String> headers) {
        if (context != null) {
            // A set context is rejected.
            throw new NullPointerException();
        } else {
            return headers;
        }
    }

    /**
     * Builds ResponseBean<X> from the first type argument of the callback's first directly
     * implemented interface, e.g. a callback implementing IResponse<User> yields
     * ResponseBean<User>.
     */
    protected <T> ParameterizedType resolveBeanType(IResponse<T> callback) {
        Type[] types = callback.getClass().getGenericInterfaces();
        ParameterizedType type;
        if (types.getClass().isAssignableFrom(ParameterizedType[].class)) {
            Class<ResponseBean> targetType = ResponseBean.class;
            Type nestedType = ((ParameterizedType) types[0]).getActualTypeArguments()[0];

            // The argument must be a plain class here; an argument such as List<User> is a
            // ParameterizedType, and this cast throws ClassCastException.
            Class finalType = (Class) nestedType;
            type = new ParameterizedTypeImpl(targetType, new Type[]{finalType});
        } else {

            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }

        return type;
    }

    protected String normalizeUrl(String name) {
        if (context != null) {
            // A set context is rejected.
            throw new NullPointerException();
        } else {
            // The resolved string becomes the request URL in VolleyRequestExecutor.execute.
            return ServerHost.resolve(name);
        }
    }
}
