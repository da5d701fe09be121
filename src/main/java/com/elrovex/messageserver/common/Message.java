package com.elrovex.messageserver.common;

import java.io.Serializable;

public class Message implements Serializable {
	
	private static final long serialVersionUID = 5920261435264198443L;

	/**
	 * The constructor always overwrites this default, so callers must pass PAYLOAD_TYPE_UNDEFINED
	 * explicitly; null is stored as null.
	 */
	public static final String PAYLOAD_TYPE_UNDEFINED = "u";

	private String id = null; 
	private String payloadType = PAYLOAD_TYPE_UNDEFINED;
	/**
	 * Java serialization of a Message fails with NotSerializableException unless the payload is
	 * Serializable or null.
	 */
	private Object payload = null;
	
	/**
	 * Messages are sent and received using this object encapsulation.
	 * 
	 * @param id An ID used to identify the message
	 * @param payloadType The type of the payload
	 * @param payload The object or string carried by the message
	 */
	public Message(String id, String payloadType, Object payload) {
		setId(id);
		setPayloadType(payloadType);
		setPayload(payload);
	}
	
	public String getId() {
		return id;
	}
	
	public Object getPayload() {
		return payload;
	}
	
	public String getPayloadType() {
		return payloadType;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setPayload(Object payload) {
		this.payload = payload;
	}
	
	public void setPayloadType(String payloadType) {
		this.payloadType = payloadType;
	}
}
