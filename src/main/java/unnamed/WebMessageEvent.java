package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * 发给网页的消息事件：what 为 0 时 data 是消息名与内容
 */
public class WebMessageEvent extends BaseEvent<KeyValuePair> {

    public WebMessageEvent(int what, KeyValuePair data) {
        super(what, data);
    }
}
