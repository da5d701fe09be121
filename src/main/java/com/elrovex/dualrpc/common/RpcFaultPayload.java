package com.elrovex.dualrpc.common;

import java.io.Serializable;

/**
 * Contains information concerning a RPC fault or invocation exception.
 * 
 * @see RpcCallPayload
 * @see RpcResultPayload
 */
public class RpcFaultPayload extends AbstractRpcResultPayload implements Serializable {

	/**
	 * Must stay fixed so that serialized faults still deserialize at the receiving end.
	 */
	private static final long serialVersionUID = -2218030506231709167L;

	private String					faultMessage					= null;
	private String					faultCode						= null;
	/**
	 * Each subclass keeps its own id field, because the abstract base holds no state.
	 */
	private String					originatingRpcCallMessageId	= null;
	
	/**
	 * 
	 * @param faultCode
	 * @param faultMessage
	 * @param originatingRpcCallMessageId - message id of the original rpc call
	 */
	public RpcFaultPayload(String faultCode, String faultMessage, String originatingRpcCallMessageId){
		// The base constructor sets nothing, so the setters alone fill the fields; any of them may
		// be null.
		super ();    
		setFaultCode(faultCode);
		setFaultMessage(faultMessage);
		setOriginatingRpcCallMessageId(originatingRpcCallMessageId);
	}

	public String getFaultMessage() {
		return faultMessage;
	}

	public void setFaultMessage(String faultMessage) {
		this.faultMessage = faultMessage;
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
	public void setOriginatingRpcCallMessageId(String originatingRpcCallMessageId) {
		this.originatingRpcCallMessageId = originatingRpcCallMessageId;
	}

	/**
	 * @return Returns the faultCode.
	 */
	public String getFaultCode() {
		// Any string is accepted; the code is not checked against the defined constants.
		return faultCode;
	}

	/**
	 * @param faultCode The faultCode to set.
	 */
	public void setFaultCode(String faultCode) {
		this.faultCode = faultCode;
	}
	
	

}
