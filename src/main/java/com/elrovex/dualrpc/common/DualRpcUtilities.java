package com.elrovex.dualrpc.common;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Common utility methods for dual rpc processing.
 */
public class DualRpcUtilities {
	private static final SecureRandom secureRandom = new SecureRandom();

	/**
	 * Returns len characters, each in the range 0 to 255. A len of zero gives an empty string, and
	 * a negative len throws.
	 */
	public static String getRandomString(int len){
		 byte[] randBytes = new byte[len];
		 secureRandom.nextBytes(randBytes);
		 // one char for each byte, so that no byte is lost to an invalid sequence
		 return new String(randBytes, StandardCharsets.ISO_8859_1);
	 }

}
