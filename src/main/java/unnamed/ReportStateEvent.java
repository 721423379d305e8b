/*
 * Event whose what code marks the current reporting stage.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * 广告数据上报状态事件：what 为上报所处的阶段
 */
public class ReportStateEvent extends BaseEvent<Object> {

    public ReportStateEvent(int what) {
        super(what);
    }
}
