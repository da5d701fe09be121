/*
 * Checked exception declared by the IMessageEncoder methods; the outbound writer drops the message
 * it was encoding when one occurs. Its constructors only forward message and cause.
 */
package com.elrovex.messageserver.common;

public class MessageEncodingException extends Exception {
	private static final long serialVersionUID = 1893431539690004475L;

	public MessageEncodingException() {
		super();
	}
	
	/**
	 * @param message
	 */
	public MessageEncodingException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public MessageEncodingException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public MessageEncodingException(String message, Throwable cause) {
		super(message, cause);
	}
}
