/*
 * Checked exception whose four constructors only pass an optional message and cause on to
 * Exception.
 */
package com.elrovex.messageserver.common;

/**
 * Application Factory exceptions
 */
public class ApplicationFactoryException extends Exception {
	/**
	 * A fixed id keeps serialized instances readable between builds as long as the fields stay
	 * unchanged.
	 */
	private static final long serialVersionUID = 6106499433352905051L;

	public ApplicationFactoryException() {
		super();
	}

	/**
	 * @param message
	 */
	public ApplicationFactoryException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ApplicationFactoryException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause
	 */
	public ApplicationFactoryException(Throwable cause) {
		super(cause);
	}
}
