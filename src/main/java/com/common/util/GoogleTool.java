/*
 * Gets a position for a GSM cell (area code and cell id) and an address for a coordinate pair from
 * two HTTP JSON services. transGpsPonitByGL builds a request body from a fixed template with
 * postGLData, sends it through NetUtil.sendHttpRequest, reads the whole UTF-8 reply into one
 * string and copies latitude, longitude and accuracy into a new GpsPoint. doGeocode puts the
 * coordinates into the query string and returns the first result's formatted address, turning
 * every failure into an empty string.
 */
package com.common.util;

import com.common.util.rectification.GpsPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class GoogleTool {

	// 构造基站定位请求的 json，填入 cell_id 与 location_area_code
	private static String postGLData(int LAC, int CID) {
		// The template fixes the country and network codes for both home and tower; only cell_id
		// and location_area_code change per call.
		String oldJSONString = "{\"version\": \"1.1.0\" ,\"host\": \"maps.google.com\",\"access_token\": \"YOUR_ACCESS_TOKEN\",\"home_mobile_country_code\": 460,\"home_mobile_network_code\":0, \"address_language\": \"zh_CN\",\"radio_type\": \"gsm\", \"request_address\": true ,\"cell_towers\":[{\"mobile_country_code\":460,\"mobile_network_code\":0,\"timing_advance\":5555}]}";
		JSONObject jsonObject = JSONObject.fromObject(oldJSONString);
		// The first tower object is changed in place, so serialising jsonObject afterwards carries
		// the new keys.
		JSONObject o = jsonObject.getJSONArray("cell_towers")
				.getJSONObject(0);
		o.put("cell_id", CID);
		o.put("location_area_code", LAC);
		return jsonObject.toString();
	}

	public static GpsPoint transGpsPonitByGL(int lac, int cid)
			throws IOException {
		GpsPoint gpsPoint = new GpsPoint();
		String url = "http://www.google.com/loc/json";
		// Unlike in doGeocode, an IOException here goes to the caller.
		InputStream s = NetUtil.sendHttpRequest(url, postGLData(lac, cid));
		BufferedReader reader = new BufferedReader(new InputStreamReader(s,
				"utf-8"));
		StringBuffer sb = new StringBuffer();
		String line;
		// Lines are joined with no separator, which the JSON parser does not need.
		while ((line = reader.readLine()) != null) {
			sb.append(line);
		}
		reader.close();
		JSONObject jsonObject = JSONObject.fromObject(sb.toString());
		// json-lib's getJSONObject and getDouble throw when a key is absent, so a reply without a
		// location fails instead of returning a half-filled point.
		JSONObject locObject = jsonObject.getJSONObject("location");

		double latitude = locObject.getDouble("latitude");
		double longitude = locObject.getDouble("longitude");
		double accuracy = locObject.getDouble("accuracy");

		gpsPoint.setLatitude(latitude);
		gpsPoint.setLongitude(longitude);
		// The reported accuracy becomes the point's range.
		gpsPoint.setRange(accuracy);
		return gpsPoint;
	}

	/**
	 * Reverse Geocoding：根据经纬度获取地址，失败或无结果时返回空串
	 */

	public static String doGeocode(double lat, double lon) {
		try {
			String url = "http://maps.googleapis.com/maps/api/geocode/json";
			// Coordinates are joined by Double.toString, for example
			// latlng=22.56486701965332,114.04106903076172 in main.
			InputStream s = NetUtil.sendHttpRequest(
					url + "?latlng=" + lat + "," + lon + "&sensor=true", true,
					null, "zh-cn,zh;");
			BufferedReader reader = new BufferedReader(new InputStreamReader(s,
					"utf-8"));
			StringBuffer sb = new StringBuffer();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();
			JSONObject jsonObject = JSONObject.fromObject(sb.toString());
			JSONArray locArr = jsonObject.getJSONArray("results");
			// A reply with an empty results array yields "" instead of an index error.
			if (locArr.size() <= 0)
				return "";
			JSONObject obj = locArr.getJSONObject(0);
			return obj.getString("formatted_address");
		} catch (Exception e) {
			// Network, parse and missing-key errors all end here, so a caller cannot tell a
			// failure from an empty result.
			return "";
		}
	}

	/**
	 * Reverse Geocoding实现例子
	 * 
	 * @param args
	 * @throws IOException
	 */
	public static void main(String[] args) throws IOException {
		System.out.println(doGeocode(22.56486701965332, 114.04106903076172));
	}
}
