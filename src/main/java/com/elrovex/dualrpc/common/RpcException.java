/*
 * Checked exception RpcWorker throws for unknown handlers, unmatched methods, denied access,
 * unknown payload types and orphaned result messages.
 */
package com.elrovex.dualrpc.common;

public class RpcException extends Exception {

	
	private static final long serialVersionUID = -8026732043823108722L;

	public RpcException() {
		super();
	}

	public RpcException(String s) {
		super(s);
	}

    
    public RpcException ( String message, Throwable throwable ){
        super (message, throwable);
    }

    
    public RpcException (Throwable throwable ){
        super (throwable);
    }
}
