/*
 * Checked exception that JavaSerializer wraps any failure in; the outbound writer then drops just
 * that message, while the inbound reader closes the session.
 */
package com.elrovex.messageserver.common;

public class MessageSerializationException extends Exception {
	private static final long serialVersionUID = 2907260274596044541L;

	public MessageSerializationException() {
		super();
	}
	
	/**
	 * @param message
	 */
	public MessageSerializationException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public MessageSerializationException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public MessageSerializationException(String message, Throwable cause) {
		super(message, cause);
	}
}
