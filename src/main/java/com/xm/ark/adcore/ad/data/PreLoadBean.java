/*
 * Maps the preload configuration for Fastjson. The key count becomes adLoadQueueSize, and
 * positionList becomes AdConfigBean entries, each pairing a positionId with a mixPositionId.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class PreLoadBean {
    /**
     * A primitive int, so a missing count leaves it at 0.
     */
    @JSONField(name = "count")
    public int adLoadQueueSize;
    
    @JSONField(name = "positionList")
    public List<AdConfigBean> positionList;
    public static class AdConfigBean {
        @JSONField(name = "positionId")
        public String adPosId;
        
        @JSONField(name = "mixPositionId")
        public String vAdPosId;
        
        /**
         * Joins decoded prefixes with each id, then adds a quote after each id and a closing
         * brace; a null id shows up as "null".
         */
        @Override
        public String toString() {
            return StringDecoder.decode("") + adPosId + '\'' +
                    StringDecoder.decode("") + vAdPosId + '\'' +
                    '}';
        }
    }
}
