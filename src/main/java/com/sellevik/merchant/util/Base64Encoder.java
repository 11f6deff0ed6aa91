/*
 * Encodes bytes as Base64 text with the standard alphabet and '=' padding. encode cuts the input
 * into slices of 57 bytes, and encodeBlock turns each slice into 76 or fewer characters. Every
 * line, the last included, is followed by the system line separator, and empty input yields an
 * empty string.
 */
package com.sellevik.merchant.util;

public final class Base64Encoder {
	/** 系统换行分隔符 */
	private final static String lineSeparator = System
			.getProperty("line.separator");

	private static char[] alphabet = new char[64];

	private static byte[] decodeTable = new byte[128];
	static {
		char c;
		int n = 0;
		for (c = 'A'; c <= 'Z'; ++c) {
			alphabet[n++] = c;
		}
		for (c = 'a'; c <= 'z'; ++c) {
			alphabet[n++] = c;
		}
		for (c = '0'; c <= '9'; ++c) {
			alphabet[n++] = c;
		}
		alphabet[n++] = '+';
		alphabet[n++] = '/';
		for (int i = 0; i < decodeTable.length; ++i) {
			decodeTable[i] = -1;
		}
		for (byte i = 0; i < 64; ++i) {
			decodeTable[alphabet[i]] = i;
		}
	}

	public static String encode(byte[] data) {
		int encodedDataLength = data.length;
		String lineSep = lineSeparator;
		int _lineSize = 57;
		// Capacity estimate: 100 bytes give 2 lines and ((100 + 2) / 3) << 2 = 136 characters,
		// plus two separators.
		int numberOfLines = (encodedDataLength + _lineSize - 1) / _lineSize;
		int encodedLength = ((encodedDataLength + 2) / 3) << 2;
		encodedLength += numberOfLines * lineSep.length();
		StringBuilder encoded = new StringBuilder(encodedLength);

		for (int offset = 0; offset < encodedDataLength; offset += _lineSize) {
			int len = Math.min(encodedDataLength - offset, _lineSize);
			char[] block = encodeBlock(data, offset, len);
			encoded.append(block);
			encoded.append(lineSep);
		}
		return encoded.toString();
	}

	/**
	 * 每3个字节编码为4个字符，不足部分以'='补齐
	 */
	private static char[] encodeBlock(byte[] raw, int offset, int length) {
		// 有效字符数，超出部分为补齐的'='
		int dataLength = ((length << 2) + 2) / 3;
		// A 43-byte slice needs 60 characters; dataLength is (172 + 2) / 3 = 58, so the last two
		// become '='.
		char[] encoded = new char[((length + 2) / 3) << 2];
		int end = offset + length;
		int rawIndex = offset;
		int encodedIndex = 0;

		while (rawIndex < end) {
			int b0 = raw[rawIndex++] & 0xff;
			// Missing bytes of the final group count as zero so the shifts still work; the
			// characters they would produce are replaced by '='.
			int b1 = rawIndex < end ? raw[rawIndex++] & 0xff : 0;
			int b2 = rawIndex < end ? raw[rawIndex++] & 0xff : 0;
			int base64b0 = b0 >>> 2;
			int base64b1 = ((b0 & 3) << 4) | (b1 >>> 4);
			int base64b2 = ((b1 & 0xf) << 2) | (b2 >>> 6);
			int base64b3 = b2 & 0x3f;
			encoded[encodedIndex++] = alphabet[base64b0];
			encoded[encodedIndex++] = alphabet[base64b1];
			encoded[encodedIndex] = encodedIndex < dataLength ? alphabet[base64b2] : '=';
			encodedIndex++;
			encoded[encodedIndex] = encodedIndex < dataLength ? alphabet[base64b3] : '=';
			encodedIndex++;
		}
		return encoded;
	}
}
