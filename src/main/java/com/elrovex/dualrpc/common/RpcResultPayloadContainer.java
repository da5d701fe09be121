/*
 * Slot for one pending call, looked up in the dispatcher's call-waiting registry by originating
 * call message id; RpcWorker stores the payload and type, then calls notifyAll on this object's
 * monitor so a waiting thread can read them.
 */
package com.elrovex.dualrpc.common;

/**
 * The payload container for a rpc result.
 */
public class RpcResultPayloadContainer {
	/**
	 * Holds PAYLOAD_TYPE_RPC_RESULT or PAYLOAD_TYPE_RPC_FAULT, telling which payload subclass was
	 * stored.
	 */
	private String						rpcResultMessageType	= null;
	private AbstractRpcResultPayload 	rpcMessagePayload		= null;
	
	public RpcResultPayloadContainer () {}
	
	public RpcResultPayloadContainer ( String rpcResultMessageType, AbstractRpcResultPayload rpcMessagePayload){
		setRpcResultMessageType (rpcResultMessageType);
		setRpcMessagePayload (rpcMessagePayload);
	}
	
	public String getRpcResultPayloadType() {
		return rpcResultMessageType;
	}
	public void setRpcResultMessageType(String rpcResultMessageType) {
		this.rpcResultMessageType = rpcResultMessageType;
	}
	public AbstractRpcResultPayload getRpcMessagePayload() {
		return rpcMessagePayload;
	}
	public void setRpcMessagePayload( AbstractRpcResultPayload rpcMessagePayload) {
		this.rpcMessagePayload = rpcMessagePayload;
	}
	
}// end class
