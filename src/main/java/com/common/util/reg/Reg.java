/*
 * Holds the limits decoded from a registration code (maximum platforms, maximum connected vehicles
 * and expiry date) together with the code string itself. RegTool.alanyseRegCode fills every field
 * through these setters.
 */
package com.common.util.reg;

import java.io.Serializable;

public class Reg implements Serializable {
	

	private String regCode;
	private int platformNum;//最大平台数
	private int carNum; //最大接入车辆
	/**
	 * Kept exactly as the text that followed the last "**" in the decoded code, and never parsed
	 * as a date here.
	 */
	private String endDate;//到期时间
	/**
	 * 注册码
	 * @return
	 */
	public String getRegCode() {
		return regCode;
	}
	public void setRegCode(String regCode) {
		this.regCode = regCode;
	}
	public int getPlatformNum() {
		return platformNum;
	}
	public void setPlatformNum(int platformNum) {
		this.platformNum = platformNum;
	}
	public int getCarNum() {
		return carNum;
	}
	public void setCarNum(int carNum) {
		this.carNum = carNum;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
}
