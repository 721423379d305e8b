/*
 * Exposes native features to JavaScript in a WebView through @JavascriptInterface methods; each
 * takes the page's JSON request and, when the answer comes later, a dsbridge CompletionHandler for
 * the reply. Three ad flows share maps keyed by ids the page supplies. loadAdSdk and showAd drive
 * full-screen ad workers. loadAdView, showAdView and hideAdView drive banner workers whose
 * container is measured off-screen and then moved into place. loadNativeAdData, registerNativeAd
 * and nativeAdClick keep native ad data and placeholder click views under a generated key. The
 * WebView and container are held weakly; destroy() sets isDestory, drops the context and destroys
 * workers and loaders, and callbacks check the flag.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.WorkerCallback;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderDispatcher;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.web.CompletionHandlerWrapper;
import com.xm.ark.base.wx.DefaultWxLoginListener;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApkDownloader;
import unnamed.LaunchInterceptor;
import unnamed.SystemPermissions;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class SceneSdkBaseWebInterface {
	private static final String TAG = StringDecoder.decode("");

	/**
	 * Set only by destroy(); ad callbacks and posted UI tasks check it, so events that arrive
	 * after teardown do not touch views or the page.
	 */
	protected boolean isDestory = false;

	/**
	 * Strong reference used for toasts, permissions, storage and ad workers. Several ad paths cast
	 * it to Activity, so the bridge needs an Activity context. destroy() sets it to null, and many
	 * methods return early when it is null.
	 */
	protected Context mContext;

	/**
	 * Held weakly so the bridge does not keep the WebView alive; getWebView() returns null once
	 * the WebView is collected or after destroy().
	 */
	protected WeakReference<WebView> webViewReference;

	protected WeakReference<IBaseWebViewContainer> containerReference;

	/**
	 * Full-screen ad workers created by loadAdSdk, keyed by the page's pageId, so repeat loads for
	 * one id reuse a worker. destroy() sets this map to null, and loadAdSdk and showAd check for
	 * that and return early.
	 */
	HashMap<String, AdWorker> mAdWorkers = new HashMap<>();

	/**
	 * Per-pageId readiness flag: loadAdSdk writes false before each load, the worker's onAdLoaded
	 * writes true, and showAd reads it.
	 */
	HashMap<String, Boolean> mAdLoaded = new HashMap<>();

	/**
	 * Banner workers from loadAdView, keyed by pageId; showAdView and hideAdView reach the banner
	 * container through the worker's params.
	 */
	private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();

	/**
	 * Banner counterpart of mAdLoaded: loadAdView resets it to false and its onAdLoaded sets it to
	 * true. showAdView moves the banner in only when it is true.
	 */
	private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();

	/**
	 * Random UUID made once per bridge instance in the constructor and returned unchanged by
	 * getUniqueFlag().
	 */
	private String mUniqueFlag;

	/**
	 * Native ad loaders, native ad data and placeholder click views, all keyed by the string from
	 * createAdConfigKey. loadNativeAdData fills the first two maps and registerNativeAd fills the
	 * third.
	 */
	private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();
	private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();
	private Map<String, View> mNativeAdRegViewMap = new HashMap<>();

	/**
	 * Only takes a unique flag and wraps the WebView and container in weak references; nothing
	 * loads until the page calls a method.
	 */
	public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
		this.mContext = context;
		mUniqueFlag = UUID.randomUUID().toString();
		webViewReference = new WeakReference<>(webView);
		containerReference = new WeakReference<>(container);
	}

	@NonNull
	private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem positionConfig) {
		return positionConfig.getAdPlatform() + StringDecoder.decode("") + positionConfig.getAdId() + StringDecoder.decode("") + System.currentTimeMillis();
	}

	/**
	 * Returns the container's activity, or null when the container has been collected. Callers
	 * that must have an Activity fall back to casting mContext.
	 */
	protected Activity getActivity() {
		IBaseWebViewContainer baseWebViewContainer = getContainer();
		if (baseWebViewContainer != null) {
			return baseWebViewContainer.getActivity();
		}
		return null;
	}

	protected IBaseWebViewContainer getContainer() {
		if (containerReference != null) {
			return containerReference.get();
		} else {
			return null;
		}
	}


	/**
	 * Starts a background download through ApkDownloader without waiting for it, then shows a long
	 * toast. Toasts need the UI thread, so the toast is made directly on the main looper and
	 * posted there from any other thread.
	 */
	private void startDownloadFile(final String url, final String fileName) {
		ApkDownloader.getInstance(mContext).downloadInBackground(fileName, url, null, false);

		if (Looper.myLooper() == Looper.getMainLooper()) {
			ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
		} else {
			ThreadUtils.runInUIThread(new Runnable() {
				@Override
				public void run() {
					ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	@JavascriptInterface
	public void sureLogoutAccount(JSONObject jsonObject) throws Exception {
		// Marks a logout as pending before the container closes, then runs the optional pre-logout
		// hook. The hook is configured as a class and created by reflection on each call. Any
		// failure is printed and ignored, so the cancel state below is still saved with the
		// current time.
		LogoutHintActivity.markLogoutPending(mContext);
		IBaseWebViewContainer container = getContainer();
		if (container != null) {
			container.close();
		}
		try {
			if (AdCoreManager.getSceneParams().getBeforeLogoutHint() != null) {
				IBeforeLogoutHint beforeLogoutHint = (IBeforeLogoutHint) AdCoreManager.getSceneParams().getBeforeLogoutHint().newInstance();
				beforeLogoutHint.run();
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.getMessage();
		}
		DeviceActivateManager.getInstance().saveCancelState(true, true, System.currentTimeMillis());
	}

	@JavascriptInterface
	public void showGeneralWinningDialog(JSONObject jsonObject) throws JSONException {
		// Copies two fields of an optional nested path object into a SceneAdPath. The whole
		// request is passed to the winning dialog together with that path, or an empty string when
		// the request is null.
		SceneAdPath mAdPath = new SceneAdPath();
		if (jsonObject != null) {
			JSONObject path = jsonObject.optJSONObject(StringDecoder.decode(""));
			if (path != null) {
				String activityEntrance = path.optString(StringDecoder.decode(""));
				String activitySource = path.optString(StringDecoder.decode(""));
				mAdPath.setActivityEntrance(activityEntrance);
				mAdPath.setActivitySource(activitySource);
			}
		}
		AdCoreManager.showWinningDialog(jsonObject != null ? jsonObject.toString() : "", mAdPath);
	}

	@JavascriptInterface
	public String getSceneSDKStatusString(JSONObject jsonObject) throws JSONException {
		// A String return value reaches the page as the call's direct result, so no handler is
		// involved; the same holds for the header getters and sGetItem below.
		return AdCoreManager.getCommonStatus(mContext);
	}

	@JavascriptInterface
	public void loadAdSdk(JSONObject obj, final CompletionHandler handler) throws JSONException {

		// Does nothing after destroy(), because mAdWorkers is then null. The JSON object created
		// below is shared by every callback of this worker. It always carries the pageId, and each
		// event overwrites one numeric code in it, so the page only ever sees the latest event.
		if (null != obj && null != mAdWorkers) {
			final String pageId = obj.optString(StringDecoder.decode(""));

			String activityEntrance = obj.optString(StringDecoder.decode(""));
			String activitySource = obj.optString(StringDecoder.decode(""));

			final JSONObject json = new JSONObject();
			json.put(StringDecoder.decode(""), pageId);
			AdWorker adWorker = mAdWorkers.get(pageId);

			// Cleared before the lookup so that showAd cannot show this pageId again until the
			// current load reports onAdLoaded.
			mAdLoaded.put(pageId, false);
			// A worker is made only on the first call for a pageId. Later calls reuse it, and its
			// listener keeps reporting to the handler and JSON captured by that first call.
			if (null == adWorker) {
				SceneAdRequest sceneAdRequest = new SceneAdRequest(pageId);

				sceneAdRequest.setActivityEntrance(activityEntrance);
				sceneAdRequest.setActivitySource(activitySource);

				// The listener maps ad events to codes: 1 loaded, 2 failed, 3 clicked, 4 showed, 5
				// show failed, 6 closed, 7 video finished, 8 stimulate success, 9 reward finished.
				// Codes 2, 5 and 6 end the JS call through handler.complete. The others go out as
				// progress data, so the same callback keeps receiving events. Each event also
				// loads, while the WebView exists, a script that wraps the JSON between two fixed
				// strings.
				adWorker = new AdWorker((Activity) mContext, sceneAdRequest, null, new IAdListener() {

					@Override
					public void onAdLoaded() {
						// Marks the pageId ready so that a following showAd call will show this
						// ad.
						mAdLoaded.put(pageId, true);
						StringDecoder.decode("");
						try {
							StringDecoder.decode("");
							json.put(StringDecoder.decode(""), 1);
							handler.setProgressData(json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						WebView webView = getWebView();
						if (webView != null) {
							StringBuilder jsString = new StringBuilder();
							jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
							webView.loadUrl(jsString.toString());
							// Passes the same script to the Sensors Data auto-track helper, which
							// records the WebView load.
							SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
						}
					}

					@Override
					public void onStimulateSuccess() {
						StringDecoder.decode("");
						try {
							StringDecoder.decode("");
							json.put(StringDecoder.decode(""), 8);
							handler.setProgressData(json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						WebView webView = getWebView();
						if (webView != null) {
							StringBuilder jsString = new StringBuilder();
							jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
							webView.loadUrl(jsString.toString());
							SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
						}
					}

					@Override
					public void onAdFailed(String msg) {
						StringDecoder.decode("");
						String errorMsg = StringDecoder.decode("") + msg;
						try {
							json.put(StringDecoder.decode(""), 2);
							// A failure uses complete instead of setProgressData, which finishes
							// the pending JS call.
							handler.complete(json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						WebView webView = getWebView();
						if (webView != null) {
							StringBuilder jsString = new StringBuilder();
							jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
							webView.loadUrl(jsString.toString());
							SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
						}

					}

					@Override
					public void onAdClicked() {
						StringDecoder.decode("");
						try {
							json.put(StringDecoder.decode(""), 3);
							handler.setProgressData(json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						WebView webView = getWebView();
						if (webView != null) {
							StringBuilder jsString = new StringBuilder();
							jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
							webView.loadUrl(jsString.toString());
							SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
						}
					}

					@Override
					public void onAdClosed() {
						StringDecoder.decode("");
						try {
							StringDecoder.decode("");
							json.put(StringDecoder.decode(""), 6);
							handler.complete(json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						WebView webView = getWebView();
						if (webView != null) {
							StringBuilder jsString = new StringBuilder();
							jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
							webView.loadUrl(jsString.toString());
							SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
						}
					}

					@Override
					public void onAdShowed() {
						StringDecoder.decode("");
						try {
							StringDecoder.decode("");
							json.put(StringDecoder.decode(""), 4);
							handler.setProgressData(json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						WebView webView = getWebView();
						if (webView != null) {
							StringBuilder jsString = new StringBuilder();
							jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
							webView.loadUrl(jsString.toString());
							SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
						}

					}

					@Override
					public void onAdShowFailed() {
						StringDecoder.decode("");
						try {
							StringDecoder.decode("");
							json.put(StringDecoder.decode(""), 5);
							handler.complete(json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						WebView webView = getWebView();
						if (webView != null) {
							StringBuilder jsString = new StringBuilder();
							jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
							webView.loadUrl(jsString.toString());
							SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
						}

					}

					// Skipping sends no code; the page only learns of later events such as close.
					@Override
					public void onSkippedVideo() {
					}

					@Override
					public void onVideoFinish() {
						StringDecoder.decode("");
						try {
							StringDecoder.decode("");
							json.put(StringDecoder.decode(""), 7);
							handler.setProgressData(json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						WebView webView = getWebView();
						if (webView != null) {
							StringBuilder jsString = new StringBuilder();
							jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
							webView.loadUrl(jsString.toString());
							SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
						}
					}

					@Override
					public void onRewardFinish() {
						StringDecoder.decode("");
						try {
							StringDecoder.decode("");
							json.put(StringDecoder.decode(""), 9);
							handler.setProgressData(json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						WebView webView = getWebView();
						if (webView != null) {
							StringBuilder jsString = new StringBuilder();
							jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
							webView.loadUrl(jsString.toString());
							SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
						}
					}
				});
				mAdWorkers.put(pageId, adWorker);
			}
			// resetLoadState on the new or reused worker starts the load; results arrive through
			// the listener.
			adWorker.resetLoadState();
		}
	}

	@JavascriptInterface
	public void loadNativeAdData(JSONObject jsonObj, final CompletionHandler handler) throws Exception {
		// Returns without any reply when there is no request. fastjson parses the request into a
		// position config; a null config or an ad platform that AdSourceManager does not know
		// completes the handler with a fixed reply.
		if (null == jsonObj) {
			return;
		}
		PositionConfigBean.PositionConfigItem mPositionConfig = JSON.parseObject(jsonObj.toString(), PositionConfigBean.PositionConfigItem.class);
		if (null == mPositionConfig) {
			if (null != handler) {
				handler.complete(StringDecoder.decode(""));
			}
			return;
		}
		AdSource adSourceExit = AdSourceManager.requireInstance().getAdSource(mPositionConfig.getAdPlatform());
		if (null == adSourceExit) {
			if (null != handler) {
				handler.complete(StringDecoder.decode(""));
			}
			return;
		}
		// The key is computed once and captured by the callback. The loaded data is therefore
		// stored and returned under the same key the page will later send back.
		final String configKey = createAdConfigKey(mPositionConfig);
		AdLoader mAdLoader = AdLoaderDispatcher.createLoader(getActivity(), adSourceExit, mPositionConfig, new WorkerCallback() {
			@Override
			public void onAdLoaded() {
				// Finds the loader again through the map. If the loader is missing or holds no
				// native data, the handler is not completed.
				AdLoader loader = mAdLoaderMap.get(configKey);
				if (null != loader && null != loader.getNativeADData()) {
					NativeAd mNativeAd = loader.getNativeADData();
					JSONObject json = mNativeAd.toJSONData();
					try {
						// The key is added to the ad's JSON so the page can pass it to
						// registerNativeAd and nativeAdClick. A failure here is ignored, and the
						// reply then goes out without the key.
						json.put(StringDecoder.decode(""), configKey);
					} catch (JSONException e) {
					}
					mNativeADDataMap.put(configKey, mNativeAd);
					if (null != handler) {
						// The reply is the ad's JSON wrapped between two fixed strings.
						handler.complete(StringDecoder.decode("") + json.toString() + StringDecoder.decode(""));
					}
				}
			}

			@Override
			public void onAdFailed(String s) {
				if (null != handler) {
					handler.complete(StringDecoder.decode("") + s + StringDecoder.decode(""));
				}
			}
		}, null, mPositionConfig.getAdId());
		SceneAdRequest request = new SceneAdRequest(mPositionConfig.getAdId());
		mAdLoader.setSceneAdRequest(request);
		// The loader is stored before load() is called, so the onAdLoaded lookup finds it even
		// when the callback fires during load().
		mAdLoaderMap.put(configKey, mAdLoader);
		mAdLoader.load();
	}

	@JavascriptInterface
	public void nativeAdClick(JSONObject object) {
		// On the UI thread, first makes sure a placeholder view is registered for the key, then
		// performs a click on it, which the native ad sees as a click on its registered view. The
		// click happens only if the map already holds a view for that key when the lookup runs.
		if (null != object) {
			ThreadUtils.runInUIThread(new Runnable() {
				@Override
				public void run() {
					registerNativeAd(object);
					View registerView = mNativeAdRegViewMap.get(object.optString(StringDecoder.decode("")));
					if (null != registerView) {
						registerView.performClick();
					}
				}
			}, false);
		}
	}

	@JavascriptInterface
	public void registerNativeAd(JSONObject jsonObj) {
		if (null == jsonObj) {
			return;
		}
		// Works only for keys returned by loadNativeAdData; any other key does nothing.
		// Registration happens once per key. A bare View is created, stored, and registered with
		// the container's native ad group both as the ad view and as the only clickable view, and
		// later calls and nativeAdClick reuse it.
		final String configKey = jsonObj.optString(StringDecoder.decode(""));
		final NativeAd nativeAd = mNativeADDataMap.get(configKey);
		if (null != nativeAd) {
			ThreadUtils.runInUIThread(() -> {
				// The container or context may already be gone when the posted task runs, for
				// example after destroy().
				if (null == getContainer() || null == mContext) {
					return;
				}
				View registerView = mNativeAdRegViewMap.get(configKey);
				if (null == registerView) {
					registerView = new View(mContext);
					mNativeAdRegViewMap.put(configKey, registerView);
					List<View> clickViews = new ArrayList<>();
					clickViews.add(registerView);
					nativeAd.registerView(getContainer().getNativeAdGroup(), registerView);
					nativeAd.registerView(getContainer().getNativeAdGroup(), clickViews);
				}
			}, false);
		}
	}


	@JavascriptInterface
	public void loadAdView(JSONObject object) throws JSONException {
		if (null != object && null != mContext) {
			// Reads the pageId, the two path fields and a width in dp, which is converted to
			// pixels. Wherever that width is not positive, the layout later uses MATCH_PARENT
			// instead.
			final String pageId = object.optString(StringDecoder.decode(""));
			String activityEntrance = object.optString(StringDecoder.decode(""));
			String activitySource = object.optString(StringDecoder.decode(""));
			// If dip2px scales by a density of 3, a width of 360 dp becomes 1080 px. That pixel
			// value sizes the layout and is converted back to dp when the size is reported.
			final int bannerWidthPx = PxUtils.dip2px((float) object.optDouble(StringDecoder.decode("")));
			final JSONObject json = new JSONObject();
			json.put(StringDecoder.decode(""), pageId);
			AdWorker adWorker = mAdWorkersForNative.get(pageId);

			// Reset before each load, so showAdView does not move the banner in until this load's
			// onAdLoaded sets the flag back to true.
			mAdLoadedForNative.put(pageId, false);
			if (null == adWorker) {

				// The FrameLayout becomes the banner container the AdWorker renders into. It is
				// created once per pageId and kept in the worker's params.
				FrameLayout layout = new FrameLayout(mContext);

				// Sets a provisional width on the still-detached layout before anything is
				// measured.
				if (bannerWidthPx > 0) {
					layout.setLeft(0);
					layout.setRight(bannerWidthPx);
				}

				AdWorkerParams param = new AdWorkerParams();
				param.setBannerContainer(layout);
				SceneAdRequest sceneAdRequest = new SceneAdRequest(pageId);
				sceneAdRequest.setActivityEntrance(activityEntrance);
				sceneAdRequest.setActivitySource(activitySource);
				adWorker = new AdWorker((Activity) mContext, sceneAdRequest, param);
				mAdWorkersForNative.put(pageId, adWorker);

			}
			// A new listener is installed on every call, unlike in loadAdSdk, so events go to the
			// JSON and width of the latest request. Codes match loadAdSdk: 1 loaded, 2 failed, 3
			// clicked, 4 showed, 5 show failed, 6 closed; code 9 here carries the size report.
			adWorker.setListener(new WorkerCallback() {
				@Override
				public void onAdLoaded() {
					// Drops events that arrive after destroy().
					if (isDestory) {
						return;
					}
					mAdLoadedForNative.put(pageId, true);
					try {
						json.put(StringDecoder.decode(""), 1);
					} catch (JSONException e) {
					}
					StringDecoder.decode("");
					StringDecoder.decode("");
					WebView webView = getWebView();
					if (webView != null) {
						StringBuilder jsString = new StringBuilder();
						jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
						webView.loadUrl(jsString.toString());
						SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
					}
					// The worker is fetched again by pageId instead of being captured. Each early
					// return below skips display when the container or its banner host is missing.
					AdWorker adWorker = mAdWorkersForNative.get(pageId);
					if (adWorker != null) {

						AdWorkerParams adWorkerParams = adWorker.getParams();
						IBaseWebViewContainer container = getContainer();


						if (container == null) {
							return;
						}
						ViewGroup dialogRootBTC = container.getBannerContainer();

						if (dialogRootBTC == null) {
							return;
						}

						if (adWorkerParams != null) {

							ViewGroup parentLayout = adWorkerParams.getBannerContainer();

							if (parentLayout != null) {

								// The layout is added to the container's banner host only while it
								// has no parent, which is on the first load. Later loads keep its
								// place and only clear the old content.
								if (parentLayout.getParent() == null) {
									dialogRootBTC.addView(parentLayout, bannerWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
								}
								parentLayout.removeAllViews();

								ViewGroup.LayoutParams layoutParams = parentLayout.getLayoutParams();
								// A non-positive width becomes -1, the MATCH_PARENT value, so the
								// banner fills its host.
								layoutParams.width = bannerWidthPx > 0 ? bannerWidthPx : -1;
								parentLayout.setLayoutParams(layoutParams);

								Activity activity1 = getActivity();
								Activity activity = activity1 == null ? (Activity) mContext : activity1;
								// show() renders the ad into parentLayout. The layout is then made
								// invisible and moved one screen width plus 100 px to the right by
								// a zero-length animation. It can lay out and be measured there
								// without being seen, until showAdView moves it back.
								adWorker.show(activity);
								parentLayout.setVisibility(View.INVISIBLE);
								parentLayout.animate().translationX(ScreenUtils.getScreenWidth() + 100)
										.setDuration(0L).start();

								// report the banner size once it has been laid out
								parentLayout.post(() -> {

									// Runs after the next layout pass. The JSON gets code 9 and
									// the width in dp. A height that is already known is reported
									// at once; otherwise a layout listener waits for it.
									try {
										json.put(StringDecoder.decode(""), 9);
										json.put(StringDecoder.decode(""), PxUtils.px2dip(bannerWidthPx));
										int height = parentLayout.getHeight();
										// A height of zero means the ad has not laid out yet, so a
										// listener is attached instead of reporting.
										if (height <= 0) {
											StringDecoder.decode("");
											StringDecoder.decode("");
											View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
												@Override
												public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
													if (isDestory) {
														return;
													}
													int newHeight = v.getHeight();
													// Reports only when a width was given and the height
													// exceeds 50 px. At density 3, a 150 px height is
													// sent as 50 dp, while a 40 px layout is skipped and
													// the listener keeps waiting. Without a positive
													// width, this listener never reports.
													if (bannerWidthPx > 0 && newHeight > 50) {
														try {
															json.put(StringDecoder.decode(""), PxUtils.px2dip(newHeight));
															StringDecoder.decode("");
															String reportText = StringDecoder.decode("") + pageId + StringDecoder.decode("") + bannerWidthPx + StringDecoder.decode("") + newHeight;
															if (webView != null) {
																StringBuilder jsString = new StringBuilder();
																jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
																webView.loadUrl(jsString.toString());
																SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
															}
														} catch (JSONException e) {
															e.printStackTrace();
														}
														// After reporting, the listener removes itself
														// through the tag, so each wait produces one size
														// report.
														Object tag = parentLayout.getTag();
														if (tag instanceof View.OnLayoutChangeListener) {
															parentLayout.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
															parentLayout.setTag(null);
														}
													}
												}
											};
											// The view's tag holds the listener so that a later
											// load can remove the previous one before attaching
											// its own. Without this, listeners from earlier loads
											// would stay attached and report too.
											Object tag = parentLayout.getTag();
											if (tag instanceof View.OnLayoutChangeListener) {
												parentLayout.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
											}

											parentLayout.setTag(onLayoutChangeListener);
											parentLayout.addOnLayoutChangeListener(onLayoutChangeListener);
										} else {
											json.put(StringDecoder.decode(""), PxUtils.px2dip(height));
											StringDecoder.decode("");
											String reportText = StringDecoder.decode("") + pageId + StringDecoder.decode("") + bannerWidthPx + StringDecoder.decode("") + height;
											if (webView != null) {
												StringBuilder jsString = new StringBuilder();
												jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
												webView.loadUrl(jsString.toString());
												SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
											}
										}
									} catch (JSONException e) {
									}
								});
							}
						}
					}
				}

				@Override
				public void onAdFailed(String msg) {
					// A failure only sends code 2 to the page; the banner container stays where it
					// is.
					if (isDestory) {
						return;
					}

					try {
						json.put(StringDecoder.decode(""), 2);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					WebView webView = getWebView();
					if (webView != null) {
						StringBuilder jsString = new StringBuilder();
						jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
						webView.loadUrl(jsString.toString());
						SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
					}
					StringDecoder.decode("");
					String errorMsg = StringDecoder.decode("") + msg;

				}

				@Override
				public void onAdClicked() {
					try {
						json.put(StringDecoder.decode(""), 3);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					WebView webView = getWebView();
					if (webView != null) {
						StringBuilder jsString = new StringBuilder();
						jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
						webView.loadUrl(jsString.toString());
						SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
					}
					StringDecoder.decode("");
					StringDecoder.decode("");
				}

				@Override
				public void onAdClosed() {
					try {
						json.put(StringDecoder.decode(""), 6);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					WebView webView = getWebView();
					if (webView != null) {
						StringBuilder jsString = new StringBuilder();
						jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
						webView.loadUrl(jsString.toString());
						SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
					}
					StringDecoder.decode("");
					StringDecoder.decode("");
				}

				@Override
				public void onAdShowed() {
					try {
						json.put(StringDecoder.decode(""), 4);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					WebView webView = getWebView();
					if (webView != null) {
						StringBuilder jsString = new StringBuilder();
						jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
						webView.loadUrl(jsString.toString());
						SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
					}
					StringDecoder.decode("");
					StringDecoder.decode("");
				}

				@Override
				public void onAdShowFailed() {
					try {
						json.put(StringDecoder.decode(""), 5);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					WebView webView = getWebView();
					if (webView != null) {
						StringBuilder jsString = new StringBuilder();
						jsString.append(StringDecoder.decode("")).append(json.toString()).append(StringDecoder.decode(""));
						webView.loadUrl(jsString.toString());
						SensorsDataAutoTrackHelper.loadUrl2(webView, jsString.toString());
					}
					StringDecoder.decode("");
					StringDecoder.decode("");

				}
			});
			// Starts or restarts the load after the listener is in place, so that events from this
			// load reach the new listener.
			adWorker.resetLoadState();
		}
	}

	/**
	 * Returns null once destroy() has cleared the reference or the WebView has been collected;
	 * callers then skip loading the script.
	 */
	protected WebView getWebView() {
		if (webViewReference != null) {
			return webViewReference.get();
		} else {
			return null;
		}
	}

	/**
	 * Container calls here and in the similar methods below are posted to the UI thread, where the
	 * container changes its views, and are skipped when the container is gone. A missing flag
	 * defaults to false.
	 */
	@JavascriptInterface
	public void enablePullToRefresh(final JSONObject jsonObject) throws JSONException {
		if (null == jsonObject) {
			return;
		}
		final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				IBaseWebViewContainer baseWebViewContainer = getContainer();
				if (baseWebViewContainer != null) {
					baseWebViewContainer.enablePullToRefresh(enable);
				}
			}
		}, false);
	}

	@JavascriptInterface
	public void pullToRefresh(JSONObject jsonObject) throws JSONException {
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				IBaseWebViewContainer baseWebViewContainer = getContainer();
				if (baseWebViewContainer != null) {
					baseWebViewContainer.pullToRefresh();
				}
			}
		}, false);
	}

	@JavascriptInterface
	public void onRefreshComplete(JSONObject jsonObject) throws JSONException {
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				IBaseWebViewContainer baseWebViewContainer = getContainer();
				if (baseWebViewContainer != null) {
					baseWebViewContainer.onRefreshComplete();
				}
			}
		}, false);
	}

	/**
	 * Rejects a missing context or a blank file name, then starts the download at once if a fixed
	 * permission is held. Otherwise it asks for that permission: the rationale asks again, a grant
	 * starts the download, and a denial drops the request without any reply.
	 */
	@JavascriptInterface
	public void downloadFile(String url, String fileName) {
		if (mContext == null) {
			return;
		}
		if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
			return;
		}
		if (ContextCompat.checkSelfPermission(mContext,
				StringDecoder.decode("")) ==
				PackageManager.PERMISSION_GRANTED) {
			startDownloadFile(url, fileName);
		} else {
			PermissionUtils.permission(StringDecoder.decode(""))
					.rationale(new PermissionUtils.OnRationaleListener() {
						@Override
						public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
							shouldRequest.again(true);
						}
					})
					.callback(new PermissionUtils.FullCallback() {
						@Override
						public void onGranted(@NonNull List<String> permissionsGranted) {
							startDownloadFile(url, fileName);
						}

						@Override
						public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
						}
					}).theme(new PermissionUtils.ThemeCallback() {
				@Override
				public void onActivityCreate(Activity activity) {
					// Makes the library's transient permission activity full-screen.
					ScreenUtils.setFullScreen(activity);
				}
			}).request();
		}
	}

	/**
	 * Sets the flag first so that posted tasks and late callbacks return early, then drops the
	 * WebView reference and the context. Full-screen workers are destroyed and their map is set to
	 * null, which makes loadAdSdk and showAd return at once. Banner workers and native loaders are
	 * destroyed and their maps are only cleared. Native data and placeholder views are simply
	 * removed from their maps.
	 */
	public void destroy() {
		isDestory = true;
		if (webViewReference != null) {
			webViewReference.clear();
		}
		webViewReference = null;
		mContext = null;
		if (null != mAdWorkers) {
			for (AdWorker worker : mAdWorkers.values()) {
				if (null != worker) {
					worker.destroy();
				}
			}
			mAdWorkers.clear();
			mAdWorkers = null;
		}
		if (null != mAdWorkersForNative) {
			for (AdWorker worker : mAdWorkersForNative.values()) {
				worker.destroy();
			}
			mAdWorkersForNative.clear();
		}
		if (null != mNativeAdRegViewMap) {
			mNativeAdRegViewMap.clear();
		}
		if (null != mNativeADDataMap) {
			mNativeADDataMap.clear();
		}
		if (null != mAdLoaderMap) {
			for (AdLoader loader : mAdLoaderMap.values()) {
				if (null != loader) {
					loader.destroy();
				}
			}
			mAdLoaderMap.clear();
		}
	}

	@JavascriptInterface
	public void showAd(JSONObject jsonObject) throws JSONException {
		// loadAdSdk must have run for this pageId first, because it is what puts the flag into
		// mAdLoaded. The show is posted to the UI thread and uses the container's activity,
		// falling back to mContext cast to Activity.
		if (mAdWorkers == null) {
			return;
		}
		final String pageId = jsonObject.optString(StringDecoder.decode(""));
		final AdWorker adWorker = mAdWorkers.get(pageId);
		if (adWorker != null && mAdLoaded.get(pageId)) {
			ThreadUtils.runInUIThread(new Runnable() {
				@Override
				public void run() {
					if (isDestory) {
						return;
					}
					Activity activity1 = getActivity();
					Activity activity = activity1 == null ? (Activity) mContext : activity1;
					adWorker.show(activity);
				}
			}, false);
		}
	}

	/***
	 * 显示banner广告
	 */
	@JavascriptInterface
	public void showAdView(JSONObject configObject) throws JSONException {

		if (null == configObject) {
			return;
		}

		// Converts x and y from dp to px and needs a banner that loadAdView has loaded for this
		// pageId. A zero-duration animation sets the container's position inside its parent,
		// replacing the off-screen offset applied on load, and makes it visible. At density 3, x
		// of 16 dp places it 48 px from the parent's left.
		final int x = PxUtils.dip2px(configObject.optInt(StringDecoder.decode("")));
		final int y = PxUtils.dip2px(configObject.optInt(StringDecoder.decode("")));
		final String pageId = configObject.optString(StringDecoder.decode(""));
		final AdWorker adWorker = mAdWorkersForNative.get(pageId);
		if (adWorker != null && mAdLoadedForNative.get(pageId)) {
			ThreadUtils.runInUIThread(new Runnable() {
				@Override
				public void run() {
					if (isDestory) {
						return;
					}
					AdWorkerParams param = adWorker.getParams();
					if (param != null) {
						ViewGroup bannerContainer = param.getBannerContainer();
						if (bannerContainer != null) {
							bannerContainer.animate().setDuration(0).x(x).y(y).start();
							bannerContainer.setVisibility(View.VISIBLE);
						}
					}
				}
			}, false);
		}
	}

	@JavascriptInterface
	public void hideAdView(JSONObject configObject) throws JSONException {
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				if (isDestory || mAdWorkersForNative == null) {
					return;
				}
				// Reads the pageId only inside the UI task, which returns early after destroy().
				// GONE also removes the banner from layout until showAdView makes it visible
				// again.
				final String pageId = configObject.optString(StringDecoder.decode(""));
				AdWorker adWorker = mAdWorkersForNative.get(pageId);
				if (adWorker != null) {
					ViewGroup bannerContainer = adWorker.getParams().getBannerContainer();
					if (bannerContainer != null) {
						bannerContainer.setVisibility(View.GONE);
					}
				}
			}
		}, false);
	}

	@JavascriptInterface
	public void launchSceneSdkPage(JSONObject paramsObject) throws JSONException {
		// When the page id matches one fixed value, the launch is handed to LaunchInterceptor as a
		// deferred action. If the interceptor reports that it took the launch, this method stops
		// and the interceptor decides when the page opens. Any other id, or a declined
		// interception, launches the page at once with the whole request.
		final String pageIdkey = paramsObject.optString(StringDecoder.decode(""));
		boolean isCallBackThreadInUI = TextUtils.equals(pageIdkey, StringDecoder.decode(""));
		if (isCallBackThreadInUI) {
			isCallBackThreadInUI = LaunchInterceptor.intercept(() -> {
				AdCoreManager.launchPage(mContext, paramsObject.toString());
			});
		}
		if (isCallBackThreadInUI) {
			return;
		}
		AdCoreManager.launchPage(mContext, paramsObject.toString());
	}

	@JavascriptInterface
	public void showLoadingDialog(JSONObject jsonObject) throws JSONException {
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				IBaseWebViewContainer container = getContainer();
				if (container != null) {
					container.showLoadingDialog();
				}
			}
		}, false);
	}

	@JavascriptInterface
	public void hideLoadingDialog(JSONObject jsonObject) throws JSONException {
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				IBaseWebViewContainer container = getContainer();
				if (container != null) {
					container.hideLoadingDialog();
				}
			}
		}, false);
	}

	@JavascriptInterface
	public void showLoadingPage(JSONObject jsonObject) throws JSONException {
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				IBaseWebViewContainer container = getContainer();
				if (container != null) {
					container.showLoadingPage();
				}
			}
		}, false);
	}

	@JavascriptInterface
	public void hideLoadingPage(JSONObject jsonObject) throws JSONException {
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				IBaseWebViewContainer container = getContainer();
				if (container != null) {
					container.hideLoadingPage();
				}
			}
		}, false);
	}

	@JavascriptInterface
	public void refreshWebViewSize(JSONObject jsonObject) {
	}

	/***
	 * 判断网络
	 */
	@JavascriptInterface
	public void getNetworkState(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
		// Replies with the raw network-state string; getNetType below wraps the same string in a
		// JSON object.
		String netstate = Machine.buildNetworkState(mContext);
		completionHandler.complete(netstate);
	}

	@JavascriptInterface
	public String sGetItem(JSONObject configObj) {
		// Key-value storage for the page in one named preferences file. A fixed prefix is added to
		// every key, so the page uses plain keys while stored keys stay apart from others in the
		// file. A stored empty string reads the same as a missing key: the request's default is
		// returned, and optString makes that default empty when absent.
		String key = configObj.optString(StringDecoder.decode(""));
		String defualtValue = configObj.optString(StringDecoder.decode(""), "");
		final SharePrefenceUtils sharedUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
		String uinqKey = StringDecoder.decode("") + key;
		String value = sharedUtils.getString(uinqKey);
		if (!TextUtils.isEmpty(value)) {
			defualtValue = value;
		}
		return defualtValue;
	}

	@JavascriptInterface
	public boolean sSetItem(JSONObject configObj) {
		String key = configObj.optString(StringDecoder.decode(""));
		String value = configObj.optString(StringDecoder.decode(""));
		final SharePrefenceUtils sharedUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
		String uinqKey = StringDecoder.decode("") + key;
		sharedUtils.putString(uinqKey, value);
		return true;
	}

	@JavascriptInterface
	public void sRemoveItem(JSONObject configObj) {
		// Uses the same prefix rule as sGetItem and sSetItem, so the page passes its unprefixed
		// key.
		final SharePrefenceUtils sharedUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
		String key = configObj.optString(StringDecoder.decode(""));
		String uinqKey = StringDecoder.decode("") + key;
		sharedUtils.remove(uinqKey);
	}

	/***
	 * 跳转页面
	 */
	@JavascriptInterface
	public void launchH5(JSONObject configObj) {
		// Builds a launch string by placing the entrance and source values between fixed pieces.
		// It is opened only while the container still has an activity.
		String activityEntrance = configObj.optString(StringDecoder.decode(""));
		String activitySource = configObj.optString(StringDecoder.decode(""));
		if (getActivity() != null) {
			LaunchHelper.launchFromJson(getActivity(), StringDecoder.decode("") + activityEntrance + StringDecoder.decode("") + activitySource + StringDecoder.decode(""));
		}
	}

	@JavascriptInterface
	public void launchMini(JSONObject configObj) throws JSONException {

		if (null == configObj) {
			return;
		}

	}

	/***
	 * 唤醒原生设置权限功能
	 */
	@JavascriptInterface
	public void launchAppSetting(JSONObject configObj) {
		if (getActivity() != null) {
			// The activity check only gates the call; utilcode opens this app's details screen in
			// system settings.
			com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
		}
	}

	@JavascriptInterface
	public void openLogoutPage(JSONObject configObj) {
		// Calls AdCoreManager.launchMiniProgram with the container's activity, and only while the
		// container has one.
		if (getActivity() != null) {
			AdCoreManager.launchMiniProgram(getActivity());
		}
	}

	@JavascriptInterface
	public String getAdheadString(JSONObject jsonObject) throws JSONException {
		// The header JSON here comes from NetSeverUtils, while getPheadString below returns the
		// one from AdCoreManager.buildRequestHeader; two different builders produce them.
		String pheadstr = NetSeverUtils.getPheadJson(mContext).toString();
		return pheadstr;
	}

	@JavascriptInterface
	public String getPheadString(JSONObject jsonObject) throws JSONException {
		String pheadstr = AdCoreManager.buildRequestHeader().toString();
		return pheadstr;
	}

	@JavascriptInterface
	public void signRequestBody(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
		JSONObject result = new JSONObject();
		String json = jsonObject.optString(StringDecoder.decode(""));
		String code = "";
		if (!TextUtils.isEmpty(json)) {
			code = AdCoreManager.signRequest(json);
		}
		result.put(StringDecoder.decode(""), code);
		completionHandler.complete(result.toString());
	}

	@JavascriptInterface
	public void appAction(JSONObject configObject) {
	}

	@JavascriptInterface
	public void filterApp(JSONObject configObject) {
	}

	/***
	 * 跳转页面
	 */
	@JavascriptInterface
	public void zjtxNewUserDialog(JSONObject configObject) throws JSONException {
		// Forwards the whole request to launchPage without the interception check that
		// launchSceneSdkPage applies.
		AdCoreManager.launchPage(mContext, configObject.toString());
	}

	@JavascriptInterface
	public void downloadFile(JSONObject configObject) {
		if (null == configObject) {
			return;
		}
	}

	@JavascriptInterface
	public void tryBindWxSilent(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
		StringDecoder.decode("");
		// Binds the WeChat user info already held by the login callback to the account without a
		// new authorization. With no context or callback, or with no stored user info, it replies
		// at once with a failed WxBindResult of code -1. Otherwise fastjson serializes the user
		// service's result as the reply.
		if (mContext != null && AdCoreManager.getWxLoginCallback() != null) {

			if (AdCoreManager.getWxLoginCallback().getWxUserInfo() == null) {
				WxBindResult wxBindResult = new WxBindResult();
				wxBindResult.setSuccess(false);
				wxBindResult.setCode(-1);
				wxBindResult.setMsg(StringDecoder.decode(""));
				if (completionHandler != null) {
					completionHandler.complete(JSON.toJSONString(wxBindResult));
				}
				return;
			}
			CompletionHandler finalCompletionHandler = completionHandler;
			ModuleService.getService(IUserService.class).bindWeChatInfoToAccount(AdCoreManager.getWxLoginCallback().getWxUserInfo(), result -> {
				if (finalCompletionHandler != null) {
					finalCompletionHandler.complete(JSON.toJSONString(result));
				}
			});
		} else {
			WxBindResult wxBindResult = new WxBindResult();
			wxBindResult.setSuccess(false);
			wxBindResult.setCode(-1);
			wxBindResult.setMsg(StringDecoder.decode(""));
			if (completionHandler != null) {
				completionHandler.complete(JSON.toJSONString(wxBindResult));
			}
		}
	}

	@JavascriptInterface
	public void callWxAuthorize(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
		StringDecoder.decode("");
		// Starts a WeChat login through the configured callback. The wrapper forwards both
		// complete variants and progress data to the page's handler, skipping them when that
		// handler is null. Without a context or callback, the reply is a failed bind result of
		// code -1.
		if (mContext != null && AdCoreManager.getWxLoginCallback() != null) {
			CompletionHandler finalCompletionHandler = completionHandler;
			AdCoreManager.getWxLoginCallback().startWxLogin(new DefaultWxLoginListener(new CompletionHandlerWrapper() {
				@Override
				public void complete(String arg) {
					if (finalCompletionHandler != null) {
						finalCompletionHandler.complete(arg);
					}
				}

				@Override
				public void setProgressData(String value) {
					if (finalCompletionHandler != null) {
						finalCompletionHandler.setProgressData(value);
					}
				}

				@Override
				public void complete() {
					if (finalCompletionHandler != null) {
						finalCompletionHandler.complete();
					}
				}
			}));
		} else {
			WxBindResult wxBindResult = new WxBindResult();
			wxBindResult.setSuccess(false);
			wxBindResult.setCode(-1);
			wxBindResult.setMsg(StringDecoder.decode(""));
			if (completionHandler != null) {
				completionHandler.complete(JSON.toJSONString(wxBindResult));
			}
		}
	}

	@JavascriptInterface
	public void enableOnResumeOnPause(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}
		final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				IBaseWebViewContainer baseWebViewContainer = getContainer();
				if (baseWebViewContainer != null) {
					baseWebViewContainer.enableOnResumeOnPause(enable);
				}
			}
		}, false);

	}

	@JavascriptInterface
	public void enableOnBackpressed(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}
		final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				IBaseWebViewContainer baseWebViewContainer = getContainer();
				if (baseWebViewContainer != null) {
					baseWebViewContainer.enableOnBackPressed(enable);
				}
			}
		}, false);
	}

	@JavascriptInterface
	public void uploadActivityShow(JSONObject jsonObject) {
		// Reports that a page was shown, with its id and title; after destroy() the missing
		// context skips the report.
		if (mContext == null) {
			return;
		}
		String page_id = jsonObject.optString(StringDecoder.decode(""));
		String title = jsonObject.optString(StringDecoder.decode(""));
		StatisticsReporter.getInstance(mContext).reportActivityShown(page_id, title);

	}

	@JavascriptInterface
	public void toast(JSONObject jsonObject) throws JSONException {
		// A missing request or empty text shows nothing. The toast is posted to the UI thread and
		// dropped if the context was cleared in the meantime.
		if (jsonObject == null) {
			return;
		}
		final String text = jsonObject.optString(StringDecoder.decode(""));
		if (TextUtils.isEmpty(text)) {
			return;
		}
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				if (mContext == null) {
					return;
				}
				ToastUtils.makeText(mContext, text, Toast.LENGTH_SHORT).show();
			}
		}, false);

	}


	@JavascriptInterface
	public void openWheelPage(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {
		// Shows a toast only when AdCoreManager is in debug mode; no reply is sent to the handler.
		if (AdCoreManager.isDebug()) {
			Toast.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
		}
	}

	@JavascriptInterface
	public void enableUploadAdSdkStatistic(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}
		jsonObject.optBoolean(StringDecoder.decode(""), false);
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				getContainer();
			}
		}, false);
	}

	/***
	 * 刷新页面
	 */
	@JavascriptInterface
	public void reload(JSONObject jsonObject) throws JSONException {
		// Uses the single-argument runInUIThread, as do the two reward views below.
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				IBaseWebViewContainer baseWebViewContainer = getContainer();
				if (baseWebViewContainer != null) {
					baseWebViewContainer.reload();
				}
			}
		});
	}

	@JavascriptInterface
	public void hideVideoAdTip(JSONObject jsonObject) throws Exception {
	}

	@JavascriptInterface
	public void showVideoAdTip(JSONObject jsonObject) throws Exception {
		if (jsonObject == null) {
			return;
		}
	}

	@JavascriptInterface
	public void enableReloadWhenLogin(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}
		final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				IBaseWebViewContainer baseWebViewContainer = getContainer();
				if (baseWebViewContainer != null) {
					baseWebViewContainer.enableReloadWhenLogin(enable);
				}
			}
		}, false);
	}


	@JavascriptInterface
	public void setSceneSdkStartFrom(JSONObject jsonObject) throws JSONException {
		// Overrides the channel with one field of the request; a missing field passes the empty
		// string that optString returns.
		AdCoreManager.setChannelOverride(jsonObject.optString(StringDecoder.decode("")));
	}

	@JavascriptInterface
	public void openNotification(JSONObject jsonObject) throws JSONException {
		SystemPermissions.openNotificationSettings(mContext);
	}


	@JavascriptInterface
	public void close(JSONObject jsonObject) throws JSONException {
		// Closes the container on the calling thread, not through a posted task.
		IBaseWebViewContainer container = getContainer();
		if (container != null) {
			container.close();
		}
	}

	@JavascriptInterface
	public void changeGoldCoinsAmount(JSONObject jsonObject) {

	}

	@JavascriptInterface
	public void openOfferWall(JSONObject jsonObject) throws JSONException {
	}

	@JavascriptInterface
	public void setActionButtons(JSONObject jsonObject) throws JSONException {
		// Hands the whole request to the container as a string and leaves the parsing to it.
		ThreadUtils.runInUIThread(() -> {
			IBaseWebViewContainer baseWebViewContainer = getContainer();
			if (baseWebViewContainer != null) {
				baseWebViewContainer.setActionButtons(jsonObject.toString());
			}
		}, false);

	}

	@JavascriptInterface
	public void getClipboardText(JSONObject jsonObject, final CompletionHandler completionHandler) throws JSONException {
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				// Reads the clipboard on the UI thread and replies with its text in a one-field
				// object. When the context is gone, or anything throws, no reply is sent and any
				// exception is printed.
				final Context context = mContext;
				if (context == null) {
					return;
				}
				try {
					ClipboardManager cm = ContextCompat.getSystemService(context, ClipboardManager.class);
					JSONObject res = new JSONObject();
					res.put(StringDecoder.decode(""), cm.getText());
					completionHandler.complete(res.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, false);
	}

	@JavascriptInterface
	public void launchApp(JSONObject jsonObject, CompletionHandler completionHandler) {
		// Replies 1 only when an app name is given and AppUtils.launchApp reports success. A null
		// request or an empty name gets 0 at once.
		JSONObject result = new JSONObject();
		if (jsonObject == null) {
			try {
				result.put(StringDecoder.decode(""), 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			completionHandler.complete(result.toString());
			return;
		}

		String appName = jsonObject.optString(StringDecoder.decode(""));
		if (TextUtils.isEmpty(appName)) {
			try {
				result.put(StringDecoder.decode(""), 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			completionHandler.complete(result.toString());
		} else {
			boolean launchSucc = AppUtils.launchApp(mContext, appName);
			try {
				result.put(StringDecoder.decode(""), launchSucc ? 1 : 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			completionHandler.complete(result.toString());
		}
	}

	@JavascriptInterface
	public void isDownloadFinish(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {
		if (jsonObject == null) {
			return;
		}
	}

	@JavascriptInterface
	public void updateTipStatus(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				IBaseWebViewContainer baseWebViewContainer = getContainer();
				if (baseWebViewContainer != null) {
					baseWebViewContainer.updateTipStatus(jsonObject.optInt(StringDecoder.decode("")));
				}
			}
		}, false);

	}

	@JavascriptInterface
	public void isAppInstall(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {
		if (jsonObject == null) {
			return;
		}
		String appName = jsonObject.optString(StringDecoder.decode(""));
		if (TextUtils.isEmpty(appName)) {
			return;
		}
		boolean appInstall = AppUtils.isAppInstall(mContext, appName);
		JSONObject res = new JSONObject();
		res.put(StringDecoder.decode(""), appInstall ? 1 : 0);

		completionHandler.complete(res.toString());
	}

	@JavascriptInterface
	public void getCurrentStep(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
		// Asks the host's step handle for the current step and replies with it; when no handle is
		// configured, the handler receives nothing.
		if (AdCoreManager.getSceneParams() != null && AdCoreManager.getSceneParams().getCurrentStepHandle() != null) {

			String currentStep = AdCoreManager.getSceneParams().getCurrentStepHandle().get();
			JSONObject result = new JSONObject();
			result.put(StringDecoder.decode(""), currentStep);
			completionHandler.complete(result.toString());
		}
	}

	@JavascriptInterface
	public void sendMessage(JSONObject jsonObject) throws Exception {

		if (jsonObject == null) {
			return;
		}

		// Forwards an event id and a data string to postLoginEvent; missing fields become empty
		// strings.
		final String eventId = jsonObject.optString(StringDecoder.decode(""));
		final String data = jsonObject.optString(StringDecoder.decode(""));
		AdCoreManager.postLoginEvent(eventId, data);
	}

	@JavascriptInterface
	public void showExitRewardView(JSONObject jsonObject) throws Exception {
		// fastjson parses the request into an AdModuleExcitationBean, or null is passed when there
		// is no request; the container gets it on the UI thread.
		AdModuleExcitationBean mAdModuleExcitationBean = null;
		if (null != jsonObject) {
			mAdModuleExcitationBean = JSON.parseObject(jsonObject.toString(), AdModuleExcitationBean.class);
		}
		final AdModuleExcitationBean finalAdModuleExcitationBean = mAdModuleExcitationBean;
		ThreadUtils.runInUIThread(() -> {
			IBaseWebViewContainer baseWebViewContainer = getContainer();
			if (baseWebViewContainer != null) {
				baseWebViewContainer.showExitRewardView(finalAdModuleExcitationBean);
			}
		});
	}

	@JavascriptInterface
	public void showRewardView(JSONObject jsonObject) throws Exception {
		AdModuleExcitationBean mAdModuleExcitationBean = null;
		if (null != jsonObject) {
			mAdModuleExcitationBean = JSON.parseObject(jsonObject.toString(), AdModuleExcitationBean.class);
		}
		final AdModuleExcitationBean finalAdModuleExcitationBean = mAdModuleExcitationBean;
		ThreadUtils.runInUIThread(() -> {
			IBaseWebViewContainer baseWebViewContainer = getContainer();
			if (baseWebViewContainer != null) {
				baseWebViewContainer.showRewardView(finalAdModuleExcitationBean);
			}
		});
	}


	@JavascriptInterface
	public void encryptAes(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
		// Returns without a reply unless there is a handler and the data key is present. Non-empty
		// data is encrypted with EncodeUtils; an empty value is sent back unchanged.
		if (completionHandler == null || jsonObject == null || !jsonObject.has(StringDecoder.decode(""))) {
			return;
		}
		String data = jsonObject.optString(StringDecoder.decode(""));
		if (!TextUtils.isEmpty(data)) {
			data = EncodeUtils.encryptText(data);
		}
		completionHandler.complete(data);

	}

	@JavascriptInterface
	public void decryptAes(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
		// Mirrors encryptAes with decryptText, with the same early return and the same
		// pass-through for empty values.
		if (completionHandler == null || jsonObject == null || !jsonObject.has(StringDecoder.decode(""))) {
			return;
		}
		String data = jsonObject.optString(StringDecoder.decode(""));

		if (!TextUtils.isEmpty(data)) {
			data = EncodeUtils.decryptText(data);
		}
		completionHandler.complete(data);

	}

	@JavascriptInterface
	public void getNetType(JSONObject jsonObject, CompletionHandler completionHandler) {

		// If building the network state throws, the reply is an empty JSON object, not an error.
		JSONObject result = new JSONObject();
		try {
			String netType = Machine.buildNetworkState(mContext);
			result.put(StringDecoder.decode(""), netType);
		} catch (Exception e) {

		}
		completionHandler.complete(result.toString());
	}

	@JavascriptInterface
	public void checkMethod(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
		// Answers 1 or 0 with the result of DWebView.checkMethod for the named method. When the
		// WebView is gone or is not a DWebView, the answer is 0.
		String method = jsonObject.optString(StringDecoder.decode(""));
		WebView webView = getWebView();
		boolean result = false;
		if (webView != null && webView instanceof DWebView) {
			result = ((DWebView) webView).checkMethod(method);
		}
		JSONObject resultObject = new JSONObject();
		try {
			resultObject.put(StringDecoder.decode(""), result ? 1 : 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		completionHandler.complete(resultObject.toString());
	}

	@JavascriptInterface
	public void isNotificationEnabled(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {
		JSONObject result = new JSONObject();
		// Answers 1 when SystemPermissions reports notifications enabled for this context, else 0.
		boolean hasSetPermission = SystemPermissions.isNotificationEnabled(mContext);
		result.put(StringDecoder.decode(""), hasSetPermission ? 1 : 0);
		completionHandler.complete(result.toString());
	}

	@JavascriptInterface
	public void copyToClipboard(JSONObject jsonObject) throws JSONException {
		// Empty text is ignored. The write is posted to the UI thread and skipped if the context
		// was cleared in the meantime.
		if (jsonObject == null) {
			return;
		}
		final String text = jsonObject.optString(StringDecoder.decode(""));
		if (TextUtils.isEmpty(text)) {
			return;
		}
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				if (mContext == null) {
					return;
				}
				ClipboardManager systemService = ContextCompat.getSystemService(mContext, ClipboardManager.class);
				systemService.setText(text);
			}
		}, false);

	}

	@JavascriptInterface
	public void checkPermission(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {
		// Replies with the permission name and 1 or 0 for whether it is granted; empty input gets
		// no reply.
		if (jsonObject == null) {
			return;
		}
		String permission = jsonObject.optString(StringDecoder.decode(""));
		if (TextUtils.isEmpty(permission)) {
			return;
		}
		boolean granted = PermissionUtils.isGranted(permission);
		JSONObject result = new JSONObject();
		result.put(StringDecoder.decode(""), permission);
		result.put(StringDecoder.decode(""), granted ? 1 : 0);
		completionHandler.complete(result.toString());
	}

	@JavascriptInterface
	public void requestPermission(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {
		if (jsonObject == null) {
			return;
		}
		final String permission = jsonObject.optString(StringDecoder.decode(""));
		if (TextUtils.isEmpty(permission)) {
			return;
		}
		final JSONObject result = new JSONObject();
		result.put(StringDecoder.decode(""), permission);
		boolean granted = PermissionUtils.isGranted(permission);
		if (!granted) {
			PermissionUtils.permission(permission)
					.callback(new PermissionUtils.SimpleCallback() {
						@Override
						public void onGranted() {
							try {
								result.put(StringDecoder.decode(""), 1);
								completionHandler.complete(result.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onDenied() {
							try {
								result.put(StringDecoder.decode(""), -1);
								result.put(StringDecoder.decode(""), StringDecoder.decode(""));
								completionHandler.complete(result.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}).request();
		} else {
			result.put(StringDecoder.decode(""), 1);
			completionHandler.complete(result.toString());
		}
	}

	@JavascriptInterface
	public void pay(final JSONObject jsonObject, final CompletionHandler completionHandler) throws JSONException {
		// A missing context or request gets code 0 and a fixed message. Only one pay type is
		// handled; for any other type the handler gets no reply.
		if (mContext == null || jsonObject == null) {
			JSONObject res = new JSONObject();
			try {
				res.put(StringDecoder.decode(""), 0);
				res.put(StringDecoder.decode(""), StringDecoder.decode(""));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			completionHandler.complete(res.toString());
			return;
		}
		String payType = jsonObject.optString(StringDecoder.decode(""));

		if (payType.equals(StringDecoder.decode(""))) {
			// On the UI thread, AESUtils decrypts the order data. A decryption error replies with
			// code 0 and stops before the WeChat service is called. Payment success then replies
			// 1, and failure replies 0 with the service's message.
			ThreadUtils.runInUIThread(() -> {
				String data = jsonObject.optString(StringDecoder.decode(""));
				try {
					data = AESUtils.decrypt(data);
					String info = StringDecoder.decode("") + data;
				} catch (Exception e) {
					e.printStackTrace();
					JSONObject errorObject = new JSONObject();
					try {
						errorObject.put(StringDecoder.decode(""), 0);
						errorObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
					} catch (JSONException e1) {
						e.printStackTrace();
					}
					completionHandler.complete(errorObject.toString());
					return;
				}
				IWeChatService wxService = ModuleService.getService(IWeChatService.class);
				wxService.pay(mContext, data, new IWXPayCallBack() {
					@Override
					public void paySuccess() {
						JSONObject res = new JSONObject();
						try {
							res.put(StringDecoder.decode(""), 1);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						completionHandler.complete(res.toString());
					}

					@Override
					public void payFail(int code, String message) {
						JSONObject res = new JSONObject();
						try {
							res.put(StringDecoder.decode(""), 0);
							res.put(StringDecoder.decode(""), message);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						completionHandler.complete(res.toString());
					}
				});

			}, false);
		}
	}


	@JavascriptInterface
	public void bind(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
		if (mContext != null && jsonObject != null) {
			// Maps the request's type to bindType. A type that matches neither value leaves -1,
			// and the method returns without replying.
			String type = jsonObject.optString(StringDecoder.decode(""));
			// 0: WeChat authorization, 1: Alipay authorization
			int bindType = -1;
			if (type.equals(StringDecoder.decode(""))) {
				bindType = 0;
			} else if (type.equals(StringDecoder.decode(""))) {
				bindType = 1;
			}
			if (bindType == 0) {
				// When the required app is not installed, replies with a fixed message and code 0
				// and does not start authorization.
				if (!AppUtils.isAppInstall(mContext, StringDecoder.decode(""))) {
					JSONObject res = new JSONObject();
					try {
						res.put(StringDecoder.decode(""), StringDecoder.decode(""));
						res.put(StringDecoder.decode(""), 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String msg = res.toString();
					String info = StringDecoder.decode("") + msg;
					completionHandler.complete(msg);
					return;
				}
				StringDecoder.decode("");
				IWeChatService service = ModuleService.getService(IWeChatService.class);
				// Only the authorize result is used: a failure replies 0 with the error message,
				// and success replies 1.
				service.callWxLoginAuthorize(mContext, 2, new IWxCallback() {
					@Override
					public void loginCallback(WxUserLoginResult loginResult) {
					}

					@Override
					public void onWxLoginAuthorizeResult(WxLoginResult authResult) {
						JSONObject res = new JSONObject();
						String info = StringDecoder.decode("") + authResult;
						if (!authResult.isSuccess()) {
							try {
								res.put(StringDecoder.decode(""), 0);
								res.put(StringDecoder.decode(""), authResult.getErrMsg());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							try {
								res.put(StringDecoder.decode(""), 1);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						String msg = res.toString();
						String logInfo = StringDecoder.decode("") + msg;
						completionHandler.complete(msg);
					}
				});
			} else if (bindType == 1) {
				// The same install check for Alipay, before its authorization starts with the
				// container's activity.
				if (!AppUtils.isInstallAlipay(mContext)) {
					JSONObject res = new JSONObject();
					try {
						res.put(StringDecoder.decode(""), StringDecoder.decode(""));
						res.put(StringDecoder.decode(""), 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String msg = res.toString();
					String info = StringDecoder.decode("") + msg;
					completionHandler.complete(msg);
					return;
				}
				String info = StringDecoder.decode("");
				IAliSdkService service = ModuleService.getService(IAliSdkService.class);
				service.callAliLoginAuthorize(getActivity(), true, new IAliCallback() {
					@Override
					public void onLoginSuccessful(AliLoginResult authResult) {
						JSONObject res = new JSONObject();
						String info = StringDecoder.decode("");
						try {
							res.put(StringDecoder.decode(""), 1);
							res.put(StringDecoder.decode(""), StringDecoder.decode(""));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						String msg = res.toString();
						String logInfo = StringDecoder.decode("") + msg;
						completionHandler.complete(msg);

					}

					@Override
					public void onLoginFailure(String message) {
						JSONObject res = new JSONObject();
						try {
							res.put(StringDecoder.decode(""), 0);
							res.put(StringDecoder.decode(""), message);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						completionHandler.complete(res.toString());
					}
				});
			}
			return;
		}
		// A missing context or request gets a WxLoginResult of code -1, serialized by fastjson.
		WxLoginResult wxLoginResult = new WxLoginResult();
		wxLoginResult.setResultCode(-1);
		wxLoginResult.setErrMsg(StringDecoder.decode(""));
		String msg = JSON.toJSONString(wxLoginResult);
		String info = StringDecoder.decode("") + msg;
		completionHandler.complete(msg);
	}

	@JavascriptInterface
	public void login(JSONObject jsonObject, CompletionHandler completionHandler) {
		// Opens the login flow for any non-null request; the handler gets no reply from this
		// method.
		if (jsonObject == null) {
			return;
		}
		AdCoreManager.gotoLogin();
	}

	public String getUniqueFlag() {
		return mUniqueFlag;
	}

	@JavascriptInterface
	public void backPrivacyAgreementAuthorize(JSONObject jsonObject) {
		// Revokes the privacy agreement through AdCoreManager, and only while the container has an
		// activity.
		if (getActivity() != null) {
			AdCoreManager.revokePrivacyAgreement(getActivity());
		}
	}

}
