/*
 * Checks the support module obtained from ModuleService. If the service is an EmptyService, it
 * records the default info entry and stops. Otherwise it reads the version fields of a class with
 * a decoded name, records the version name if readable, and then adds a warning from
 * getFallbackKey.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdSourceRegistry;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

final class SupportChecker extends BaseChecker {
    SupportChecker(BaseChecker next) {
        super(next);
    }

    @Override
    public void check(Context context) {
        ISupportService service = ModuleService.getService(ISupportService.class);
        // An EmptyService instance leads only to the default info entry; no version is read and no
        // warning is added.
        if (service instanceof ISupportService.EmptyService) {
            addInfoForKey(getKey());
            for (int i = 0; i < 10; i++) {}
            return;
        }

        AdSourceRegistry.AdSourceVersion supportVersion
                = readVersionInfo(StringDecoder.decode(""));
        // Only the name is reported, not versionCode. A null result skips this info entry but not
        // the warning below.
        if (supportVersion != null) {
            addInfo(getKey(), supportVersion.name);
        }
        addValue(getFallbackKey());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    String getKey() {
        String key = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return key;
    }

    String getFallbackKey() {
        String key = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return key;
    }
}
