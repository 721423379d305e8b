/*
 * Finds, on a background thread, the bundled privacy config entry whose categoryIn equals the
 * given value, and stores its categoryOut and content as one formatted string in MMKV. Nothing
 * runs once attribution is done or when the category is empty.
 */
package com.xm.ark.privacyAgreement;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xm.ark.adcore.utils.common.MmkvFactory;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.deviceActivate.AttributionState;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 缓存与 categoryIn 匹配的协议内容
 */
public class PrivacyAgreementCache {
    public static void cacheAgreement(String categoryIn){
        // Returns early for an attributed device or an empty category, so no thread is started.
        if (AttributionState.getInstance().isAttributed() || TextUtils.isEmpty(categoryIn)){
            return;
        }
        // The asset read and the parsing run off the calling thread, and the method returns
        // without waiting for them.
        CommonCachedExecutors.runInThread(()->{
            String s = ResourceUtils.readAssets2String(StringDecoder.decode(""));
            if (s != null) {
                try {
                    // Any exception from parsing or storing is caught below and printed, so
                    // nothing is stored and the caller is never told.
                    List<PrivacyConfigBean> array = JSON.parseArray(s, PrivacyConfigBean.class);
                    for (PrivacyConfigBean privacyConfigBean : array) {
                        if(privacyConfigBean != null){
                            // Only the first matching entry is stored; the break stops the search
                            // there.
                            if (categoryIn.equals(privacyConfigBean.categoryIn)){
                                String content = String.format(StringDecoder.decode(""),privacyConfigBean.categoryOut,privacyConfigBean.content);
                                MmkvFactory.create(StringDecoder.decode("")).encode(StringDecoder.decode(""),content);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
