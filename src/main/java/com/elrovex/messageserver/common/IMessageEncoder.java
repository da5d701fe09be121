package com.elrovex.messageserver.common;

/**
 * Encode and decode come in pairs: decode(encode(s)) gives back s, and decodeByteArray takes the
 * text form of encodeByteArray's output.
 */
public interface IMessageEncoder {

	/**
	 * Decodes a previously encoded String
	 * 
	 * @param string
	 * @return decoded string
	 * @throws MessageEncodingException 
	 */
	public String decode(String string) throws MessageEncodingException;
	
	/**
	 * Encodes a String
	 * 
	 * @param string
	 * @return encoded string
	 * @throws MessageEncodingException
	 */
	public String encode(String string) throws MessageEncodingException;
	
	/**
	 * Encodes un-encoded bytes
	 * 
	 * @param bytes
	 * @return encoded bytes
	 * @throws MessageEncodingException
	 */
	public byte[] encodeByteArray(byte[] bytes) throws MessageEncodingException;
	
	/**
	 * Decodes a previously encoded String into bytes
	 * 
	 * @param string
	 * @return decoded bytes
	 * @throws MessageEncodingException
	 */
	public byte[] decodeByteArray(String string) throws MessageEncodingException;
}
