/*
 * Geographic and byte-order helpers: great-circle distance in metres, point-in-polygon tests that
 * scale degrees by 100000 into ints for java.awt.Polygon, builders for circular and rectangular
 * vertex lists, and byte reversal of int, short, long and double values. computeArea takes
 * "lat,lon" strings with latitude as x, while computeLatLonInArea takes GpsPoint lists with
 * longitude as x. The long and double swaps write the value into a MINA IoBuffer, reverse its 8
 * bytes with reverse and read the value back.
 */
package com.common.util;

import com.common.util.rectification.GpsPoint;

import java.awt.Polygon;
import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

public final class GpsTool {

	/**
	 * Degrees to radians, for example 180 gives Math.PI.
	 */
	private static double getRad(double d) {
		return d * Math.PI / 180.0;
	}

	/**
	 * 计算两点间的距离
	 * 
	 * @param lon1
	 *            经度
	 * @param lat1
	 *            纬度
	 * @param lon2
	 *            经度
	 * @param lat2
	 *            纬度
	 * @return 两点间距离 单位：米
	 */

	public static double computeDistance(double lon1, double lat1, double lon2,
			double lat2) {
		final double EARTH_RADIUS = 6378137.0;

		double radLat1 = getRad(lat1);
		double radLat2 = getRad(lat2);
		double a = radLat1 - radLat2;
		double b = getRad(lon1) - getRad(lon2);
		// Haversine formula giving the central angle in radians; two equator points one degree
		// apart give about 0.01745, which the radius below turns into about 111319 m.
		double s = 2 * Math.asin(Math.sqrt(Math.sin(a / 2) * Math.sin(a / 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(b / 2)
				* Math.sin(b / 2)));
		s = s * EARTH_RADIUS;
		return s;

	}

	/**
	 * 是否在指定的区域
	 */
	public static boolean computeArea(double lat, double lon, String[] latLons) {
		// Arrays are sized for every entry but filled only up to i, the count of parsed pairs.
		int[] x = new int[latLons.length];
		int[] y = new int[latLons.length];
		int i = 0;
		for (String str : latLons) {
			// Entries that do not split into exactly two parts are skipped; a non-numeric part
			// throws NumberFormatException.
			String[] latlon = str.split("[,]");
			if (latlon.length == 2) {
				double lat1 = Double.parseDouble(latlon[0]);
				double lon1 = Double.parseDouble(latlon[1]);
				// Scaling by 100000 and truncating toward zero keeps five decimals, for example
				// 22.564867 becomes 2256486.
				x[i] = (int) (lat1 * 100000);
				y[i] = (int) (lon1 * 100000);
				i++;
			}
		}

		// 只使用成功解析的顶点
		Polygon polygon = new Polygon(x, y, i);

		// Polygon.contains follows the Shape insideness rule, so points on some boundary edges
		// count as outside.
		boolean b = polygon.contains((int) (lat * 100000),
				(int) (lon * 100000));
		return b;

	}

	/**
	 * 转得正确的整数
	 */
	public static int convertInt(int w1) {
		byte by1 = (byte) (w1 >> 24);
		byte by2 = (byte) (w1 >> 16);
		byte by3 = (byte) (w1 >> 8);
		byte by4 = (byte) (w1);
		// Byte order is reversed, for example 0x12345678 becomes 0x78563412; the masks drop the
		// sign extension of each byte shifted into an int.
		int w2 = (by4 << 24) & 0xFF000000 | (by3 << 16)
				& 0x00FF0000 | (by2 << 8)
				& 0x0000FF00 | (by1) & 0x000000FF;
		return w2;
	}

	/**
	 * 转得正确的16位整数
	 */
	public static short convertShort(short w1) {
		byte by1 = (byte) (w1 >> 8);
		byte by2 = (byte) (w1);
		// Swaps the two bytes, for example 0x1234 becomes 0x3412.
		int w2 = (by2 << 8) & 0x0000FF00 | (by1) & 0x000000FF;
		return (short) w2;
	}

	/**
	 * 将字节数组倒序
	 * 
	 * @param data
	 */
	private static byte[] reverse(byte[] data) {
		// Writes into a new array and leaves the input unchanged.
		byte[] a = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			a[data.length - i - 1] = data[i];
		}

		return a;

	}

	/**
	 * 将Double类型转化成正确的字节顺序
	 * 
	 * @param d1
	 */
	public static double convertDouble(double d1) {

		IoBuffer ioBuffer = IoBuffer.allocate(1000);
		ioBuffer.putDouble(d1);
		// After putDouble the first flip sets limit 8 for reading the bytes; the next flip rewinds
		// to position 0 so the reversed bytes overwrite them, and the last flip lets getDouble
		// read them back. Swapping twice gives the input again, as main shows with 0.1.
		ioBuffer.flip();
		byte[] b8 = new byte[8];
		ioBuffer.get(b8);
		ioBuffer.flip();
		ioBuffer.put(reverse(b8));
		ioBuffer.flip();
		return ioBuffer.getDouble();

	}

	/**
	 * 将Long类型转化成正确的字节顺序
	 * 
	 * @param d1
	 */
	public static long convertLong(long d1) {

		IoBuffer ioBuffer = IoBuffer.allocate(1000);
		ioBuffer.putLong(d1);
		ioBuffer.flip();
		byte[] b8 = new byte[8];
		ioBuffer.get(b8);
		ioBuffer.flip();
		ioBuffer.put(reverse(b8));
		ioBuffer.flip();
		return ioBuffer.getLong();

	}

	public static void main(String[] args) {
		System.out.println(convertDouble(convertDouble(0.1)));
		
		for(int i=0;i<12;i++){
			// Prints the tangent for half of 0, 30, ... 330 degrees, that is 0 to 165 degrees in
			// steps of 15.
			System.out.println(Math.tan(Math.PI / 360*(30*i)));
		}
		
	}

	/**
	 * 以给定点为中心生成 num 个区域点
	 * 
	 * @param gpoint
	 *            中心点
	 * @param len
	 *            圆半径
	 * @param num
	 *            点数
	 */
	public static List<GpsPoint> generateAreaPoint(GpsPoint gpoint, double len,
			int num) {
		List<GpsPoint> points = new ArrayList<GpsPoint>();
		// The i-th point sits at angle 2πi/num, with len added straight to the degree values; num
		// 4 with len 0.01 gives east, north, west and south offsets. num 0 gives an empty list.
		for (int i = 0; i < num; i++) {
			GpsPoint gpsPoint = new GpsPoint();
			gpsPoint.setLongitude(len
					* Math.cos(2 * Math.PI / num * i)
					+ gpoint.getLongitude());
			gpsPoint.setLatitude(len
					* Math.sin(2 * Math.PI / num * i)
					+ gpoint.getLatitude());
			points.add(gpsPoint);
		}

		return points;
	}

	/**
	 * 生成矩型区域
	 * 
	 * @param p1
	 * @param p2
	 * @param distance
	 */
	public static List<GpsPoint> generateRectPoint(GpsPoint p1, GpsPoint p2,
			double distance) {
		double a = p1.getLongitude();
		double b = p1.getLatitude();
		double m = p2.getLongitude();
		double n = p2.getLatitude();
		// Dividing by 100000 matches the degree scale that the polygon tests use.
		double d = distance / 100000;

		List<GpsPoint> list = new ArrayList<GpsPoint>();
		// Each corner is p2 or p1 moved d along the unit normal of the segment p1 to p2; if the
		// points coincide the divisor is 0 and the values become NaN.
		double x1 = m - (d * (b - n))
				/ Math.sqrt((Math.pow((a - m), 2) + Math.pow((b - n), 2)));

		double x2 = m + (d * (b - n))
				/ Math.sqrt((Math.pow((a - m), 2) + Math.pow((b - n), 2)));

		double y1 = n + (d * (a - m))
				/ Math.sqrt((Math.pow((a - m), 2) + Math.pow((b - n), 2)));

		double y2 = n - (d * (a - m))
				/ Math.sqrt((Math.pow((a - m), 2) + Math.pow((b - n), 2)));

		double x3 = a - (d * (b - n))
				/ Math.sqrt((Math.pow((a - m), 2) + Math.pow((b - n), 2)));

		double x4 = a + (d * (b - n))
				/ Math.sqrt((Math.pow((a - m), 2) + Math.pow((b - n), 2)));

		double y3 = b + (d * (a - m))
				/ Math.sqrt((Math.pow((a - m), 2) + Math.pow((b - n), 2)));

		double y4 = b - (d * (a - m))
				/ Math.sqrt((Math.pow((a - m), 2) + Math.pow((b - n), 2)));

		// x values come from longitudes and y values from latitudes; with p1 at (0,0), p2 at (1,0)
		// and distance 100000 the corners are (1,-1), (1,1), (0,-1) and (0,1).
		GpsPoint p3 = new GpsPoint(x1, y1);
		GpsPoint p4 = new GpsPoint(x2, y2);
		GpsPoint p5 = new GpsPoint(x3, y3);
		GpsPoint p6 = new GpsPoint(x4, y4);

		// This order walks round the rectangle, p2 side then p1 side, so the polygon edges do not
		// cross.
		list.add(p3);
		list.add(p5);
		list.add(p6);
		list.add(p4);

		return list;
	}

	/**
	 * 判断经纬度是否在区域内
	 * 
	 * @param point
	 * @param latLons
	 * @return boolean
	 */
	public static boolean computeLatLonInArea(GpsPoint point,
			List<GpsPoint> latLons) {
		// Longitude is x and latitude is y here, the reverse of computeArea; an empty list gives a
		// polygon that contains no point.
		int[] x = new int[latLons.size()];
		int[] y = new int[latLons.size()];

		for (int i = 0; i < latLons.size(); i++) {
			x[i] = (int) (latLons.get(i).getLongitude() * 100000);
			y[i] = (int) (latLons.get(i).getLatitude() * 100000);
		}

		Polygon polygon = new Polygon(x, y, x.length);

		boolean b = polygon.contains((int) (point.getLongitude() * 100000),
				(int) (point.getLatitude() * 100000));
		return b;

	}
}
