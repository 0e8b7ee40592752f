/*
 * Stand-in for the three outside map services that GoogleTool and Gps51dituConvert call:
 * cell-tower location (/loc/json), reverse geocoding (/maps/api/geocode/json) and 51ditu's
 * offset service (/lc/encrLoLa). It serves a small table of towers and a small gazetteer held
 * here, and the national offset that GpsGCConverter computes. Requests reach it through the
 * JVM's proxy settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
package stubs;

import com.common.util.GpsTool;
import com.common.util.rectification.GpsGCConverter;
import com.common.util.rectification.GpsPoint;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MapServices {

	// location area code, cell id, latitude, longitude, accuracy in metres
	private static final double[][] TOWERS = {
			{ 9365, 3721, 22.54286, 114.05956, 620 },
			{ 9365, 3722, 22.56487, 114.04107, 750 },
			{ 4301, 28871, 39.90865, 116.39751, 540 },
			{ 6166, 11842, 31.23041, 121.47370, 900 },
			{ 9514, 20441, 23.12911, 113.26436, 810 } };

	// latitude, longitude, address
	private static final Object[][] PLACES = {
			{ 22.56487, 114.04107, "中国广东省深圳市福田区莲花路" },
			{ 22.54286, 114.05956, "中国广东省深圳市福田区深南大道" },
			{ 39.90865, 116.39751, "中国北京市东城区天安门" },
			{ 31.23041, 121.47370, "中国上海市黄浦区人民广场" },
			{ 23.12911, 113.26436, "中国广东省广州市越秀区" } };

	private static final double NEAREST_PLACE_METRES = 20000;

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/loc/json", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String body = read(exchange.getRequestBody(), "UTF-8");
				String answer = "{}";
				for (double[] tower : TOWERS) {
					if (tower[0] == number(body, "location_area_code") && tower[1] == number(body, "cell_id")) {
						answer = "{\"location\":{\"latitude\":" + tower[2] + ",\"longitude\":" + tower[3]
								+ ",\"accuracy\":" + tower[4] + "}}";
					}
				}
				reply(exchange, answer, "UTF-8");
			}
		});
		server.createContext("/maps/api/geocode/json", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Matcher m = Pattern.compile("latlng=([-0-9.]+),([-0-9.]+)").matcher(exchange.getRequestURI().getQuery());
				String address = null;
				// Here only points within 20 km of one of the five listed places get an address,
				// and each result carries only formatted_address. The real reverse geocoding
				// service answers for addresses anywhere and returns more fields with each result.
				double nearest = NEAREST_PLACE_METRES;
				if (m.find()) {
					double lat = Double.parseDouble(m.group(1));
					double lon = Double.parseDouble(m.group(2));
					for (Object[] place : PLACES) {
						double d = GpsTool.computeDistance(lon, lat, (Double) place[1], (Double) place[0]);
						if (d <= nearest) {
							nearest = d;
							address = (String) place[2];
						}
					}
				}
				reply(exchange, address == null ? "{\"status\":\"ZERO_RESULTS\",\"results\":[]}"
						: "{\"status\":\"OK\",\"results\":[{\"formatted_address\":\"" + address + "\"}]}", "UTF-8");
			}
		});
		server.createContext("/lc/encrLoLa", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String data = read(exchange.getRequestBody(), "GBK").replaceFirst("^data=", "");
				List<GpsPoint> points = new ArrayList<GpsPoint>();
				for (String lonLat : data.split(";")) {
					String[] parts = lonLat.split(",");
					if (parts.length == 2) {
						points.add(new GpsPoint(Integer.parseInt(parts[0].trim()) / 100000.0,
								Integer.parseInt(parts[1].trim()) / 100000.0));
					}
				}
				StringBuilder answer = new StringBuilder();
				for (GpsPoint p : new GpsGCConverter().rectification(points)) {
					answer.append(Math.round(p.getX() * 100000)).append(',').append(Math.round(p.getY() * 100000)).append(';');
				}
				reply(exchange, answer.toString(), "GBK");
			}
		});
		server.start();
		return server;
	}

	private static double number(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(-?[0-9]+)").matcher(json);
		return m.find() ? Double.parseDouble(m.group(1)) : Double.NaN;
	}

	private static String read(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return new String(out.toByteArray(), charset);
	}

	private static void reply(HttpExchange exchange, String body, String charset) throws IOException {
		byte[] bytes = body.getBytes(charset);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=" + charset);
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("MapServices on 127.0.0.1:" + server.getAddress().getPort());
	}
}
