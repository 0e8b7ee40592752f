/*
 * Hashes strings with SHA-1 or MD5 into uppercase hex through NetUtil.format, and converts strings
 * to and from Base64 text with GB2312 as the charset of the plain string. Checked exceptions are
 * rethrown as RuntimeException, so callers need no try blocks.
 */
package com.common.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Base64;

public final class EncryptUtil {

	// SHA-1 摘要，返回大写十六进制字符串
	public static String encyptSHA1(String pwd) {
		String passwd = null;
		try {
			MessageDigest md = MessageDigest.getInstance("sha-1");
			// The bytes come from the platform default charset, unlike the Base64 methods, which
			// always use GB2312.
			md.update(pwd.getBytes());
			byte[] byteVal = md.digest();
			// The empty separator and the full digest length format all 20 digest bytes; the text
			// is uppercased on return.
			passwd = NetUtil.format(byteVal, "", byteVal.length);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("encyptSHA1 fail", e);
		}
		return passwd.toUpperCase();
	}
	
	// MD5 摘要，返回大写十六进制字符串
	public static String encyptMD5(String pwd) {
		String passwd = "";
		try {
			MessageDigest md = MessageDigest.getInstance("md5");
			md.update(pwd.getBytes());
			byte[] byteVal = md.digest();
			passwd = NetUtil.format(byteVal, "", byteVal.length);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("encyptMD5 fail", e);
		}
		return passwd.toUpperCase();
	}

	public static String decodeBase64String(String str) {
		Base64 dec = new Base64();
		try {
			// The Base64 text is decoded to raw bytes, and those bytes are read as GB2312; any
			// failure is wrapped unchecked.
			return new String(dec.decode(str.getBytes()), "GB2312");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String encodeBase64String(String str) {
		Base64 encoder = new Base64();
		try {
			// trim strips any whitespace around the encoded text before it is returned.
			return (new String(encoder.encode(str.getBytes("GB2312"))))
					.trim();
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void main(String[] args) {
		System.out.println(EncryptUtil.encyptMD5("user").toLowerCase());
	}
}
