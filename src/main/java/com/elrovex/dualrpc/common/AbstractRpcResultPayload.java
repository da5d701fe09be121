package com.elrovex.dualrpc.common;

/**
 * Abstract base class for rpc result message payloads.
 */
public abstract class AbstractRpcResultPayload {

	public AbstractRpcResultPayload() {
		super();
	}

	/**
	 * Both the result and the fault payload implement this, tying each reply to the call message
	 * it answers.
	 */
	public abstract String getOriginatingRpcCallMessageId();


	public abstract void setOriginatingRpcCallMessageId(
			String originatingRpcCallMessageId);

}
