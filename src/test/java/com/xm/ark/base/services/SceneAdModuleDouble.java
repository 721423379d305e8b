package com.xm.ark.base.services;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Tests' scene-ad module (its implementation is outside this build), put in ModuleService's registry: it gives the
 * context that the test names; its other answers are defaults (false, 0, null).
 */
public final class SceneAdModuleDouble {

    private SceneAdModuleDouble() {
    }

    public static void register(Context context) throws ReflectiveOperationException {
        Object sceneAdService = Proxy.newProxyInstance(SceneAdModuleDouble.class.getClassLoader(), new Class<?>[]{IModuleSceneAdService.class},
                (proxy, method, args) -> method.getReturnType() == Context.class ? context
                        : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
        services().put(IModuleSceneAdService.class.getCanonicalName(), sceneAdService);
    }

    public static void unregister() throws ReflectiveOperationException {
        services().remove(IModuleSceneAdService.class.getCanonicalName());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> services() throws ReflectiveOperationException {
        Field services = ModuleService.class.getDeclaredField("sModuleServiceMap");
        services.setAccessible(true);
        return (Map<String, Object>) services.get(null);
    }
}
