/*
 * Asks for the reward for watching a video. It sends the ad id, the ad position style and the
 * reward coin count as three parameters to one endpoint, and reports through the caller's untyped
 * IResponse.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkCache;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

/**
 * 看视频领奖励的接口
 */
public class VideoRewardApi {

    public static void requestReward(int adId, int adPositionStyle, int rewardCoin, IResponse response) {
        NetworkCache.getCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), adId)
                .addParam(StringDecoder.decode(""), adPositionStyle)
                .addParam(StringDecoder.decode(""), rewardCoin)
                .execute(response);
    }
}
