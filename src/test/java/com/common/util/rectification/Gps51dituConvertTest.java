/*
 * Tests Gps51dituConvert's point-string format and its shift done by an HTTP service. It borrows
 * GoogleToolTest's class rule, so requests go to the local MapServices server. That server
 * computes its answers with GpsGCConverter, so results are compared with GpsGCConverter's own.
 */
package com.common.util.rectification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.common.util.GoogleToolTest;

import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.rules.ExternalResource;

public class Gps51dituConvertTest {

	/**
	 * A class rule's before and after run once per test class, so this class gets its own server
	 * on its own port.
	 */
	@ClassRule
	public static final ExternalResource SERVICES = GoogleToolTest.SERVICES;

	@org.junit.Test
	public void pointStringsInWholeNumbersOfTheRate() {
		// Each value is written as a whole number of 1e-5 degrees, longitude first, with every
		// pair ending in ';'. So 116.5 becomes 11650000 and -0.0005 becomes -50.
		assertEquals("11650000,3925000;-50,0;",
				Gps51dituConvert.gpsPointToStr(Arrays.asList(new GpsPoint(116.5, 39.25), new GpsPoint(-0.0005, 0))));
		// Parsing fills x and y, not longitude and latitude: 11642029 / 100000 = 116.42029.
		GpsPoint point = Gps51dituConvert.strToGpsPoint("11642029,3991846;").get(0);
		assertEquals(116.42029, point.getX(), 1e-12);
		assertEquals(39.91846, point.getY(), 1e-12);
	}

	@org.junit.Test
	public void strToGpsPointWritesIntoTheGivenPoints() {
		List<GpsPoint> points = Arrays.asList(new GpsPoint(1, 2), new GpsPoint(3, 4));
		GpsPoint second = points.get(1);
		// When a list is given, the parsed values go into x and y of the existing points in order.
		// The points' longitude and latitude are kept, and 300000 becomes 3.0.
		assertSame(points, Gps51dituConvert.strToGpsPoint("100000,200000;300000,400000;", points));
		assertSame(second, points.get(1));
		assertEquals(3, second.getLongitude(), 0);
		assertEquals(3.0, second.getX(), 0);
		assertEquals(4.0, second.getY(), 0);
	}

	@org.junit.Test
	public void rectificationThroughTheServiceMatchesTheNationalOffset() {
		List<GpsPoint> points = Arrays.asList(new GpsPoint(116.39649, 39.99270), new GpsPoint(113.13747, 22.89228));
		new Gps51dituConvert().rectification(points);
		for (GpsPoint point : points) {
			GpsPoint expected = new GpsGCConverter().rectification(
					Arrays.asList(new GpsPoint(point.getLongitude(), point.getLatitude()))).get(0);
			// The server rounds each value to five decimals, so 1e-5 leaves room for that
			// rounding.
			assertEquals(expected.getX(), point.getX(), 1e-5);
			assertEquals(expected.getY(), point.getY(), 1e-5);
		}
	}

	@org.junit.Test
	public void recoveryThroughTheServiceBringsThePointBack() {
		Gps51dituConvert convert = new Gps51dituConvert();
		List<GpsPoint> points = convert.rectification(Arrays.asList(new GpsPoint(116.39649, 39.99270)));
		// Longitude and latitude are set to 0, so the recovered position can only come from x and
		// y.
		GpsPoint point = new GpsPoint(0, 0, points.get(0).getX(), points.get(0).getY());
		GpsGCConverterTest.assertRecovered(convert.recovery(Arrays.asList(point)).get(0), 116.39649, 39.99270, 1e-4);
	}
}
