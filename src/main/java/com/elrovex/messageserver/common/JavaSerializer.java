package com.elrovex.messageserver.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class JavaSerializer implements IMessageSerializer {

	/**
	 * Classes that a message may carry: this library's, the games' and the basic
	 * java.lang and java.util types; any other class is refused.
	 */
	private static final ObjectInputFilter MESSAGE_CLASSES = ObjectInputFilter.Config.createFilter(
			"com.elrovex.**;br.ufsc.**;java.lang.*;java.util.*;!*");

	public Message deserialize(byte[] messageBytes) throws MessageSerializationException {
		Message message = null;
		ByteArrayInputStream bis = null;
		try {
			// A null byte array throws here and is wrapped like any other failure.
			bis = new ByteArrayInputStream(messageBytes);
			ObjectInputStream ois = new ObjectInputStream(bis);
			// The filter is set before readObject(), so it applies to every object in the stream,
			// nested ones included. A refused class makes readObject() throw, which is wrapped
			// below. java.lang.* covers only that package, while ** also covers subpackages.
			ois.setObjectInputFilter(MESSAGE_CLASSES);
			
			// create message
			message = (Message) ois.readObject();
		}
		catch (Exception e) {
			throw new MessageSerializationException(e);
		}
		
		return message;
	}

	public byte[] serialize(Message message) throws MessageSerializationException {
		byte[] messageBytes = null;
		try {
			// create byte array
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			
			// write message and load byte array
			oos.writeObject(message);
			// Closing flushes the stream's buffered data into bos before toByteArray().
			oos.close();
			
			messageBytes = bos.toByteArray();
			bos.close();
		}
		catch (Exception e) {
			throw new MessageSerializationException(e);
		}		
		
		return messageBytes;
	}

}
