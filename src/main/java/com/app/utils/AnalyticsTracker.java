package com.app.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.MmkvStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UsagePrefs;

/**
 * 客户端数据埋点上传工具类
 * 使用神策数据埋点SDK(SensorsAnalyticsSDK)进行数据上报
 */
public class AnalyticsTracker {

	private static Map<String, Long> eventCounts = new HashMap<>();
	
	/** 最后一次事件发生时间戳(毫秒),用于计算时间间隔 */
	private static long lastEventTime;
	/** 流程开始时间戳(毫秒),用于计算耗时 */
	private static long startTime;
	/** 首次启动标记,读取后即写为 false */
	private static boolean enabled = MmkvStore.getBoolean(StringDecoder.decode(""), true);

	static {
		MmkvStore.putBoolean(StringDecoder.decode(""), false);
	}

	/** 标记流程开始,记录起始时间 */
	public static void markStart() {
		startTime = System.currentTimeMillis();
	}

	/** 更新启动计数并上报 */
	public static void trackLaunch() {
		int prev = MmkvStore.getInt(StringDecoder.decode(""), 0);
		MmkvStore.putInt(StringDecoder.decode(""), prev + 1);
		JSONObject properties = new JSONObject();
		try {
			properties.put(StringDecoder.decode(""), MmkvStore.getInt(StringDecoder.decode(""), 0));
			properties.put(StringDecoder.decode(""), UsagePrefs.getFlagCached());
			SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
			String eventType = StringDecoder.decode("");
			String result = StringDecoder.decode("") + MmkvStore.getInt(StringDecoder.decode(""), 0) + StringDecoder.decode("") + UsagePrefs.getFlagCached();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 统计具体元素/关键事件发生次数
	 */
	public static void trackCountedEvent(String key) {
		int count = MmkvStore.getInt(StringDecoder.decode(""), 0) + 1;
		MmkvStore.putInt(StringDecoder.decode(""), count);
		JSONObject prop =new JSONObject();
		try {
			prop.put(StringDecoder.decode(""), StringDecoder.decode(""));
			prop.put(StringDecoder.decode(""), key);
			prop.put(StringDecoder.decode(""), MmkvStore.getInt(StringDecoder.decode(""), 0));
			SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), prop);
			String eventType = StringDecoder.decode("");
			String result = StringDecoder.decode("") + key + StringDecoder.decode("") + MmkvStore.getInt(StringDecoder.decode(""), 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上报指定操作自流程开始以来的耗时
	 */
	public static void trackDuration(String activity, String operation) {
		String eventType = StringDecoder.decode("");
		String result = activity + StringDecoder.decode("") + operation + StringDecoder.decode("") + (System.currentTimeMillis() - startTime) + StringDecoder.decode("");
		
		// 准备上报数据
		JSONObject prop = new JSONObject();
		try {
			prop.put(StringDecoder.decode(""), activity);
			prop.put(StringDecoder.decode(""), operation);
			prop.put(StringDecoder.decode(""), (System.currentTimeMillis() - startTime));  // 耗时(毫秒)
			SensorsTracker.trackEvent(StringDecoder.decode(""), prop);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 启动流程的一步：即 trackDuration */
	public static void track(String activity, String operation) {
		trackDuration(activity, operation);
	}

	/** 启动流程的开关状态：即 trackPageSwitch */
	public static void setFlag(String action, boolean state) {
		trackPageSwitch(action, state);
	}

	/** 上报事件及距上次事件的间隔(秒) */
	public static void trackPageView(String pageId) {
		JSONObject prop = new JSONObject();
		try {
			long duration = lastEventTime > 0 ? (System.currentTimeMillis() - lastEventTime) / 1000 : 0;
			lastEventTime = System.currentTimeMillis();
			prop.put(StringDecoder.decode(""), pageId);
			prop.put(StringDecoder.decode(""), duration);
			SensorsTracker.trackEvent(StringDecoder.decode(""), prop);
			String eventType = StringDecoder.decode("");
			String result = prop.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public static void trackSource(String appId, String source) {
		JSONObject prop = new JSONObject();
		try {
			prop.put(StringDecoder.decode(""), StringDecoder.decode(""));
			prop.put(StringDecoder.decode(""), StringDecoder.decode(""));
			prop.put(StringDecoder.decode(""), appId);
			prop.put(StringDecoder.decode(""), DailyFlags.isNotToday());
			prop.put(StringDecoder.decode(""), source);

			SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), prop);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void trackPageSwitch(String action, boolean state) {
		JSONObject prop = new JSONObject();
		try {
			long duration = (lastEventTime > 0) ? (System.currentTimeMillis() - lastEventTime) / 1000 : 0;
			lastEventTime = System.currentTimeMillis();
			prop.put(StringDecoder.decode(""), action);
			prop.put(StringDecoder.decode(""), state);
			prop.put(StringDecoder.decode(""), duration);

			SensorsTracker.trackEvent(StringDecoder.decode(""), prop);

			String eventType = StringDecoder.decode("");
			String result = prop.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
