/*
 * Runs GoogleTool's reverse geocoding and cell-tower lookup against a local HTTP server from
 * MapServices. The class rule points the JVM's HTTP proxy at that server, which is how the
 * requests reach it.
 */
package com.common.util;

import static org.junit.Assert.assertEquals;

import com.common.util.rectification.GpsPoint;
import com.sun.net.httpserver.HttpServer;

import org.junit.ClassRule;
import org.junit.rules.ExternalResource;

import stubs.MapServices;

public class GoogleToolTest {

	// the stand-in for the map services, with the JVM's proxy pointed at it
	@ClassRule
	public static final ExternalResource SERVICES = new ExternalResource() {
		// SERVICES is public static so that Gps51dituConvertTest can reuse it as its own class
		// rule. Each class then starts a fresh server in this field.
		private HttpServer server;

		@Override
		protected void before() throws Throwable {
			// Port 0 lets the system pick a free port, which is read back from the server's
			// address. The proxy properties must be set before GoogleTool opens any connection.
			server = MapServices.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}

		@Override
		protected void after() {
			server.stop(0);
		}
	};

	@org.junit.Test
	public void geocodeGivesTheAddressOrEmpty() {
		assertEquals("中国广东省深圳市福田区莲花路", GoogleTool.doGeocode(22.56486701965332, 114.04106903076172));
		// Paris is more than 20 km from every place the server knows, so the server answers
		// ZERO_RESULTS and doGeocode returns an empty string.
		assertEquals("", GoogleTool.doGeocode(48.85, 2.35));
	}

	@org.junit.Test
	public void cellTowerGivesItsPosition() throws Exception {
		GpsPoint point = GoogleTool.transGpsPonitByGL(4301, 28871);
		// The server gives tower 4301/28871 exactly these three numbers, so they must arrive
		// unchanged, with delta 0.
		assertEquals(39.90865, point.getLatitude(), 0);
		assertEquals(116.39751, point.getLongitude(), 0);
		assertEquals(540, point.getRange(), 0);
	}
}
