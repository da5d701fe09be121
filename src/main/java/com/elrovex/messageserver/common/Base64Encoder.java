/*
 * Base64 encoding through commons-codec, used by the handlers to turn serialized messages into
 * single text lines and back.
 */
package com.elrovex.messageserver.common;

import org.apache.commons.codec.binary.Base64;

public class Base64Encoder implements IMessageEncoder {

	public String decode(String string) throws MessageEncodingException {
		return new String(Base64.decodeBase64(string.getBytes()));
	}

	public String encode(String string) throws MessageEncodingException {
		return new String(Base64.encodeBase64(string.getBytes()));
	}
	
	public byte[] encodeByteArray(byte[] bytes) throws MessageEncodingException {
		return Base64.encodeBase64(bytes);
	}
	
	public byte[] decodeByteArray(String string) throws MessageEncodingException {
		// A null input fails with NullPointerException, which the inbound reader treats as end of
		// stream.
		return Base64.decodeBase64(string.getBytes());
	}
}
