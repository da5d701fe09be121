package com.elrovex.dualrpc.common;

import java.io.Serializable;

/**
 * Contains the rpc result returned by the RPC server.<br>
 * 
 * @see RpcCallPayload
 */
public class RpcResultPayload extends AbstractRpcResultPayload implements Serializable {

	private static final long serialVersionUID = 3108233731786965840L;
	/**
	 * Declared as Object, but serializing this payload fails unless the result is itself
	 * serializable.
	 */
	private Object				resultObject = null;
	/**
	 * Kept here as well as in the fault payload, because the abstract base declares no field.
	 */
	private String				originatingRpcCallMessageId	= null;
	
	/**
	 * 
	 * @param resultObject
	 * @param originatingRpcCallMessageId
	 */
	public RpcResultPayload(Object resultObject, String originatingRpcCallMessageId){
		// Both values may be null; they are stored without checks.
		super();
		setResultObject(resultObject);
		setOriginatingRpcCallMessageId(originatingRpcCallMessageId);
	}
	/**
	 * @return Returns the resultObject.
	 */
	public Object getResultObject() {
		return resultObject;
	}
	/**
	 * @param resultObject The resultObject to set.
	 */
	public void setResultObject(Object resultObject) {
		this.resultObject = resultObject;
	}
	/* (non-Javadoc)
	 * @see com.elrovex.dualrpc.common.AbstractRpcResultPayload#getOriginatingRpcCallMessageId()
	 */
	public String getOriginatingRpcCallMessageId() {
		return originatingRpcCallMessageId;
	}
	/* (non-Javadoc)
	 * @see com.elrovex.dualrpc.common.AbstractRpcResultPayload#setOriginatingRpcCallMessageId(java.lang.String)
	 */
	public void setOriginatingRpcCallMessageId(String originatingMessageId) {
		this.originatingRpcCallMessageId = originatingMessageId;
	}
}
