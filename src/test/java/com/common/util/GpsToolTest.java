/*
 * Pins GpsTool's geometry and byte-order helpers to worked values: distance along a sphere,
 * point-in-polygon from strings and from points, points on a circle and around a segment, and byte
 * reversal of primitive values.
 */
package com.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.common.util.rectification.GpsPoint;

import java.util.Arrays;
import java.util.List;

public class GpsToolTest {

	@org.junit.Test
	public void distanceIsAlongTheSphere() {
		// One degree of longitude on the equator is 2πR/360 = 111319.49 m for R = 6378137 m.
		assertEquals(111319.49, GpsTool.computeDistance(0, 0, 1, 0), 0.01);
		// Pole to pole is half a great circle, which is πR.
		assertEquals(Math.PI * 6378137.0, GpsTool.computeDistance(0, -90, 0, 90), 0.01);
	}

	@org.junit.Test
	public void pointInAreaFromStringsSkipsAMalformedVertex() {
		String[] area = { "1,1", "1,2", "bad", "2,2", "2,1" };
		// (1.5, 1.5) lies inside the square with corners (1, 1) and (2, 2).
		assertTrue(GpsTool.computeArea(1.5, 1.5, area));
		// an unparsed vertex left at (0,0) would take this point in
		assertFalse(GpsTool.computeArea(1.2, 0.8, area));
	}

	@org.junit.Test
	public void pointInAreaFromPoints() {
		List<GpsPoint> area = Arrays.asList(new GpsPoint(1, 1), new GpsPoint(1, 2),
				new GpsPoint(2, 2), new GpsPoint(2, 1));
		assertTrue(GpsTool.computeLatLonInArea(new GpsPoint(1.5, 1.5), area));
		// (1.5, 2.5) lies above the square's top edge at latitude 2.
		assertFalse(GpsTool.computeLatLonInArea(new GpsPoint(1.5, 2.5), area));
	}

	@org.junit.Test
	public void areaPointsLieOnTheCircle() {
		// The radius is in degrees, not metres, because each point's plain Euclidean distance from
		// (116, 39) is checked against 0.01.
		List<GpsPoint> points = GpsTool.generateAreaPoint(new GpsPoint(116, 39), 0.01, 12);
		assertEquals(12, points.size());
		for (GpsPoint p : points) {
			assertEquals(0.01, Math.hypot(p.getLongitude() - 116, p.getLatitude() - 39), 1e-12);
		}
		// the points go all the way round the centre
		assertEquals(38.99, points.get(9).getLatitude(), 1e-12);
	}

	@org.junit.Test
	public void rectanglePointsAroundASegment() {
		// The segment runs north along longitude 0, so the corners lie 0.01 east and west of it.
		// The test also checks their order: east at the end, east at the start, west at the start,
		// west at the end.
		List<GpsPoint> points = GpsTool.generateRectPoint(new GpsPoint(0, 0), new GpsPoint(0, 1), 1000);
		double[][] expected = { { 0.01, 1 }, { 0.01, 0 }, { -0.01, 0 }, { -0.01, 1 } };
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i][0], points.get(i).getLongitude(), 1e-12);
			assertEquals(expected[i][1], points.get(i).getLatitude(), 1e-12);
		}
	}

	@org.junit.Test
	public void byteOrderIsReversed() {
		// Each helper reverses the byte order, so 01 02 03 04 becomes 04 03 02 01. The double is
		// compared with its bit pattern reversed, using delta 0, so the bits must match exactly.
		assertEquals(0x04030201, GpsTool.convertInt(0x01020304));
		assertEquals((short) 0x0201, GpsTool.convertShort((short) 0x0102));
		assertEquals(0x0807060504030201L, GpsTool.convertLong(0x0102030405060708L));
		assertEquals(Double.longBitsToDouble(Long.reverseBytes(Double.doubleToLongBits(0.1))),
				GpsTool.convertDouble(0.1), 0);
	}
}
