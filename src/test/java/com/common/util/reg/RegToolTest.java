/*
 * Sends a register code through RegTool and back. It generates a code for a platform count, a car
 * count and an end date, and checks it against the same terms. It then analyses the code back into
 * a Reg, and expects failures for changed terms, an empty code and a code built from a different
 * serial.
 */
package com.common.util.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class RegToolTest {

	@Test
	public void registerCodeIsCheckedAndAnalysed() throws Exception {
		// checkRegisterCode must accept the code when given exactly the terms it was generated
		// with.
		String code = RegTool.genRegisterCode(RegTool.generateSerial(), 10, 10000, "2020-10-11");
		assertTrue(RegTool.checkRegisterCode(code, 10, 10000, "2020-10-11"));
		Reg reg = RegTool.alanyseRegCode(code);
		assertEquals(10, reg.getPlatformNum());
		assertEquals(10000, reg.getCarNum());
		assertEquals("2020-10-11", reg.getEndDate());
		assertEquals(code, reg.getRegCode());
	}

	@Test
	public void changedTermsFailTheCheck() {
		String code = RegTool.genRegisterCode(RegTool.generateSerial(), 10, 10000, "2020-10-11");
		// Changing only the car count, from 10000 to 20000, must be enough to fail the check.
		assertFalse(RegTool.checkRegisterCode(code, 10, 20000, "2020-10-11"));
	}

	@Test
	public void malformedOrForeignCodesAreRejected() {
		assertRejected("", "register code error 1");
		// Each rejection must be an exception whose message exactly matches "register code error
		// 1" for the empty code or "register code error 2" for the code built on the serial
		// "other".
		assertRejected(RegTool.genRegisterCode("other", 10, 10000, "2020-10-11"), "register code error 2");
	}

	private static void assertRejected(String code, String message) {
		try {
			RegTool.alanyseRegCode(code);
			// fail throws an AssertionError, which is not an Exception. It therefore escapes the
			// catch and fails the test when no exception was thrown.
			fail(message);
		} catch (Exception e) {
			assertEquals(message, e.getMessage());
		}
	}
}
