package com.elrovex.dualrpc.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Contains the rpc call specification by the client.<br>
 * 
 * @see RpcResultPayload
 */
public class RpcCallPayload implements Serializable {

	/**
	 * Changing this value breaks deserializing payloads written with the old one.
	 */
	private static final long serialVersionUID = -8587610286480230501L;
	private String				handlerName	= null;
	private String 				methodName 	= null;
	/**
	 * Raw list; every element must itself be serializable or serializing this payload fails.
	 */
	private ArrayList			parameters	= null;
	
	/**
	 * TRUE if results to be returned.
	 */
	private boolean				sendResults = true;
	
	/**
	 * 
	 * @param handlerName
	 * @param methodName
	 * @param parameters param object list
	 * @param sendResults - TRUE (default) if return resultObject to be returned, FALSE if no rsults need be returned. 
	 */
	public RpcCallPayload(String handlerName, String methodName, ArrayList parameters, boolean sendResults){
		// Setters store the values as given, with no null check and no copy of the list.
		setHandlerName(handlerName);
		setMethodName (methodName);
		setParameters (parameters);
		setSendResults(sendResults);
	}
	/**
	 * @return Returns the handlerName.
	 */
	public String getHandlerName() {
		return handlerName;
	}

	/**
	 * @return Returns the methodName.
	 */
	public String getMethodName() {
		return methodName;
	}


	/**
	 * @param handlerClass The handlerName to set.
	 */
	public void setHandlerName(String handlerClass) {
		this.handlerName = handlerClass;
	}

	/**
	 * @param methodName The methodName to set.
	 */
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * @return Returns the sendResults.
	 */
	public boolean isSendResults() {
		return sendResults;
	}

	/**
	 * @param sendResults The sendResults to set.
	 */
	public void setSendResults(boolean sendResults) {
		this.sendResults = sendResults;
	}
	
	/**
	 * @return Returns the parameters.
	 */
	public ArrayList getParameters() {
		// Returns the stored list itself, so changes by the caller alter this payload.
		return parameters;
	}

	/**
	 * @param parameters The parameters to set.
	 */
	public void setParameters(ArrayList parameters) {
		this.parameters = parameters;
	}
}
