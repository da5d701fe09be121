/*
 * Checked exception offering the four standard Exception constructors: none, message, cause, and
 * message with cause.
 */
package com.elrovex.dualrpc.common;

public class CallException extends Exception {

	
	private static final long serialVersionUID = -8574194153373012882L;

	public CallException() {
		super();
	}

	public CallException(String s) {
		super(s);
	}

	public CallException(Throwable cause) {
		super(cause);
	}

	public CallException(String s, Throwable cause) {
		super(s, cause);
	}

}
