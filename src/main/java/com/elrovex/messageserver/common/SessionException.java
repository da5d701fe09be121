/*
 * Checked exception for a closed, suspended or interrupted session operation; its constructors
 * only forward message and cause to Exception.
 */
package com.elrovex.messageserver.common;

public class SessionException extends Exception {
	private static final long serialVersionUID = 5868637316598206762L;

	public SessionException() {
		super();
	}
	
	/**
	 * @param message
	 */
	public SessionException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public SessionException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public SessionException(String message, Throwable cause) {
		super(message, cause);
	}
}
