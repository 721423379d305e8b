/*
 * ARouter provider contract whose implementers are handed a Context through initContext.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ContextProvider2 extends IProvider {

    void initContext(Context context);
}
