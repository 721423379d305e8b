/*
 * Declares the Tuia ad module, which launches an ad for a scene and produces an ad source object,
 * together with a no-op EmptyService.
 */
package com.xm.ark.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

/**
 * 推啊广告服务类
 */
@Keep
public interface ITuiaAdService extends IModuleService {

    void launchTuia(Context context, String scene, int adRequestType, final SceneAdPath scenePath);

    Object generateTuiaFoxAdSource();


    @Keep
    final class EmptyService extends BaseModuleService implements ITuiaAdService {

        public static final String ERROR_MSG = StringDecoder.decode("");

        /**
         * Nothing is launched, whatever scene, adRequestType or scenePath is given.
         */
        @Override
        public void launchTuia(Context context, String scene, int adRequestType, SceneAdPath scenePath) {
          //静默
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public Object generateTuiaFoxAdSource() {
            // A fresh plain Object on each call, never null; casting it to a more specific ad
            // source type throws ClassCastException.
            Object adSource = new Object();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return adSource;
        }
    }
}
