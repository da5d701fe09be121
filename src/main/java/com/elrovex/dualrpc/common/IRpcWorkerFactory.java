package com.elrovex.dualrpc.common;

import com.elrovex.messageserver.common.Message;

/**
 * Interface for creation of a new rpc worker thread object.
 */
public interface IRpcWorkerFactory {

	/**
	 * Creates the thread that processes one incoming message for the dispatcher.
	 */
	Thread getRpcWorkerThread(IRpcMessageDispatcher dispatcher, Message msg);
}
