/*
 * Contract for shifting GPS points onto map coordinates (rectification) and estimating the reverse
 * (recovery).
 */
package com.common.util.rectification;

import java.util.List;

/**
 * 用来做纠偏服务的
 *
 */
public interface GpsRectificationConvert {


	/**
	 * 纠偏的方法
	 */
	public List<GpsPoint> rectification(List<GpsPoint> gpsPoints);
	
	/**
	 * 将坐标点从数字地图还原到物理空间
	 */
	public List<GpsPoint> recovery(List<GpsPoint> gpsPoints);
	
	public List<GpsPoint> recovery(List<GpsPoint> gpsPoints,int precision);
	
	public GpsPoint recoveryOnePoint(GpsPoint gpsPoint);
	
}
