package com.elrovex.dualrpc.common;

import com.elrovex.messageserver.common.Message;
import com.elrovex.messageserver.common.Session;
import com.elrovex.messageserver.common.SessionException;
import com.elrovex.messageserver.common.SysUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Executes a method call or processes an rpc result received via a client/server message.
 */
public class RpcWorker extends Thread implements IDualRpcMessageConstants {
	private static final Logger logger = Logger.getLogger(RpcWorker.class.getName());
	private IRpcMessageDispatcher dispatcher = null;
	private Message		message	= null;
	
	public RpcWorker(IRpcMessageDispatcher dispatcher, Message message) {
		super ();
		setDispatcher(dispatcher);
		setMessage (message);
	}
	

	public void run(){
		// Renames whichever thread runs this, so its log lines carry the session id.
		Thread.currentThread().setName(getClass().getName() + ":hashcode="+hashCode()+":sessionId="+getDispatcher().getSession().getSessionId());
		String messageId = null;
		String payloadType = null;
		try {
			messageId = getMessage().getId();
			payloadType = getMessage().getPayloadType();
			// A null payload type throws here and ends in the catch below. It is logged like any
			// other processing error.
			if ( payloadType.equals(PAYLOAD_TYPE_RPC_CALL))	{
				processRpcCallMessage(getMessage());
			}
			else{
				if ( payloadType.equals(PAYLOAD_TYPE_RPC_RESULT))
					processRpcResultMessage(getMessage(), PAYLOAD_TYPE_RPC_RESULT);
				else{
					if ( payloadType.equals(PAYLOAD_TYPE_RPC_FAULT))
						processRpcResultMessage(getMessage(), PAYLOAD_TYPE_RPC_FAULT);
					else{
						//log unknown message payload type
						logger.error(getDispatcher().getSession().getSessionId()+":unknown message payloadType:message id="+messageId+":message payloadType="+payloadType);
					}
				}
			}
		} catch ( Exception e){
			// No exception leaves run(). Errors from result handling, such as an orphaned result,
			// are only logged here and never answered.
			logger.error(getDispatcher().getSession().getSessionId()+":rpc processing error:message id="+messageId+":message payloadType="+payloadType+":exception="+e.toString());
		}

		return;
	} //run()
	
	/**
	 * 
	 * @param messageObject - message containing rpc call
	 * @throws SessionException
	 */
	public void processRpcCallMessage(com.elrovex.messageserver.common.Message messageObject) throws SessionException{
		// Failures before the call (unknown handler, no matching method, access denied) and
		// exceptions thrown by the method itself all become a fault reply. This happens only when
		// the call asked for results; otherwise they are only logged.
		Session session = getDispatcher().getSession();
		long sessionId = session.getSessionId();
		javax.security.auth.login.LoginContext lc = session.getLoginContext();
		RpcCallPayload rcPayload = null;
		String messageId = messageObject.getId();
		try{
			//de-serialise message data
			rcPayload = (RpcCallPayload) messageObject.getPayload();
			String 				handlerClass = rcPayload.getHandlerName();
			String 				methodName = rcPayload.getMethodName();
			ArrayList		 	paramObjects = rcPayload.getParameters();

			//extract the rpc handler from the specified handler name using the dispatcher
			//NB if handler not registered an RpcException is thrown
			
			if ( logger.isDebugEnabled() ){
				logger.debug(sessionId+":Executing RPC call for originating message id="+messageId+", handler class="+handlerClass+", method name="+methodName);
			}
			//holds param object class names for the error message
			StringBuffer classNameBuffer = new StringBuffer();
			IRpcHandler rpcHandler = getDispatcher().getHandler(handlerClass);

			if ( rpcHandler == null ){
				throw new RpcException("Unknown handler="+handlerClass);
			}

			//************************************************
			// extract the list of method param object classes
			//************************************************
			ArrayList paramObjectClasses = new ArrayList();
			// A null parameter list throws here. A fault is still sent if results were requested.
			int paramObjectClassesSize = paramObjects.size();
			for ( int i = 0; i < paramObjectClassesSize; i++ ){
				// a null param has no class: null stands for it, and any non-primitive param type accepts it
				Class classRef = paramObjects.get(i) == null ? null : paramObjects.get(i).getClass();
				paramObjectClasses.add(classRef);
				classNameBuffer.append((classRef == null ? "null" : classRef.getName())+","); //build param string for error msg
			}// end for parameters
			
			Class paramObjectClassesArray[] = new Class[paramObjectClasses.size()];
			paramObjectClasses.toArray(paramObjectClassesArray); //convert arraylist to array
			
			// Lookup uses the runtime class of the handler, so public methods it inherits are
			// found too.
			Method method = findMethod ( rpcHandler.getClass(), methodName, paramObjectClassesArray);
			
			if (method == null){
				throw new RpcException("Cannot locate method="+methodName + "( "+  classNameBuffer.toString() + " )");
			}
			
			//check that current session user has the appropriate method executive rights
			if (!getDispatcher().getMethodAccessControl().hasMethodAccess(handlerClass, methodName,lc)){
				String principalNames = "";
				if ( lc != null ){
					javax.security.auth.Subject subject = lc.getSubject();
					if ( subject != null ){
						java.util.Set principals = subject.getPrincipals();
						Iterator iterator = principals.iterator();
						while ( iterator.hasNext()){
							java.security.Principal p = (java.security.Principal) iterator.next();
							principalNames += (p.getName() + ":");
						}
					}
				}
				throw new RpcException(
						"Access denied for class="+handlerClass+", method="+methodName + ", principals="+ principalNames
						);
			}
			
			Object methodOrFieldValue = null;
			Object paramObjectsArray[] = new Object[paramObjects.size()];
			paramObjects.toArray(paramObjectsArray);
			// Exceptions thrown by the handler arrive wrapped in InvocationTargetException. A void
			// method yields null, which is sent as the result.
			methodOrFieldValue = method.invoke(rpcHandler, paramObjectsArray);
			
			//if call configured to return resultObject send return message
			if ( rcPayload.isSendResults()){
				// The reply carries the originating message id so the caller can match it to its
				// waiting call.
				RpcResultPayload rmPayLoad = new RpcResultPayload(methodOrFieldValue, messageId);
				String outMsgId = getDispatcher().getNextMessageId();
				Message msg = new Message( outMsgId, PAYLOAD_TYPE_RPC_RESULT, rmPayLoad);
				getDispatcher().getSession().sendMessage(msg);
				if ( logger.isDebugEnabled() ){
					logger.debug(sessionId+":Outbound message id="+outMsgId+" contains the rpc results for originating message id="+messageId);
				}
			}//end if appropriate return message required		
		}//end try
		catch ( InvocationTargetException ite ){
			//send encapsulated error message in reply and log exception
			if ( rcPayload != null ){
				if ( rcPayload.isSendResults()){
					// The fault reports the handler's own exception, not the reflection wrapper.
					String faultMsg = buildFaultErrorMessage ( sessionId, ite.getCause());
					sendFaultMessage(messageId, faultMsg);
				}
			}
			logger.error(sessionId + ":" + SysUtils.getExceptionStackTrace(ite.getCause(), SysUtils.ST_MODE_ONE_LINE_ONLY));
		}
		catch (Exception runExcp){
			//send encapsulated error message in reply and log exception
			if ( rcPayload != null ){
				if ( rcPayload.isSendResults()){
					// A SessionException from sending the fault leaves this method and is logged
					// by run().
					String faultMsg = buildFaultErrorMessage ( sessionId, runExcp );
					sendFaultMessage(messageId, faultMsg);
				}
			}
			logger.error(sessionId + ":" + SysUtils.getExceptionStackTrace(runExcp, SysUtils.ST_MODE_ONE_LINE_ONLY));
		} 		
		
	}//end processRpcCallMessage 

	
	/**
	  * e.g. <remote_exception><sessionid>123</sessionid><class></class><message></message></remote_exception>
	 * @param sessionId
	 * @param runExcp
	 */

	public String buildFaultErrorMessage(long sessionId, Throwable runExcp){
		// Builds the fault text with the session id, exception class and exception message.
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("<remote_exception><sessionid>");
		buffer.append(sessionId);
		buffer.append("</sessionid>");
		buffer.append("<class>");
		buffer.append(runExcp.getClass().getName());
		buffer.append("</class>");
		buffer.append("<message>");
		// & must be replaced first; replacing it after < would turn &lt; into &amp;lt;. Example:
		// a<b & c becomes a&lt;b &amp; c. A null message becomes the text null.
		buffer.append(String.valueOf(runExcp.getMessage()).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		buffer.append("</message>");
		buffer.append("</remote_exception>");
		
		return buffer.toString();
	}
	
	/**
	 * @param messageObject - the rpc result client message 
	 * @param payloadType - PAYLOAD_TYPE_RPC_RESULT or PAYLOAD_TYPE_RPC_FAULT
	 * @throws RpcException
	 */
	public void processRpcResultMessage(com.elrovex.messageserver.common.Message messageObject, String payloadType) throws RpcException{
		// Hands the result or fault to the thread waiting under the originating call id, then
		// wakes it.
		AbstractRpcResultPayload methodResultObject = null;
		
		if ( payloadType.equals(PAYLOAD_TYPE_RPC_RESULT)){
			methodResultObject = (RpcResultPayload) messageObject.getPayload();
		}else if (  payloadType.equals(PAYLOAD_TYPE_RPC_FAULT) ){
			methodResultObject = (RpcFaultPayload) messageObject.getPayload();
		}else{
			throw new RpcException("Unknown rpc message payloadType="+payloadType);
		}
		String originatingRpcCallMessageId = methodResultObject.getOriginatingRpcCallMessageId();
		if ( logger.isDebugEnabled() ){
			logger.debug(getDispatcher().getSession().getSessionId()+":Inbound message id="+messageObject.getId()+" contains the results for originating message id="+originatingRpcCallMessageId);
		}
		
		//get payload container object from message thread registry
		Hashtable hashtable = getDispatcher().getCallWaitingRegistry();
		// The entry is looked up but not removed here.
		RpcResultPayloadContainer payloadContainer = (RpcResultPayloadContainer) hashtable.get (originatingRpcCallMessageId);
		
		// The payload and type are set before notifyAll, so a woken waiter finds both.
		if ( payloadContainer != null ){
			//set inbound message in container object - caller waiting thread can now retrieve the result
			payloadContainer.setRpcMessagePayload(methodResultObject);
			payloadContainer.setRpcResultMessageType(payloadType);
			//notify the calling thread
			Object callWaitingThreadLock = payloadContainer;
			synchronized(callWaitingThreadLock){
				callWaitingThreadLock.notifyAll();
			}//end synch
		}//end if have container
		else{
			// No waiter is registered for that id. run() logs this and drops the result.
			throw new RpcException ("Orphaned rpc result message:originating rpc call message id="+originatingRpcCallMessageId);
		}	

	}//end processRpcResultMessage
	/**
	 * @return Returns the dispatcher.
	 */
	public IRpcMessageDispatcher getDispatcher() {
		return dispatcher;
	}
	/**
	 * @param dispatcher The dispatcher to set.
	 */
	public void setDispatcher(IRpcMessageDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	public com.elrovex.messageserver.common.Message getMessage() {
		return message;
	}
	public void setMessage(com.elrovex.messageserver.common.Message message) {
		this.message = message;
	}
	
	/**
	 * Build the fault message and send to the client 
	 * @param originatingRpcCallMessageId - message id of the original rpc call 
	 * @param faultMessage - description of the fault
	 * @throws SessionException
	 */
	public void sendFaultMessage(String originatingRpcCallMessageId, String faultMessage) throws SessionException {
		//build fault payload
		RpcFaultPayload rmPayLoad = new RpcFaultPayload(RPC_FAULTCODE_EXCEPTION, faultMessage, originatingRpcCallMessageId);
		//build new message id
		String outMsgId =  getDispatcher().getNextMessageId();
		// Each fault goes out under a new message id from the dispatcher. The originating id
		// travels inside the payload.
		com.elrovex.messageserver.common.Message dualRpcMessage = 
					new com.elrovex.messageserver.common.Message( outMsgId, PAYLOAD_TYPE_RPC_FAULT, rmPayLoad);
		getDispatcher().getSession().sendMessage(dualRpcMessage);
	}//end sendFaultMessage

	/**
	 * 
	 * @param handlerClass
	 * @param methodName
	 * @param parameterTypes
	 * @return the matching method, or null if none found
	 */
	public Method findMethod(Class handlerClass, String methodName, Class[] parameterTypes){
		// An exact getMethod match on the argument classes is tried first. Only if that fails is
		// the first public method whose parameters accept the arguments used. A SecurityException
		// leaves null, which is reported as an unknown method.
		Method method = null;
		
//		use the #getMethod which dispatches to the appropriate method given the class of the receiver and an
//		array of the actual parameters that are to be passed to the method.
		
		// TODO following approach does not work when one of the parameters is an abatract type
		try {
			method = handlerClass.getMethod(methodName, parameterTypes);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			// bad signature in rpc specification
			try {
				// TODO following approach does not work on methods with primitive or abstract types
				method = tryFindMethod(handlerClass, methodName, parameterTypes);
			} catch (NoSuchMethodException e1) {
				// simply log the no such method exception
				e1.printStackTrace();
			}
		}
		
		// Applies to both lookup paths. A handler's own override of an Object method is accepted,
		// since the handler class declares it.
		if (method != null && !isRpcMethod(method)) {
			method = null;
		}
		
		return method;
	}

	/**
	 * Methods inherited from Object or Thread are not handler operations.
	 *
	 * @param method
	 */
	private boolean isRpcMethod(Method method) {
		// Refuses wait, notify, getClass, Thread.start and the like as remote calls.
		Class declaringClass = method.getDeclaringClass();
		return declaringClass != Object.class && declaringClass != Thread.class;
	}

	/**
	 * Looks for a public method with the given name and parameter count
	 * whose parameter types accept the given types (null: a null param).
	 *
	 * @param handlerClass
	 * @param methodName
	 * @param parameterTypes
	 * @throws NoSuchMethodException
	 */
	private Method tryFindMethod(Class handlerClass, String methodName, Class[] parameterTypes) throws NoSuchMethodException {
		// getMethods() returns methods in no set order. If two overloads both accept the
		// arguments, either may be picked.
		Method[] methodArray = handlerClass.getMethods();

		for (int i = 0; i < methodArray.length; i++) {
			if (methodArray[i].getName().equals(methodName) && isRpcMethod(methodArray[i])) {
				Class []foundParameterTypes = methodArray[i].getParameterTypes();
				if (foundParameterTypes.length == parameterTypes.length) {
					boolean allAssignable = true;
					for (int j = 0; j < foundParameterTypes.length; j++) {
						// A null argument matches only a non-primitive parameter. Example:
						// (String, null) matches foo(String, List) but not foo(String, int).
						if (parameterTypes[j] == null ? foundParameterTypes[j].isPrimitive()
								: !foundParameterTypes[j].isAssignableFrom(parameterTypes[j])) {
							allAssignable = false;
							break;
						}
					}
					if (allAssignable) {
						return methodArray[i];
					}
				}
			}
		}
		throw new NoSuchMethodException();
	}
    
}
