/*
 * Lazily creates one shared third-party statistics implementation and caches it for the whole
 * process. The class to use comes from the scene ad service. DefaultStatistics is used when the
 * service's scene ad parameters are empty, when no class is configured, or when reflective
 * instantiation throws.
 */
package com.xm.ark.statistics.third_party;

import android.os.Build;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

public class StatisticsProvider {

    /**
     * Volatile, so the double-checked read in getStatistics sees a fully constructed instance.
     */
    private static volatile IThirdPartyStatistics statistics = null;


    private static void createStatistics() {
        final IModuleSceneAdService serviceProvider = ModuleService.getService(IModuleSceneAdService.class);
        if (serviceProvider.isSceneAdParamEmpty() || serviceProvider.getThirdPartyStatisticsClass() == null) {

            statistics = new DefaultStatistics();
        } else {
            Class<? extends IThirdPartyStatistics> clazz = serviceProvider.getThirdPartyStatisticsClass();
            try {
                // Needs an accessible no-arg constructor; any exception thrown here falls back to
                // DefaultStatistics.
                statistics = clazz.newInstance();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            } catch (Exception ignored) {
                statistics = new DefaultStatistics();
            }
        }


        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static IThirdPartyStatistics getStatistics() {
        if (statistics == null) {
            // Locks on the interface's Class object. The second null check stops two threads that
            // both passed the first check from each creating an instance.
            synchronized (IThirdPartyStatistics.class) {
                if (statistics == null) {
                    createStatistics();
                }
            }
        }


        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return statistics;
    }
}
