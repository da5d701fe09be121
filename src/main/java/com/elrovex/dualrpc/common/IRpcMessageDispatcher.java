package com.elrovex.dualrpc.common;

import com.elrovex.messageserver.common.Session;

import java.util.Hashtable;

/**
 * Provides the session, call waiting registry, handlers and method access
 * control used when processing rpc messages.
 */
public interface IRpcMessageDispatcher {

	Session getSession();

	/**
	 * A raw, synchronized Hashtable, so entries are untyped and callers cast keys and values.
	 */
	Hashtable getCallWaitingRegistry();

	/**
	 * Generate the next RPC call message id
	 */
	String getNextMessageId();

    IRpcHandler getHandler(String handlerClass);

	IMethodAccessControl getMethodAccessControl();
}
