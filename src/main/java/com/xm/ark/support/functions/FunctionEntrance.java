/*
 * Static entry points that open SDK pages from a caller's Context. Most methods take a host from
 * NetSeverUtils, sometimes add the product id and current channel read from the
 * IModuleSceneAdService found through ModuleService, and wrap the result in a launch string for
 * LaunchHelper.launchFromJson. The policy and agreement pages first try a URL configured on that
 * service and build one only when it is empty. The two promotion methods pass their work to the
 * PromoteManager instance for the context. The class has no fields, so the methods share no state
 * and can be called in any order.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;
import com.obraren.step_obraren.StringDecoder;

/**
 * 启动arksdk模块跳转入口
 */
public class FunctionEntrance {
    /**
     * 公共权限说明
     *
     * @param context 上下文
     */
    public static void appPermissionsPage(Context context) {
        // Nothing here checks the looked-up service for null, so getPrdId on the next line throws
        // NullPointerException if getService returns none.
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = iModuleSceneAdService.getPrdId();
        String channel = iModuleSceneAdService.getCurChannel();
        String host = NetSeverUtils.getHost2();
        // The URL is assembled as host, a decoded segment, prdId, a second segment, then channel.
        // Java string concatenation turns a null prdId or channel into the text "null" rather than
        // failing.
        String url = host + StringDecoder.decode("") +
                prdId + StringDecoder.decode("") + channel;

        // The finished URL sits between two decoded pieces, and that whole string is the payload
        // launchFromJson receives along with the caller's context.
        LaunchHelper.launchFromJson(context, StringDecoder.decode("") + url +
                StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Builds its URL in the same order as appPermissionsPage: getHost2, product id, then channel.
     * Only the decoded segments can point it at a different page.
     */
    public static void launchUserDataList(Context context){
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = iModuleSceneAdService.getPrdId();
        String channel = iModuleSceneAdService.getCurChannel();
        String host = NetSeverUtils.getHost2();
        String url = host + StringDecoder.decode("") +
                prdId + StringDecoder.decode("") + channel;
        LaunchHelper.launchFromJson(context, StringDecoder.decode("") + url +
                StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 跳转到支付页面
     * @param context
     */
    public static void launchCallPayPage(Context context){
        // Only the getHost2 host goes into this payload, with no product id or channel.
        String host = NetSeverUtils.getHost2();
        LaunchHelper.launchFromJson(context,StringDecoder.decode("")+host+
                StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 进入老虎机入口
     *
     * @param context
     */
    public static void launchFruitMachine(Context context) {
        // Uses getBaseHost instead of getHost2. The scratch card, treasure, magic store and idiom
        // launchers do the same, so changing one host source affects only its own group of pages.
        String host = NetSeverUtils.getBaseHost();
        LaunchHelper.launchFromJson(context, StringDecoder.decode("") + host
                + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 进入刮刮卡入口
     *
     * @param context
     */
    public static void launchScratchCard(Context context) {
        // Same shape as launchFruitMachine: base host wrapped between two decoded pieces.
        String host = NetSeverUtils.getBaseHost();
        LaunchHelper.launchFromJson(context, StringDecoder.decode("") + host
                + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * 用戶提出建议
     *
     * @param context
     */
    public static void launchUserFeedBackActivity(Context context) {
        // Feedback opens under the getHost2 host, with no user or channel data in the string.
        String host = NetSeverUtils.getHost2();
        LaunchHelper.launchFromJson(context, StringDecoder.decode("") + host
                + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 提现入口
     *
     * @param context
     */
    public static void launchWithDrawActivity(Context context) {
        // The withdraw page is addressed through getHost2 alone.
        String host = NetSeverUtils.getHost2();
        LaunchHelper.launchFromJson(context, StringDecoder.decode("") + host
                + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    public static void launchTreasureActivity(Context context) {
        // Base host between two decoded pieces, like the other getBaseHost launchers.
        String host = NetSeverUtils.getBaseHost();
        LaunchHelper.launchFromJson(context, StringDecoder.decode("") + host
                + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public static void launchMagicStore(Context context) {
        // Same payload shape as launchTreasureActivity. Only the decoded pieces can set the two
        // apart.
        String host = NetSeverUtils.getBaseHost();
        LaunchHelper.launchFromJson(context, StringDecoder.decode("") + host
                + StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void getPromoteLink(Context context, int customId, IPromoteCallback callback) {
        // A PromoteManager is fetched for the given context. It receives the customId and
        // callback, and any link comes back through the callback since this method returns
        // nothing.
        PromoteManager.getInstance(context).getLink(customId, callback);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void launchPromoteLinkPage(Context context, int customId) {
        // Opening the promoted link is left to PromoteManager.jumpLink for this customId. No URL
        // is built here.
        PromoteManager.getInstance(context).jumpLink(customId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchSettingActivity(Context context, SettingBean settingBean) {

        String host = NetSeverUtils.getHost2();
        // Only one decoded path segment follows the getHost2 host. No product id or channel is
        // added.
        String url = host + StringDecoder.decode("");

        LaunchHelper.launchFromJson(context, StringDecoder.decode("") + url
                + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchNewIdiomActivity(Context context) {
        String host = NetSeverUtils.getBaseHost();
        LaunchHelper.launchFromJson(context, StringDecoder.decode("") + host
                + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void launchWheelActivity(Context context) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    public static void relyThirdSDKPage(Context context) {
        // Builds the same host, prdId and channel URL as appPermissionsPage and passes it to
        // launchFromJson the same way.
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = iModuleSceneAdService.getPrdId();
        String channel = iModuleSceneAdService.getCurChannel();
        String host = NetSeverUtils.getHost2();
        String url = host + StringDecoder.decode("") +
                prdId + StringDecoder.decode("") + channel;
        LaunchHelper.launchFromJson(context, StringDecoder.decode("") + url +
                StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 政策页面，未配置地址时使用默认地址
     */
    public static void launchPolicyPage(Context context) {
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = iModuleSceneAdService.getPrdId();
        String channel = iModuleSceneAdService.getCurChannel();
        // A URL configured on the service takes priority. The built endUrl is only a fallback.
        String url = iModuleSceneAdService.getPolicyPageUrl();
        String host = NetSeverUtils.getHost2();
        // The fallback is built before the check even when it goes unused. Example: prdId "p1" and
        // channel "c2" give host + segment + "p1" + segment + "c2".
        String endUrl = host + StringDecoder.decode("") +
                prdId + StringDecoder.decode("") + channel;
        // TextUtils.isEmpty is true for both null and "", so either one switches to endUrl. A URL
        // made only of spaces is not empty and is launched as it is.
        if (TextUtils.isEmpty(url)) {
            url = endUrl;
        }
        LaunchHelper.launchFromJson(context, StringDecoder.decode("") + url +
                StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    public static void launchAgreementPage(Context context) {
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = iModuleSceneAdService.getPrdId();
        String channel = iModuleSceneAdService.getCurChannel();
        // Same fallback logic as launchPolicyPage, but reads the agreement URL from the service.
        String url = iModuleSceneAdService.getAgreementPageUrl();
        String host = NetSeverUtils.getHost2();
        String endUrl = host + StringDecoder.decode("") +
                prdId + StringDecoder.decode("") + channel;
        // Null or empty agreement URL falls back to the host, prdId and channel URL built above.
        if (TextUtils.isEmpty(url)) {
            url = endUrl;
        }
        // Whichever URL won is wrapped the same way as in launchPolicyPage before launching.
        LaunchHelper.launchFromJson(context,
                StringDecoder.decode("") + url +
                        StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
