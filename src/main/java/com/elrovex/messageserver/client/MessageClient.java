/*
 * Client end of one connection: connect() opens a socket from the configured factory, wraps it in
 * a Session and starts that Session's reader and writer threads. sendMessage, getMessage and
 * disconnect then just delegate to the Session, so they need a successful connect first. The
 * client is also the Session's ISessionControl, lending it the serializer, encoder and
 * send/receive switch.
 */
package com.elrovex.messageserver.client;

import com.elrovex.messageserver.common.Base64Encoder;
import com.elrovex.messageserver.common.IMessageEncoder;
import com.elrovex.messageserver.common.IMessageSerializer;
import com.elrovex.messageserver.common.ISessionControl;
import com.elrovex.messageserver.common.JavaSerializer;
import com.elrovex.messageserver.common.Message;
import com.elrovex.messageserver.common.Session;
import com.elrovex.messageserver.common.SessionException;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;

import javax.net.SocketFactory;

import org.apache.log4j.Logger;

/**
 * This client opens one connection to a message server and can send and receive messages.
 */
public class MessageClient implements ISessionControl {

	private static final Logger logger = Logger.getLogger(MessageClient.class.getName());
	
	private String host = null;
	private int port = 0;
	private Session session = null;
	/**
	 * Read by Session on every send and receive; while false, both throw SessionException without
	 * touching the queues.
	 */
	private boolean isSendAndReceiveMessages = true;
	/**
	 * Used only inside connect, so a replacement must be set before connecting; a factory
	 * producing SSLSocket lets Session report peer certificates.
	 */
	private SocketFactory socketFactory = SocketFactory.getDefault();
	/**
	 * The serializer and encoder are copied into the handlers when the Session is built, so
	 * changing them after connect has no effect on that session.
	 */
	private IMessageSerializer messageSerializer = new JavaSerializer();
	private IMessageEncoder messageEncoder = new Base64Encoder();
	
	public MessageClient(String host, int port) {
		this.host = host;
		this.port = port;
	}
	
	/**
	 * Connect to the configured message server.
	 * 
	 * @throws UnknownHostException
	 * @throws IOException
	 * @throws GeneralSecurityException
	 */
	public void connect() throws UnknownHostException, IOException, GeneralSecurityException {
		Socket socket = socketFactory.createSocket(host, port);
		// Disables Nagle's algorithm so each small message line goes out without waiting to be
		// merged with later data.
		socket.setTcpNoDelay(true);
		// Zero means no read timeout, so the inbound thread's readLine may block until data
		// arrives or the socket closes.
		socket.setSoTimeout(0);
		
		Session session = null;
		try {
			session = new Session(this, socket);
			session.startMessageHandlers();
		}
		catch (IOException | RuntimeException e) {
			// Without this the socket would stay open when building the session or starting its
			// threads fails, and the caller has no reference to close it.
			socket.close();
			throw e;
		}
		
		setSession(session);
		String remoteHost = this.session.getRemoteHost();
		int remotePort = getSession().getRemotePort();
		long sessionId = getSession().getSessionId();
		
		logger.info(sessionId + ":new connection" +
				":host=" + remoteHost +
				":port=" + remotePort);
	}
	
	/**
	 * @param message
	 * @throws SessionException
	 */
	public void sendMessage(Message message) throws SessionException {
		getSession().sendMessage(message);
	}
	
	/**
	 * @param block return immediately or block until a message is received.
	 * @return message or null (when block==false)
	 * @throws SessionException
	 */
	public Message getMessage(boolean block) throws SessionException {
		return getSession().getMessage(block);
	}
	
	/**
	 * Disconnect and close session
	 */
	public void disconnect() {
		getSession().closeSession();
	}
	
	/**
	 * @param socketFactory The socketFactory to set.
	 */
	public void setSocketFactory(SocketFactory socketFactory) {
		this.socketFactory = socketFactory;
	}
	
	protected void setSession(Session session) {
		this.session = session;
	}
	
	public Session getSession() {
		return session;
	}
	
	public synchronized void setSendAndReceiveMessages(boolean isSendAndReceiveMessages) {
		this.isSendAndReceiveMessages = isSendAndReceiveMessages;
	}
	
	public synchronized boolean isSendAndReceiveMessages() {
		return isSendAndReceiveMessages;
	}
	
	public void setMessageSerializer(IMessageSerializer messageSerializer) {
		this.messageSerializer = messageSerializer;
	}
	
	public IMessageSerializer getMessageSerializer() {
		return messageSerializer;
	}
	
	public void setMessageEncoder(IMessageEncoder messageEncoder) {
		this.messageEncoder = messageEncoder;
	}
	
	public IMessageEncoder getMessageEncoder() {
		return messageEncoder;
	}
}
