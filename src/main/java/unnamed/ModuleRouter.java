/*
 * Process-wide singleton that resolves ARouter routes into fragments and typed service providers.
 * Fragment getters build a fresh navigation on every call. Service getters go through getProvider,
 * which caches each path's result in a map, including null, so a lookup that returned null is not
 * repeated. Each typed getter casts the cached provider to its interface, and getFragmentProvider
 * substitutes a do-nothing implementation when the lookup yields null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class ModuleRouter {

    private static volatile ModuleRouter instance;
    /**
     * Keyed by route path; holds null for paths whose navigation returned null.
     */
    private HashMap<String,IProvider> providers =new HashMap<>();

    public static ModuleRouter getInstance(){

        // Double-checked locking; the volatile field lets other threads see the fully constructed
        // instance.
        if (instance == null) {
            synchronized (ModuleRouter.class) {
                if (instance == null) {
                    instance = new ModuleRouter();
                }
            }

        }
        return instance;
    }

    public BaseFragment getFragment() {
        return (BaseFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
    }

    @NonNull
    public FeatureService getFeatureService(){
        return (FeatureService) getProvider(StringDecoder.decode(""));
    }

    public SecondaryService getSecondaryService() {
        return (SecondaryService) getProvider(StringDecoder.decode(""));
    }

    // Looks up a provider by route path, caching the result (including null) per path
    public <T extends IProvider> T getProvider(String pathStr){
        try {
            if (TextUtils.isEmpty(pathStr)){
                return null;
            }
            // containsKey is used instead of a null check, so a cached null is returned without
            // navigating again.
            if (providers.containsKey(pathStr)){
                return (T)providers.get(pathStr);
            }
            Object navigation = ARouter.getInstance().build(pathStr).navigation();
            providers.put(pathStr,(IProvider)navigation);
            return (T) navigation;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    @NonNull
    public ThirdService getThirdService(){
        return (ThirdService) getProvider(StringDecoder.decode(""));
    }

    public BaseFragment getFragmentAlt() {
        BaseFragment nextFragment = (BaseFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        return nextFragment;
    }

    @NonNull
    public FragmentProvider getFragmentProvider() {
        // The provider is looked up twice, but the second lookup is served from the cache.
        if (getProvider(StringDecoder.decode("")) == null) {
            // Fallback whose createFragment returns null and whose init methods do nothing, so
            // callers always get a non-null provider.
            return new FragmentProvider() {
                @Override
                public BaseFragment createFragment(String targetApp) {
                    return null;
                }

                @Override
                public void init(Context context) {

                }

                @Override
                public void initialize(Context context) {

                }
            };
        }
        return (FragmentProvider) getProvider(StringDecoder.decode(""));
    }

    public BaseFragment getFragmentSecondary() {
        BaseFragment nextFragment = (BaseFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        return nextFragment;
    }

    @NonNull
    public FourthService getFourthService(){
        return (FourthService) getProvider(StringDecoder.decode(""));
    }

    public ConfigService getConfigService() {
        return (ConfigService) getProvider(StringDecoder.decode(""));
    }
}
