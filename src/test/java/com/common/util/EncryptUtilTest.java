/*
 * Checks EncryptUtil against known values. MD5 and SHA-1 must come back as uppercase hex. Chinese
 * text must encode to Base64 and decode back unchanged through the charset the test name gives.
 */
package com.common.util;

import static org.junit.Assert.assertEquals;

public class EncryptUtilTest {

	@org.junit.Test
	public void digestsAreUpperCaseHexAndBase64UsesGb2312() {
		assertEquals("EE11CBB19052E40B07AAC0CA060C23EE", EncryptUtil.encyptMD5("user"));
		assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", EncryptUtil.encyptSHA1("abc"));
		assertEquals("1tC5+g==", EncryptUtil.encodeBase64String("中国"));
		assertEquals("中国", EncryptUtil.decodeBase64String("1tC5+g=="));
	}
}
