/*
 * One socket connection with its own reader and writer threads. The constructor wraps the socket
 * streams, takes the socket's hashCode as session id and builds both handlers, which copy the
 * streams and the owner's serializer and encoder; startMessageHandlers then runs them. Sends and
 * receives pass through the owner's switch to the handlers' queues, and closeSession stops both
 * threads and closes the socket.
 */
package com.elrovex.messageserver.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.security.cert.Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.security.auth.login.LoginContext;

import org.apache.log4j.Logger;

public class Session {

	private static Logger logger = Logger.getLogger(Session.class.getName());
	
	private Socket socket = null;
	private BufferedReader instream = null;
	private PrintStream outstream = null;
	private long sessionId = 0; 
	private InboundMessageHandler inboundHandler = null;
	private OutboundMessageHandler outboundHandler = null;
	private ISessionControl sessionControl = null;
	private LoginContext loginContext = null;
	
	/**
	 * The session represents a single socket connection.
	 * 
	 * @param sessionControl
	 * @param socket
	 * @throws IOException
	 */
	public Session(ISessionControl sessionControl, Socket socket) throws IOException {
		setSessionControl(sessionControl);
		setSocket(socket);
		// The streams and the session control must be set before the handlers are built, since
		// their constructors read them.
		setInstream(new BufferedReader(new InputStreamReader(getSocket().getInputStream())));
		setOutstream(new PrintStream(getSocket().getOutputStream()));
		// The id comes from the socket's hashCode and only tags log lines and thread names.
		setSessionId(socket.hashCode());
		setInboundHandler(new InboundMessageHandler(this));
		setOutboundHandler(new OutboundMessageHandler(this));
		// Daemon threads do not keep the JVM running after the application's other threads end.
		getInboundHandler().setDaemon(true);
		getOutboundHandler().setDaemon(true);
	} 
	
	/**
	 * Call once per session: starting a Thread a second time throws IllegalThreadStateException.
	 */
	public void startMessageHandlers() {
		// start inbound and outbound handlers
		getInboundHandler().start();
		getOutboundHandler().start();
	}
	
	/**
	 * @return String representation of the remote address
	 */
	public String getRemoteHost() {
		// InetAddress.toString gives the form hostname/address, with the hostname part empty when
		// unresolved.
		return getSocket().getInetAddress().toString();
	}
	
	/**
	 * @return socket port of remote connection 
	 */
	public int getRemotePort() {
		return getSocket().getPort();
	}
	
	/**
	 * Get remote peer certs or null if plain socket (i.e. not SSL)
	 */
	public Certificate[] getRemoteCertificates() {
		Certificate[] remotePeerCerts = null;
		
		if (getSocket() instanceof SSLSocket) {
			try {
				SSLSocket sSocket = (SSLSocket) getSocket();
				// getPeerCertificates throws SSLPeerUnverifiedException, an SSLException, when the
				// peer did not authenticate, so such sessions return null.
				remotePeerCerts = sSocket.getSession().getPeerCertificates();
			}
			catch (SSLException sslException) {
				logger.info("javax.net.ssl.SSLException", sslException);
				remotePeerCerts = null;
			}
		}
		return remotePeerCerts;
	}
	
	/**
	 * Send a message by adding it to the outboundHandler's queue.
	 * 
	 * @param message
	 * @throws SessionException
	 */
	public synchronized void sendMessage(Message message) throws SessionException {
		// Checked on each call, so the owner can suspend sending at any time; being synchronized,
		// concurrent senders enqueue one at a time.
		if (getSessionControl().isSendAndReceiveMessages()) {
			getOutboundHandler().sendMessage(message);
		}
		else {
			throw new SessionException("sendMessage() activity is suspended");
		}
	}
	
	/**
	 * Get a message from the inbound message queue.
	 * 
	 * @param block return immediately or block until a message is received.
	 * @return message or null (when block==false)
	 * @throws SessionException
	 */
	public Message getMessage(boolean block) throws SessionException {
		Message message = null;
		if (getSessionControl().isSendAndReceiveMessages()) {
			// Unlike sendMessage this is not synchronized, so a blocking receive does not hold the
			// session lock that closeSession needs.
			message = getInboundHandler().getMessage(block);
		}
		else {
			throw new SessionException("getMessage() activity is suspended");
		}
		return message;
	}
	
	public synchronized void closeSession() {
		logger.info(getSessionId() + ":closing session");
		// Flags are set before the socket is closed so the reader, whose readLine then fails,
		// finds its loop already stopped; both handlers call back in here on failure, and closing
		// an already closed socket has no effect, so a repeated close only sets the flags again.
		getInboundHandler().setSignalToStop(true);
		getOutboundHandler().setSignalToStop(true);
		try {
			getSocket().close();
		} 
		catch (IOException ioe) {
			logger.error(getSessionId() + ":socket close error:" + ioe.toString());
		}
	}
	
	protected void setSocket(Socket socket) {
		this.socket = socket;
	}
	
	protected Socket getSocket() {
		return socket;
	}
	
	protected void setInstream(BufferedReader instream) {
		this.instream = instream;
	}
	
	protected BufferedReader getInstream() {
		return instream;
	}
	
	protected void setOutstream(PrintStream outstream) {
		this.outstream = outstream;
	}
	
	protected PrintStream getOutstream() {
		return outstream;
	}
	
	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}
	
	public long getSessionId() {
		return sessionId;
	}
	
	protected void setInboundHandler(InboundMessageHandler inboundHandler) {
		this.inboundHandler = inboundHandler;
	}
	
	protected InboundMessageHandler getInboundHandler() {
		return inboundHandler;
	}
	
	protected void setOutboundHandler(OutboundMessageHandler outboundHandler) {
		this.outboundHandler = outboundHandler;
	}
	
	protected OutboundMessageHandler getOutboundHandler() {
		return outboundHandler;
	}
	
	public void setSessionControl(ISessionControl sessionControl) {
		this.sessionControl = sessionControl;
	}
	
	public ISessionControl getSessionControl() {
		return sessionControl;
	}
	
	/**
	 * Stored for callers only; nothing in this class reads it.
	 */
	public void setLoginContext(LoginContext loginContext) {
		this.loginContext = loginContext;
	}
	
	public LoginContext getLoginContext() {
		return loginContext;
	}
}
