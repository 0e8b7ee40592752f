/*
 * Exercises the search routines in Test. The output of fun is captured by swapping System.out, and
 * fun2 and fun3 are checked by their return values.
 */
package com.common.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TestTest {

	@org.junit.Test
	public void binarySearchExercises() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.out is put back in the finally block, so a failing call cannot leave later tests
		// writing into the buffer.
		System.setOut(new PrintStream(buffer));
		try {
			Test.fun(new int[] { 3, 4, 5, 1, 2 });
			assertEquals(4, Test.fun3(new int[] { 1, 1, 1, 1, 1, 2, 3 }));
		} finally {
			System.setOut(out);
		}
		// Only the first printed line is checked, and it must name index 2, the middle of five
		// elements.
		assertEquals("mid=2", buffer.toString().split("\\R")[0]);
		assertEquals(3, Test.fun2(new int[] { 1, 1, 1, 0, 0 }));
		assertEquals(0, Test.fun2(new int[] { 0, 0 }));
	}
}
