/*
 * RpcWorker refuses to invoke a handler method when this returns false.
 */
package com.elrovex.dualrpc.common;

import javax.security.auth.login.LoginContext;

public interface IMethodAccessControl {

	boolean hasMethodAccess(String handlerClass, String methodName,
			LoginContext loginContext);

}
