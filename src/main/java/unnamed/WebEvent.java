package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * 网页之间的通知事件：what 为 0 时 data 是发出通知的网页标识
 */
public class WebEvent extends BaseEvent<String> {

    public WebEvent(int what, String data) {
        super(what, data);
    }
}
