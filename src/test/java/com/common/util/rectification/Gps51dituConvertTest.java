package com.common.util.rectification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;

public class Gps51dituConvertTest {

	@org.junit.Test
	public void pointStringsInWholeNumbersOfTheRate() {
		assertEquals("11650000,3925000;-50,0;",
				Gps51dituConvert.gpsPointToStr(Arrays.asList(new GpsPoint(116.5, 39.25), new GpsPoint(-0.0005, 0))));
		GpsPoint point = Gps51dituConvert.strToGpsPoint("11642029,3991846;").get(0);
		assertEquals(116.42029, point.getX(), 1e-12);
		assertEquals(39.91846, point.getY(), 1e-12);
	}

	@org.junit.Test
	public void strToGpsPointWritesIntoTheGivenPoints() {
		List<GpsPoint> points = Arrays.asList(new GpsPoint(1, 2), new GpsPoint(3, 4));
		GpsPoint second = points.get(1);
		assertSame(points, Gps51dituConvert.strToGpsPoint("100000,200000;300000,400000;", points));
		assertSame(second, points.get(1));
		assertEquals(3, second.getLongitude(), 0);
		assertEquals(3.0, second.getX(), 0);
		assertEquals(4.0, second.getY(), 0);
	}
}
