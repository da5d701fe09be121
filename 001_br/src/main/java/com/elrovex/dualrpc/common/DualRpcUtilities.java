package com.elrovex.dualrpc.common;

import java.security.SecureRandom;

/**
 * Common utility methods for dual rpc processing.
 */
public class DualRpcUtilities {
	private static final SecureRandom secureRandom = new SecureRandom();

	public static String getRandomString(int len){
		 byte[] randBytes = new byte[len];
		 String randString = null;
		 secureRandom.nextBytes(randBytes);
		 randString = new String(randBytes);
		 return randString;
	 }

}
