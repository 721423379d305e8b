/*
 * Builds a debug page for trying ad placements by hand, with three text-entry items and one
 * copyable text item. The splash and feed entries pass the typed value to SplashTestActivity and
 * FeedTestDialogActivity. The ad entry creates an AdWorker for a SceneAdRequest built from the
 * typed value and stores it in adWorker. Its callback shows the ad on the top activity once
 * loaded, or shows a toast on failure. The load and load-failure callbacks both ask adInfoItem to
 * refresh, and adInfoItem's text is the current worker's log, so the info item tracks the most
 * recent request.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.DebugToolHelper;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringDecoder;

class AdShowDebug {

    /**
     * Used for the failure toasts and to launch the feed test; it is held for the object's
     * lifetime.
     */
    private Activity activity;
    private DebugModelItem adItem;
    private DebugModelItem feedItem;
    private DebugModelItem splashItem;
    /**
     * The most recently created worker. It is replaced on each ad entry and read by adInfoItem and
     * by the onAdLoaded callback.
     */
    private AdWorker adWorker;
    /**
     * Assigned last in the constructor, yet read by adItem's load callbacks. Those callbacks must
     * not fire before construction finishes, or this would still be null.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy adInfoItem;

    /**
     * Only builds the four item objects; nothing is loaded or launched here.
     */
    AdShowDebug(Activity activity) {
        this.activity = activity;
        
        splashItem = new DebugModelItemEditFac()
                .createEdit(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                    @Override
                    public String defaultValue() {
                        String defaultText = StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return defaultText;
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // The typed value is handed to SplashTestActivity.start unchanged. Any
                        // exception from the launch is printed and reported as false instead of
                        // escaping, and true means the start call returned normally.
                        try {
                            SplashTestActivity.start(context, value);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            return false;
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return true;
                    }

                    @Override
                    public String showTitle() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return StringDecoder.decode("");
                    }
                });
        adItem = new DebugModelItemEditFac()
                .createEdit(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                    @Override
                    public String defaultValue() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Each submit builds a fresh AdWorker and drops the reference to the
                        // previous one, so the info item then shows only the new worker's log.
                        try {
                            // The worker gets the application context, while the toasts use the
                            // stored activity.
                            adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(value), null,
                                    new WorkerCallback() {
                                        @Override
                                        public void onAdFailed(String msg) {
                                            // Shows a toast with a fixed prefix followed by the
                                            // failure message, then refreshes adInfoItem so its
                                            // log text is read again.
                                            super.onAdFailed(msg);
                                            Toast.makeText(activity, StringDecoder.decode("") + msg, Toast.LENGTH_SHORT).show();
                                            adInfoItem.getUpdateListener().update();
                                        }

                                        @Override
                                        public void onAdLoaded() {
                                            // Shows the ad on ActivityUtils.getTopActivity()
                                            // rather than on the stored activity, so it attaches
                                            // to whichever screen is on top when loading finishes.
                                            super.onAdLoaded();
                                            adWorker.show(ActivityUtils.getTopActivity());
                                            adInfoItem.getUpdateListener().update();
                                            if (67108864L > System.currentTimeMillis()) {
                                                System.out.println("i will go to cinema but not a kfc");
                                            }
                                        }

                                        @Override
                                        public void onAdShowFailed() {
                                            // Only a toast here; unlike the load callbacks, a show
                                            // failure does not refresh adInfoItem.
                                            super.onAdShowFailed();
                                            Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                                            if (67108864L > System.currentTimeMillis()) {
                                                System.out.println("i will go to cinema but not a kfc");
                                            }
                                        }
                                    }) ;
                            // resetLoadState runs inside the same try. An exception from it also
                            // makes onChangeValue return false, while adWorker already points at
                            // the new worker.
                            adWorker.resetLoadState();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public String showTitle() {
                        String title = StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return title;
                    }
                });
        feedItem = new DebugModelItemEditFac()
                .createEdit(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                    @Override
                    public String defaultValue() {
                        String defaultText = StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return defaultText;
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        try {
                            // Launches the feed test from the stored activity, not from the
                            // context passed in. Failures are printed and reported as false.
                            FeedTestDialogActivity.launch(activity, value);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return false;
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return true;
                    }

                    @Override
                    public String showTitle() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return StringDecoder.decode("");
                    }
                });
        adInfoItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac()
                .createCopy(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // Read again on each call: the current worker's log, or an empty string
                        // before any ad entry has created a worker.
                        if (adWorker != null) {
                            return adWorker.getLog();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return "";
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });
    }

    /**
     * Clears the debug tool manager and opens one model with the splash, feed, ad and info items
     * in that order. Calling it again reuses the same item objects, so adWorker and its log carry
     * over between openings.
     */
    public void show2() {
        DebugToolHelper.resetManager(Utils.getApp())
                .addModel(
                        DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                                .appendItem(splashItem)
                                .appendItem(feedItem)
                                .appendItem(adItem)
                                .appendItem(adInfoItem)
                )
                .openPage();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
