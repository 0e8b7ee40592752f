/*
 * Converts between byte arrays and hex strings and sends simple HTTP requests. format and
 * hexStr2Bytes undo each other only when format is called with an empty separator and the whole
 * array, because hexStr2Bytes reads back-to-back two-character pairs.
 */
package com.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetUtil {

	// 前 length 个字节转为两位大写十六进制，之间用 separator 分隔
	public static String format(byte[] data, String separator, int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			// The & 0xFF stops a negative byte from being sign-extended, so -1 prints as FF rather
			// than FFFFFFFF.
			sb.append(String.format("%02X", data[i] & 0xFF));
		}
		return sb.toString();
	}

	// format 的逆操作：十六进制字符串转字节数组
	public static byte[] hexStr2Bytes(String hex) {
		// A string of odd length drops its last character, and a non-hex pair throws
		// NumberFormatException; for example, "0AFF" gives {10, -1}.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}

	// POST 请求，返回响应内容的输入流
	public static InputStream sendHttpRequest(String url, String postData)
			throws IOException {
		return sendHttpRequest(url, false, postData, null);
	}

	public static InputStream sendHttpRequest(String url, boolean get,
			String postData, String acceptLanguage) throws IOException {
		// The returned stream is never closed here, so the caller must close it. For POST,
		// postData must not be null because getBytes is called on it.
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		if (acceptLanguage != null) {
			connection.setRequestProperty("Accept-Language", acceptLanguage);
		}
		if (get) {
			connection.setRequestMethod("GET");
		} else {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(postData.getBytes("utf-8"));
			out.close();
		}
		// For an error status such as 404, HttpURLConnection throws an IOException here instead of
		// returning the body.
		return connection.getInputStream();
	}
}
