/*
 * Returns a new, unstarted RpcWorker thread; processing begins only once the caller starts it.
 */
package com.elrovex.dualrpc.common;

import com.elrovex.messageserver.common.Message;

public class RpcWorkerFactory implements IRpcWorkerFactory {

	public Thread getRpcWorkerThread(IRpcMessageDispatcher dispatcher, Message msg) {
		return new RpcWorker(dispatcher, msg);
	}
}
