/*
 * Holds the inputs for one ad request: worker parameters, a listener, a scene id, a scene request
 * and an extra key/value pair. Callers fill the nested Builder and then read the values back
 * through the getters. Each Builder setter returns the same builder so calls can be chained, and
 * build() copies the builder's current values into a new config.
 */
package unnamed;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class AdRequestConfig{
    private AdWorkerParams workerParams;

    private IAdListener adListener;

    private String sceneId;

    private SceneAdRequest sceneAdRequest;

    private String extraValue;

    private String extraKey;

    public AdWorkerParams getWorkerParams() {
        return workerParams;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    public String getSceneId() {
        return sceneId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    /**
     * The setters shown cover only the scene id, worker parameters and listener; build() still
     * copies the other three builder fields, which hold null unless something else assigns them.
     */
    public static final class Builder {
        private AdWorkerParams workerParams;
        private IAdListener adListener;
        private String sceneId;
        private SceneAdRequest sceneAdRequest;

        private String extraValue;

        private String extraKey;

        public Builder(){

        }

        public Builder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public Builder setWorkerParams(AdWorkerParams workerParams) {
            this.workerParams = workerParams;
            return this;
        }

        /**
         * Each call creates a fresh config from a snapshot of the builder, so setter calls made
         * after build() do not change configs already returned.
         */
        public AdRequestConfig build() {
            AdRequestConfig adRequestConfig = new AdRequestConfig();
            adRequestConfig.sceneId = this.sceneId;
            adRequestConfig.workerParams = this.workerParams;
            adRequestConfig.sceneAdRequest = this.sceneAdRequest;
            adRequestConfig.adListener = this.adListener;
            adRequestConfig.extraValue = this.extraValue;
            adRequestConfig.extraKey = this.extraKey;
            return adRequestConfig;
        }

        public Builder setAdListener(IAdListener adListener) {
            this.adListener=adListener;
            return this;
        }
    }
}
