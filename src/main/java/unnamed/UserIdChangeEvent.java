package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * 用户标识变化事件：what 为 1 时 data 是新的用户标识
 */
public class UserIdChangeEvent extends BaseEvent<String> {

    public UserIdChangeEvent(int what, String userId) {
        super(what, userId);
    }
}
