package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用sdk-loader-广告源 反射实例工厂
 */
public class AdComponentLoaderFactory {

    /** The ad networks' sources by source type, and their loader generators: registered in code (AdSourceManager). */
    private static final Map<String, Class<? extends AdSource>> SOURCES = new HashMap<>();
    private static final Map<Class<? extends AdSource>, Class<? extends IAdComponentLoaderGenerator>> GENERATORS = new HashMap<>();

    /**
     * Registers a network's source and its loader generator under the source type that the reflection names are
     * built from (the source class is the type followed by "Source"); returns that type.
     */
    public static String register(Class<? extends AdSource> source, Class<? extends IAdComponentLoaderGenerator> generator) {
        String sourceType = sourceType(source);
        SOURCES.put(sourceType, source);
        GENERATORS.put(source, generator);
        return sourceType;
    }

    /** The source type that register gives a network's source class (what its getSourceType answers). */
    public static String sourceType(Class<? extends AdSource> source) {
        return source.getSimpleName().substring(0, source.getSimpleName().length() - "Source".length());
    }

    static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String preloadTaskId) {
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        String targetTypeName = getTargetTypeNameBySourceType(sourceType);
        // 仅拼接日志文本，不输出
        String taskMessage = StringDecoder.decode("") + preloadTaskId + StringDecoder.decode("");
        String typeMessage = StringDecoder.decode("") + targetTypeName;
        IAdComponentLoaderGenerator componentLoaderGenerator = adSource != null && GENERATORS.containsKey(adSource.getClass())
                ? newInstance(GENERATORS.get(adSource.getClass())) : reflectGenerateInterface(targetTypeName);
        if (componentLoaderGenerator != null) {
            String generatorMessage = StringDecoder.decode("") + targetTypeName
                    + StringDecoder.decode("") + componentLoaderGenerator.getClass().getSimpleName();
            AdLoader adLoader = componentLoaderGenerator.createLoader(context, adSource, configItem, adListener, adWorkerParams, preloadTaskId);
            for (int i = 0; i < 10; i++) {}
            return adLoader;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    /**
     * 获取通用组件的共同前缀
     *
     * @param sourceType source
     * @return string
     */
    private static String getCommonComponentPackage(String sourceType) {
        String componentPackage = StringDecoder.decode("") + sourceType.toLowerCase() + StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return componentPackage;
    }

    /**
     * 根据sourceType，获取具体广告源实现类的全限类名
     *
     * @param sourceType source
     * @return TargetAdSource
     */
    private static String getTargetAdSourceFullName(String sourceType) {
        String fullName = getCommonComponentPackage(sourceType) + StringDecoder.decode("")
                + sourceType + StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fullName;
    }

    /**
     * 根据sourceType，获取具体广告源创建者类的全限类名
     *
     * @param sourceType source
     * @return TargetTypeName
     */
    private static String getTargetTypeNameBySourceType(String sourceType) {
        String typeName = getCommonComponentPackage(sourceType) + StringDecoder.decode("")
                + sourceType + StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return typeName;
    }

    /**
     * 根据class对应的全限类名，通过反射获取对应的数据类对象
     *
     * @param sourceFullName 全限类名
     * @return 对应的数据类对象
     */
    @Nullable
    private static AdSource reflectAdSource(String sourceFullName) {
        StringDecoder.decode("");
        String sourceMessage = StringDecoder.decode("") + sourceFullName;
        AdSource adSource;
        try {
            adSource = (AdSource) Class.forName(sourceFullName).newInstance();
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adSource;
    }


    /**
     * 通过反射获取广告源组件的生产者
     *
     * @param typeName 类型名称
     * @return 对应sourceType的AdComponentLoaderGenerator
     */
    @Nullable
    private static IAdComponentLoaderGenerator reflectGenerateInterface(String typeName) {
        int i = 0;
        IAdComponentLoaderGenerator generator;
        try {
            generator = (IAdComponentLoaderGenerator) Class.forName(typeName).newInstance();
        } catch (Exception e) {
            for (; i < 10; i++) {}
            return null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return generator;
    }


    @Nullable
    private static <T> T newInstance(Class<T> type) {
        try {
            return type.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static AdSource tryCreateAdSource(String sourceType) {
        AdSource adSource = SOURCES.containsKey(sourceType) ? newInstance(SOURCES.get(sourceType))
                : reflectAdSource(getTargetAdSourceFullName(sourceType));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSource;
    }
}
