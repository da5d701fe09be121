package com.elrovex.messageserver.common;

/**
 * deserialize must reverse serialize, so the sending and receiving sides need the same
 * implementation.
 */
public interface IMessageSerializer {

	/**
	 * Convert a serialized byte array into a Message
	 * 
	 * @param messageBytes
	 * @return a valid Message
	 * @throws MessageSerializationException
	 */
	public Message deserialize(byte[] messageBytes) throws MessageSerializationException;
	
	/**
	 * Convert a Message into a byte array
	 * 
	 * @param message
	 * @return a valid byte array
	 * @throws MessageSerializationException
	 */
	public byte[] serialize(Message message) throws MessageSerializationException;
}
