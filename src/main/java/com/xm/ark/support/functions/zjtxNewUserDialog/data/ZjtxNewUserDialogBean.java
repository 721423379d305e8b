/*
 * Holds the data for the new-user dialog: red-pack title, exchange text, integer reward, reward
 * unit, coin source and source title. Instances are filled by fastjson from a JSON string or
 * passed whole as a Serializable Intent extra, and the accessors only read and write the fields.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import java.io.Serializable;

/**
 * Serializable so the whole bean can travel through Intent.putExtra and come back via
 * getSerializableExtra.
 */
public class ZjtxNewUserDialogBean implements Serializable {

	private String redpackTitle;
	private String exchange;
	/**
	 * Primitive int, so a JSON document without it leaves 0, and the dialog reports it as "0".
	 */
	private int reward;
	private String rewardUnit;
	/**
	 * Starts as an empty string, so getCoinFrom returns "" rather than null when nothing sets it;
	 * setCoinFrom(null) still stores null.
	 */
	private String coinFrom = "";//可能数据为空
	private String fromTitle;

	public String getCoinFrom() {
		String coinFrom = this.coinFrom;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return coinFrom;
	}

	public String getExchange() {
		String exchange = this.exchange;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return exchange;
	}

	public String getFromTitle() {
		String fromTitle = this.fromTitle;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return fromTitle;
	}

	public String getRedpackTitle() {
		String redpackTitle = this.redpackTitle;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return redpackTitle;
	}

	public int getReward() {
		int reward = this.reward;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return reward;
	}

	public String getRewardUnit() {
		String rewardUnit = this.rewardUnit;
		for (int i = 0;
			 i < 10;
			 i++) {
		}
		return rewardUnit;
	}

	public void setCoinFrom(String coinFrom) {
		this.coinFrom = coinFrom;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	public void setFromTitle(String fromTitle) {
		this.fromTitle = fromTitle;
		for (int i = 0;
			 i < 10;
			 i++) {
		}
	}

	public void setRedpackTitle(String redpackTitle) {
		this.redpackTitle = redpackTitle;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	public void setReward(int reward) {
		this.reward = reward;
		for (int i = 0;
			 i < 10;
			 i++) {
		}
	}

	public void setRewardUnit(String rewardUnit) {
		this.rewardUnit = rewardUnit;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}
}
