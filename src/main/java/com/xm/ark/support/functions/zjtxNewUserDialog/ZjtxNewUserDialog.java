/*
 * Shows a dialog-style Activity for new users, configured by a ZjtxNewUserDialogBean taken from
 * the launching Intent. The bean comes either as a JSON string parsed with fastjson or as a
 * Serializable extra. onCreate runs loadConfig, then refreshContent, which fills the title and
 * exchange text or closes the screen when no bean arrived. A tap on the close or open image
 * reports a statistics event with the button name and the bean's reward, coin source and source
 * title, then finishes. The back key is swallowed, so the buttons are the only way out.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener {

	private static final String unusedKey = StringDecoder.decode("");

	public static final String CONFIG = StringDecoder.decode("");
	/**
	 * Intent extra keys read by loadConfig; the string key is checked first, so when a caller
	 * supplies both, the JSON string wins.
	 */
	public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
	public static final String CONFIG_STRING = StringDecoder.decode("");

	private ImageView openButton;
	private ImageView closeButton;
	private TextView exchangeView;
	/**
	 * Set only by loadConfig and left null when neither extra is present; refreshContent and
	 * reportClick read it.
	 */
	private ZjtxNewUserDialogBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);
		closeButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
		exchangeView = findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
		openButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_open);

		// Order matters: refreshContent reads the bean that loadConfig has just stored.
		loadConfig();
		refreshContent();

		closeButton.setOnClickListener(this);
		openButton.setOnClickListener(this);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	private void loadConfig() {
		Intent intent = getIntent();
		// getStringExtra returns null when the key is absent, which moves on to the Serializable
		// branch.
		if (intent.getStringExtra(CONFIG_STRING) != null) {
			// 传了String字符串
			bean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxNewUserDialogBean.class);
		} else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
			// 传了Object对象
			bean = (ZjtxNewUserDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
		} else {
			// Neither extra was supplied, so the bean stays null and refreshContent will close the
			// screen right after this toast.
			ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * 每次点击btn按钮，都需要上报数据统计
	 *
	 * @param btnName
	 */
	private void reportClick(String btnName) {
		// Builds four entries (button name, reward, coin source, source title) and sends them
		// under a single event name, so every click report carries the bean's data along with the
		// button.
		HashMap map = new HashMap<>();
		map.put(StringDecoder.decode(""), btnName);
		// reward is a primitive int, so a bean without it reports "0" rather than null.
		map.put(StringDecoder.decode(""), String.valueOf(bean.getReward()));
		map.put(StringDecoder.decode(""), bean.getCoinFrom());
		map.put(StringDecoder.decode(""), bean.getFromTitle());
		StatisticsReporter.getInstance(ZjtxNewUserDialog.this)
				.reportData(StringDecoder.decode(""), map);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	private void refreshContent() {
		// Without a config there is nothing to show, so the activity closes before any text view
		// is touched.
		if (bean == null) {
			finish();
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return;
		}
		((TextView) findViewById(R.id.sceneadAdSdk_redpack_title)).setText(bean.getRedpackTitle());
		((TextView) findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange)).setText(bean.getExchange());
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	@Override
	public void finish() {
		// Every programmatic exit here, from refreshContent and from onClick, comes through this
		// override, so none of them plays an exit animation.
		super.finish();
		// 不增加进入/退出动画
		overridePendingTransition(0, 0);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Each known button reports its own name; a click on any other view that has this listener
		// still skips the report and closes the dialog.
		if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_close) {
			reportClick(StringDecoder.decode(""));
		} else if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_open) {
			reportClick(StringDecoder.decode(""));
		}
		// Closing happens for either button, so the report above is sent before the activity goes
		// away.
		finish();
		// Hands the click to the Sensors Data auto-track helper after the dialog's own handling
		// has run.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int i = 0;
		// Returning true consumes Back so the system does not close the activity; every other key
		// gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			for (; i < 10; i++) {
			}
			return true;
		}
		boolean handled = super.onKeyDown(keyCode, event);
		for (; i < 10; i++) {
		}
		return handled;
	}
}
