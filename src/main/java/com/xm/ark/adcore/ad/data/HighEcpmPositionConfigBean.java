/*
 * Maps the high-eCPM pool configuration for Fastjson. The JSON keys poolConfigs and
 * errorPoolConfigs fill two lists whose items share the HighEcpmPositionConfigItem fields. The
 * concrete item class then records which list an entry was read from.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HighEcpmPositionConfigBean {
    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> successPoolConfigs;
    
    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;
    
    /**
     * The two empty subclasses act as markers; Fastjson creates one or the other according to the
     * declared element type of each list.
     */
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem { }
    
    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
    
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        /**
         * A boxed Double, so a missing bidEcpm stays null instead of becoming 0.0.
         */
        @JSONField(name = "bidEcpm")
        public Double bidLimitEcpm;
        
        @JSONField(name = "msg")
        public String errorMsg;

        public String adPoolId;

        public String getAdPoolId() {
            return adPoolId;
        }

        /**
         * True only for SuccessPositionConfigItem, meaning entries parsed from poolConfigs.
         * Error-list items and a plain HighEcpmPositionConfigItem return false.
         */
        public boolean isSuccess() {
            boolean ret = this instanceof SuccessPositionConfigItem;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }
        
    }
}
