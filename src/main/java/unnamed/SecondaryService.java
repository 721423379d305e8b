/*
 * ARouter provider that callers use to ask for a drop to be added, given a Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 掉落（奖励）服务
 */
public interface SecondaryService extends IProvider {

    void addDrop(Context context);
}
