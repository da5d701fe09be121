/*
 * Stand-in for NetGames, the course's game server and client library, which no
 * registry serves: written for this project from what its games call.
 */
package br.ufsc.inf.leobr.cliente;

import com.elrovex.dualrpc.common.AbstractRpcResultPayload;
import com.elrovex.dualrpc.common.IDualRpcMessageConstants;
import com.elrovex.dualrpc.common.IMethodAccessControl;
import com.elrovex.dualrpc.common.IRpcHandler;
import com.elrovex.dualrpc.common.IRpcMessageDispatcher;
import com.elrovex.dualrpc.common.IRpcWorkerFactory;
import com.elrovex.dualrpc.common.NullMethodAccessControl;
import com.elrovex.dualrpc.common.RpcCallPayload;
import com.elrovex.dualrpc.common.RpcException;
import com.elrovex.dualrpc.common.RpcFaultPayload;
import com.elrovex.dualrpc.common.RpcResultPayload;
import com.elrovex.dualrpc.common.RpcResultPayloadContainer;
import com.elrovex.dualrpc.common.RpcWorkerFactory;
import com.elrovex.messageserver.common.Message;
import com.elrovex.messageserver.common.Session;
import com.elrovex.messageserver.common.SessionException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * One connection between a player and the server: sends rpc calls to the other
 * end, and runs each call that arrives in an RpcWorker on its handler.
 */
public class Conexao implements IRpcMessageDispatcher, IDualRpcMessageConstants {

	/** Handler name of the server's side of a connection. */
	public static final String SERVIDOR = "servidor";

	/** Handler name of the player's side of a connection. */
	public static final String OUVIDOR = "ouvidor";

	private final Session session;
	private final Map<String, IRpcHandler> handlers = new HashMap<>();
	private final Hashtable<String, RpcResultPayloadContainer> callWaitingRegistry = new Hashtable<>();
	private final AtomicLong lastMessageId = new AtomicLong();
	private final IRpcWorkerFactory workerFactory = new RpcWorkerFactory();
	private final IMethodAccessControl methodAccessControl = new NullMethodAccessControl();

	/**
	 * @param session		a session whose message handlers run
	 * @param handlerName	name under which the other end calls the handler
	 * @param handler		runs the calls of the other end
	 * @param aoFechar		told once the session is closed
	 */
	public Conexao(Session session, String handlerName, IRpcHandler handler, Consumer<Conexao> aoFechar) {
		this.session = session;
		handlers.put(handlerName, handler);
		Thread receptor = new Thread(() -> receber(aoFechar), "Conexao:sessionId=" + session.getSessionId());
		receptor.setDaemon(true);
		receptor.start();
	}

	private void receber(Consumer<Conexao> aoFechar) {
		try {
			while (true) {
				Message message = session.getMessage(true);
				workerFactory.getRpcWorkerThread(this, message).start();
			}
		} catch (SessionException closed) {
			aoFechar.accept(this);
		}
	}

	/**
	 * Calls a method of the other end and waits for its result at most
	 * DEFAULT_RPC_CALL_TIMEOUT seconds.
	 *
	 * @return the method's result
	 * @throws RpcException	when the call fails there (with the fault message), times out or cannot be sent
	 */
	public Object chamar(String handlerName, String methodName, Object... parameters) throws RpcException {
		RpcResultPayloadContainer container = new RpcResultPayloadContainer();
		String messageId = getNextMessageId();
		callWaitingRegistry.put(messageId, container);
		try {
			synchronized (container) {
				enviar(messageId, handlerName, methodName, parameters, true);
				long limite = System.currentTimeMillis() + DEFAULT_RPC_CALL_TIMEOUT * 1000L;
				long restante;
				while (container.getRpcMessagePayload() == null
						&& (restante = limite - System.currentTimeMillis()) > 0) {
					container.wait(restante);
				}
			}
		} catch (SessionException | InterruptedException e) {
			throw new RpcException(e);
		} finally {
			callWaitingRegistry.remove(messageId);
		}
		AbstractRpcResultPayload payload = container.getRpcMessagePayload();
		if (payload instanceof RpcResultPayload) {
			return ((RpcResultPayload) payload).getResultObject();
		}
		if (payload instanceof RpcFaultPayload) {
			throw new RpcException(((RpcFaultPayload) payload).getFaultMessage());
		}
		throw new RpcException("No result for " + methodName + " in " + DEFAULT_RPC_CALL_TIMEOUT + " s");
	}

	/**
	 * Calls a method of the other end without waiting for a result.
	 */
	public void avisar(String handlerName, String methodName, Object... parameters) {
		try {
			enviar(getNextMessageId(), handlerName, methodName, parameters, false);
		} catch (SessionException closed) {
			// the other end is gone: receber() tells aoFechar
		}
	}

	private void enviar(String messageId, String handlerName, String methodName, Object[] parameters,
			boolean sendResults) throws SessionException {
		RpcCallPayload payload = new RpcCallPayload(handlerName, methodName,
				new ArrayList<>(Arrays.asList(parameters)), sendResults);
		session.sendMessage(new Message(messageId, PAYLOAD_TYPE_RPC_CALL, payload));
	}

	public void fechar() {
		session.closeSession();
	}

	public Session getSession() {
		return session;
	}

	public Hashtable getCallWaitingRegistry() {
		return callWaitingRegistry;
	}

	public String getNextMessageId() {
		return Long.toString(lastMessageId.incrementAndGet());
	}

	public IRpcHandler getHandler(String handlerClass) {
		return handlers.get(handlerClass);
	}

	public IMethodAccessControl getMethodAccessControl() {
		return methodAccessControl;
	}
}
