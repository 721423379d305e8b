/*
 * ARouter provider that reports whether privacy terms are agreed to and whether ads are allowed.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface FeatureProvider extends IProvider {

    boolean isPrivacyAgreed();

    boolean isAdAllowed();
}
