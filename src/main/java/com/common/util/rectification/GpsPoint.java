/*
 * A mutable point that carries a physical position, the map position computed for it, and an
 * accuracy radius. Converters read one pair and fill the other, and every field defaults to 0.
 * generateDistance is meaningful only after both pairs have been filled.
 */
package com.common.util.rectification;

import com.common.util.GpsTool;

/**
 * 坐标点：longitude/latitude 为物理空间(GPS)坐标，x/y 为数字地图上纠偏后的坐标
 */
public class GpsPoint {

	private double longitude;
	private double latitude;
	private double x;//地图经度
	private double y;//地图纬度
	private double range;//精度 单位：米

	/**
	 * All coordinates start at 0, which a caller cannot tell apart from a real point at (0, 0).
	 */
	public GpsPoint() {
	}

	public GpsPoint(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public GpsPoint(double longitude, double latitude, double x, double y) {
		this(longitude, latitude);
		this.x = x;
		this.y = y;
	}

	/**
	 * 物理坐标与地图坐标之间的距离 单位：米
	 */
	public double generateDistance() {
		// x and y go into GpsTool's longitude and latitude slots for the second position. If they
		// are never set, the result is the distance to (0, 0).
		return GpsTool.computeDistance(longitude, latitude, x, y);
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getRange() {
		return range;
	}

	public void setRange(double range) {
		this.range = range;
	}

	@Override
	public String toString() {
		// range is not included in the printed form.
		return "GpsPoint[longitude=" + longitude + ",latitude=" + latitude
				+ ",x=" + x + ",y=" + y + "]";
	}
}
