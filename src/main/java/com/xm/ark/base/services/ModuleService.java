/*
 * Keeps a static registry from each service interface's canonical name to an implementation class
 * name. init turns that registry into live services: it creates each one by reflection, passes it
 * the Application, and caches it for getService. register only has an effect before init, because
 * init returns early once its cache has any entry. When a registered class cannot be created, a
 * fallback class name derived from the service name is tried. If that also fails, an
 * IllegalStateException ends init.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ModuleService {

    /**
     * 服务名与实现名的map
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();

    static {
        // Seeds eight services; keys are canonical names, and Objects.requireNonNull fails fast
        // because getCanonicalName yields null for local or anonymous classes.
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ITuiaAdService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IAliSdkService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), StringDecoder.decode(""));
        // 实现类名已剥离：先登记各服务的默认实现，应用启动时 register 真正的实现
        register(ISdkConfigService.class, ISdkConfigService.EmptyService.class);
        // Because register puts under the same canonical key, these calls and the one above
        // replace the seeded values for six services, while IModuleSceneAdService and
        // IInnerBuyService keep their seeded value.
        register(ITuiaAdService.class, ITuiaAdService.EmptyService.class);
        register(IUserService.class, IUserService.EmptyService.class);
        register(ISupportService.class, ISupportService.EmptyService.class);
        register(IWeChatService.class, IWeChatService.EmptyService.class);
        register(IAliSdkService.class, IAliSdkService.EmptyService.class);
    }

    /**
     * 登记服务的实现类，须在 init 之前调用
     */
    public static void register(Class<? extends IModuleService> serviceClass, Class<? extends IModuleService> implementClass) {
        // Values use getName, the binary name that Class.forName needs, e.g.
        // com.xm.ark.base.services.ITuiaAdService$EmptyService, while keys stay canonical to match
        // getService.
        sServiceNameMap.put(serviceClass.getCanonicalName(), implementClass.getName());
    }

    /**
     * 已初始化的服务集合
     */
    private static final Map<String, IModuleService> sModuleServiceMap = new HashMap<>();

    /**
     * 获取已初始化的服务
     */
    @NonNull
    public static <T extends IModuleService> T getService(Class<T> serviceClass) {
        // Must be the same canonical-name key that init stored under.
        String canonicalName = serviceClass.getCanonicalName();
        // Null when init has not run or the service was never registered.
        IModuleService service = sModuleServiceMap.get(canonicalName);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Unchecked cast; a mismatched type surfaces as ClassCastException at the caller's
        // assignment.
        return (T) service;
    }

    /**
     * 反射创建Service；
     * 若反射创建失败，会尝试生成一个默认库；
     * 若默认库也生成失败，抛出异常。
     */
    public static void init(Application application) {
        // Any cached entry, including one left by a run that threw partway, makes later calls
        // return here.
        if (!sModuleServiceMap.isEmpty()) {
            // 防止重复初始化
            return;
        }

        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            String serviceName = entry.getKey();
            String implementName = entry.getValue();

            IModuleService moduleService;
            try {
                // Needs an accessible no-arg constructor; any exception, such as a missing class,
                // failed construction or wrong type, falls through to the fallback.
                moduleService = (IModuleService) Class.forName(implementName).newInstance();
            } catch (Exception e) {
                String msg = StringDecoder.decode("") + implementName  + StringDecoder.decode("");

                moduleService = tryGenerateDefaultImplement(serviceName);
            }

            // init runs before caching, so a service whose init throws is never stored.
            moduleService.init(application);
            sModuleServiceMap.put(serviceName, moduleService);
        }
    }

    /**
     * 尝试生成一个默认库
     * @param serviceName Service名称
     * @return Service
     */
    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String serviceName) {
        // The fallback name is the service's canonical name plus a fixed suffix.
        String implementName = serviceName + StringDecoder.decode("");
        IModuleService moduleService;
        try {
            moduleService = (IModuleService) Class.forName(implementName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // Carries the cause's message; throwing here propagates out of ModuleService.init.
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode("")
                    + implementName
                    + StringDecoder.decode("") + serviceName + StringDecoder.decode("")
                    + e.getMessage());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw exception;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return moduleService;
    }
}
