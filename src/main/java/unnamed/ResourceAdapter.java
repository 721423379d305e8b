/*
 * Singleton that forces a font scale of 1 on resources and can later restore the first system
 * scale it saw.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 资源适配：页面字号不跟随系统字体大小
 */
public class ResourceAdapter {

    private static final ResourceAdapter instance = new ResourceAdapter();

    private float systemFontScale;

    public static ResourceAdapter getInstance() {
        return instance;
    }

    public Resources adaptResources(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1f) {
            // Only the first non-1 scale is kept: a system scale of 1.3 is stored, the
            // configuration is set to 1, and later calls keep 1.3.
            if (systemFontScale == 0f) {
                systemFontScale = configuration.fontScale;
            }
            // The configuration object is changed in place and then applied with
            // updateConfiguration.
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public Resources resetResources(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        // Does nothing if no scale was ever stored, which happens when the system scale was 1.
        if (systemFontScale != 0f && configuration.fontScale != systemFontScale) {
            configuration.fontScale = systemFontScale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
