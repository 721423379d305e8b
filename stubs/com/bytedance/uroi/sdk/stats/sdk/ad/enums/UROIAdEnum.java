// Stand-in for the ByteDance UROI ad-statistics SDK's UROIAdEnum (com.bytedance.uroi), which no registry serves.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {

    private UROIAdEnum() {
    }

    public enum Operate {
        ad_request, ad_fill, ad_click, ad_show
    }

    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }

    public enum UnionType {
        waterfall_target, unknown_price
    }
}
