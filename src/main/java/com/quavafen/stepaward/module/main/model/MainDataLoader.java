/*
 * Static entry points that start launch-cache network requests for the main screen: a plaque
 * configuration list, the main tab list and guide reward information. Each method builds its
 * address by passing a decoded key to NetworkParams.getUrl, asks NetworkCache for a launch cache
 * on that address and hands the caller's IResponse to execute. Results reach the caller only
 * through that callback; nothing is returned or kept here.
 */
package com.quavafen.stepaward.module.main.model;

import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.bean.TablePlaqueConfigBean;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkCache;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

public class MainDataLoader {

    /**
     * 加载插屏广告配置数据
     */
    public static void loadPlaqueConfig(IResponse<List<TablePlaqueConfigBean>> response) {
        NetworkCache
                .getLaunchCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .execute(response);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 从服务器上拉去主页配置
     */
    public static void loadMainTabs(IResponse<List<MainTabBean>> response) {
        NetworkCache
                .getLaunchCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .execute(response);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same request pattern as the methods above, typed to deliver a single GuideRewardInfo to the
     * callback.
     */
    public static void loadGuideRewardInfo(IResponse<GuideRewardInfo> response) {
        NetworkCache
                .getLaunchCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .execute(response);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Shares its callback type with loadGuideRewardInfo; the only difference between the two is
     * the decoded key each passes.
     */
    public static void loadGuideReward(IResponse<GuideRewardInfo> response) {
        NetworkCache
                .getLaunchCache(NetworkParams.getUrl(StringDecoder.decode("")))
                .execute(response);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
