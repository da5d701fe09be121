/*
 * Grants every call, so any session may invoke all handler methods, even with a null login
 * context.
 */
package com.elrovex.dualrpc.common;

import javax.security.auth.login.LoginContext;

public class NullMethodAccessControl implements IMethodAccessControl {

	public boolean hasMethodAccess(String handlerClass, String methodName,
			LoginContext loginContext) {
		
		return true;
	}

}
