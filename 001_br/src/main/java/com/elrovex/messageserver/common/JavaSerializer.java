package com.elrovex.messageserver.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class JavaSerializer implements IMessageSerializer {

	public Message deserialize(byte[] messageBytes) throws MessageSerializationException {
		Message message = null;
		ByteArrayInputStream bis = null;
		try {
			bis = new ByteArrayInputStream(messageBytes);
			ObjectInputStream ois = new ObjectInputStream(bis);
			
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
