/*
 * Checks GpsGCConverter's forward shift against a known value, and checks that points outside the
 * box pass through unchanged. It also checks that recovery turns map coordinates back into
 * physical ones. The helper rectified clears the physical coordinates, so recovery must work from
 * x and y alone.
 */
package com.common.util.rectification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GpsGCConverterTest {

	private final GpsGCConverter converter = new GpsGCConverter();

	@org.junit.Test
	public void rectificationGivesTheNationalOffset() {
		List<GpsPoint> points = new ArrayList<GpsPoint>(Arrays.asList(new GpsPoint(116.39649, 39.99270)));
		// rectification writes into the given points and returns the very same list.
		assertSame(points, converter.rectification(points));
		// Here the shift is about +0.006254 in longitude and +0.001407 in latitude.
		assertEquals(116.402744, points.get(0).getX(), 1e-6);
		assertEquals(39.994107, points.get(0).getY(), 1e-6);
	}

	@org.junit.Test
	public void pointOutsideChinaKeepsItsPosition() {
		GpsPoint paris = converter.rectification(Arrays.asList(new GpsPoint(2.35, 48.85))).get(0);
		assertEquals(2.35, paris.getX(), 0);
		assertEquals(48.85, paris.getY(), 0);
	}

	@org.junit.Test
	public void recoveryOfEachPointWithPrecisionOne() {
		List<GpsPoint> points = rectified(116.39649, 39.99270, 113.13747, 22.89228);
		// With precision 1, each point is recovered by itself. The two points are far apart, so
		// each needs its own offset to land within 1e-5 degrees.
		List<GpsPoint> recovered = converter.recovery(points, 1);
		assertRecovered(recovered.get(0), 116.39649, 39.99270, 1e-5);
		assertRecovered(recovered.get(1), 113.13747, 22.89228, 1e-5);
	}

	@org.junit.Test
	public void recoveryWithoutPrecisionAppliesTheFirstOffsetToAll() {
		List<GpsPoint> points = rectified(116.39649, 39.99270, 116.39700, 39.99300);
		// With precision 0, the test expects the first point's offset to be used for both points.
		// The second point is only about 55 m away, where the offset barely changes, so it still
		// recovers within 1e-5.
		assertSame(points, converter.recovery(points, 0));
		assertRecovered(points.get(0), 116.39649, 39.99270, 1e-5);
		assertRecovered(points.get(1), 116.39700, 39.99300, 1e-5);
	}

	// map points (x, y) of the given physical positions, with longitude and latitude cleared
	private List<GpsPoint> rectified(double... lonLats) {
		List<GpsPoint> points = new ArrayList<GpsPoint>();
		for (int i = 0; i < lonLats.length; i += 2) {
			GpsPoint p = converter.rectification(Arrays.asList(new GpsPoint(lonLats[i], lonLats[i + 1]))).get(0);
			// Longitude and latitude are set to 0 so that recovery cannot simply copy them back.
			points.add(new GpsPoint(0, 0, p.getX(), p.getY()));
		}
		return points;
	}

	/**
	 * Package-private so that Gps51dituConvertTest can use it. It compares only longitude and
	 * latitude.
	 */
	static void assertRecovered(GpsPoint point, double longitude, double latitude, double delta) {
		assertEquals(longitude, point.getLongitude(), delta);
		assertEquals(latitude, point.getLatitude(), delta);
	}
}
