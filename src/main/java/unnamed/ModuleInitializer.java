/*
 * ARouter provider that initializes its module with the application context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModuleInitializer extends IProvider {

    void initModule(Context application);
}
