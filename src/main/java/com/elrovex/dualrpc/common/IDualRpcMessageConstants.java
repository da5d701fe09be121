/*
 * Payload-type codes that RpcWorker matches on incoming messages and stamps on replies, a fault
 * code, and a default call timeout of 60.
 */
package com.elrovex.dualrpc.common;

public interface IDualRpcMessageConstants {
	 public static final String PAYLOAD_TYPE_RPC_CALL 			= "c";
	 public static final String PAYLOAD_TYPE_RPC_RESULT			= "r";
	 public static final String PAYLOAD_TYPE_RPC_FAULT			= "f";
	 public static final String RPC_FAULTCODE_EXCEPTION			= "x";
	 
	 public static final int 	DEFAULT_RPC_CALL_TIMEOUT		= 1 * 60;
}
