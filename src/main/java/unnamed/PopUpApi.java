/*
 * Fetches the "My" page pop-up A/B configuration through the network cache and hands the reply to
 * the caller's response object.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkCache;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

/**
 * "我的"页弹窗 AB 测试配置的接口
 */
public class PopUpApi {

    public static void fetchPopUps(IResponse<ABTestMyViewPopUpsInfo> response) {
        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode(""))).execute(response);
    }
}
