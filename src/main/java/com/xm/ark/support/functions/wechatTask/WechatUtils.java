/*
 * Wraps the WeChat open SDK for two mini program actions. launchMiniProgram opens a mini program
 * directly. shareMiniProgram first loads an icon with Universal Image Loader; once the bitmap
 * arrives, it builds a mini program message on a worker thread and sends it to a WeChat chat. Both
 * methods use an IWXAPI created with the app id from AdCoreManager, and both return at once when
 * userName is null or empty.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class WechatUtils {

    public static void launchMiniProgram(Context context, String userName, String path, boolean isTest) {
        // A null or empty userName stops here, before any WeChat API object is created.
        if (TextUtils.isEmpty(userName)) return;

        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, AdCoreManager.getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始 id
        if(!TextUtils.isEmpty(path)) {
            req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        // isTest true sends type 0 and false sends type 2, the same mapping shareMiniProgram uses.
        req.miniprogramType = isTest ? 0 : 2;// 可选打开开发版，体验版和正式版
        wxapi.sendReq(req);
    }


    /**
     * 转发小程序
     *
     * @param userName 原始id
     * @param path     分享二维码路径
     * @param iconUrl  二维码图片地址
     * @param title    标题
     * @param isTest   为 true 时打开正式版，否则打开体验版
     */
    public static void shareMiniProgram(final Context context, final String userName, final String path, String iconUrl, final String title, final boolean isTest) {
        if (TextUtils.isEmpty(userName)) return;

        // Only onLoadingComplete is overridden, so if the icon fails to load, nothing is shared.
        ImageLoader.getInstance().loadImage(iconUrl, ImageOptionUtils.getDefaultOption(), new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
                // Building the message and sending it run on the shared worker thread, not on the
                // image loader's callback.
                ThreadUtils.runInGlobalWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, AdCoreManager.getWxAppId());
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        // webpageUrl is the link WeChat shows to clients that cannot open mini
                        // programs.
                        miniProgramObj.webpageUrl = StringDecoder.decode("");
                        miniProgramObj.miniprogramType = isTest ? 0 : 2;// 可选打开 开发版，体验版和正式版
                        miniProgramObj.userName = userName;     // 小程序原始id
                        miniProgramObj.path = path;            //小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = title;                    // 小程序消息title
                        msg.setThumbImage(bitmap);                                                //小程序消息缩略图
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "";
                        req.message = msg;
                        // The message goes only to a chat session, not to Moments or favourites.
                        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
                        wxapi.sendReq(req);
                    }
                });
            }
        });
    }
}
