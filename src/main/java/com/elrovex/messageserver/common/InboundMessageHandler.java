/*
 * Reader thread of a Session: run() reads one Base64 line per message from the socket, decodes and
 * deserializes it with the owner's encoder and serializer, queues the Message and wakes any
 * waiting consumer. Consumers pull from that queue through getMessage, blocking or not. Both sides
 * share the queue, the wait/notify monitor and the stop flag; any read or decode failure closes
 * the whole Session, which sets the flag and ends the loop.
 */
package com.elrovex.messageserver.common;

import java.io.BufferedReader;
import java.net.SocketException;

import org.apache.log4j.Logger;

public class InboundMessageHandler extends Thread {

	private static Logger logger = Logger.getLogger(InboundMessageHandler.class.getName());
	
	private Session session = null;
	private ThreadsafeQueue queue = new ThreadsafeQueue();
	private BufferedReader instream = null;
	private boolean signalToStop = false;
	/**
	 * Waiters in getMessage sleep on this object, and run() and setSignalToStop notify it, so
	 * replacing it while threads wait would leave them unwoken.
	 */
	private Object messageMonitor = new Object();
	private IMessageSerializer messageSerializer = null;
	private IMessageEncoder messageEncoder = null;
	
	public InboundMessageHandler(Session session) {
		setSession(session);
		setInstream(session.getInstream());
		setMessageSerializer(getSession().getSessionControl().getMessageSerializer());
		setMessageEncoder(getSession().getSessionControl().getMessageEncoder());
	}
	
	/**
	 * Stop this thread
	 * 
	 * @param signalToStop
	 */
	public synchronized void setSignalToStop(boolean signalToStop) {
		// Writing the flag and then notifying wakes a consumer blocked in getMessage, which then
		// sees the flag and throws.
		this.signalToStop = signalToStop;
		// interrupt the main loop waiting on queue
		synchronized (getMessageMonitor()) {
			getMessageMonitor().notifyAll();
		}
	}
	
	/**
	 * Get a message from the queue
	 * 
	 * @param block return immediately or block until a message is received.
	 * @return Message or null (when block==false)
	 * @throws SessionException
	 */
	public Message getMessage(boolean block) throws SessionException {
		Message message = null;
		if (!isSignalToStop()) {
			if (block) {
				while (true) {
					// Rechecked on each pass so a consumer woken by setSignalToStop leaves with an
					// exception instead of waiting again.
					if (isSignalToStop()) {
						throw new SessionException("Connection is closed");
					}
					if (!getQueue().isEmpty()) {
						message = (Message) getQueue().get();
						break;
					}
					else {
						// checked again under the monitor, so that a notify that comes in between is not lost
						try { synchronized (getMessageMonitor()) { if (getQueue().isEmpty() && !signalToStop) getMessageMonitor().wait(); } }
						catch (InterruptedException ie) { throw new SessionException(ie.toString()); }
						Thread.yield();
					}
				}
			}
			else {
				// return immediately
				message = (Message) getQueue().get();
			}
		}
		else {
			throw new SessionException("Connection is closed");
		}
		return message;
	}

	public void run() {		
		// Naming the thread with its session id makes it identifiable in thread dumps.
		Thread.currentThread().setName(this.getClass().getName() +
				":hashcode=" + this.hashCode() +
				":sessionId=" + getSession().getSessionId());
		
		while (!isSignalToStop()) {
			try {
				// One line is one message; readLine returns null once the peer closes the stream,
				// and decoding that null throws the NullPointerException handled below.
				String base64Encoded = getInstream().readLine();
				byte[] serializedMessage = getMessageEncoder().decodeByteArray(base64Encoded);
				Message message = getMessageSerializer().deserialize(serializedMessage);
				
				// add message to queue
				getQueue().put(message);
				// interrupt the main loop waiting on queue
				synchronized (getMessageMonitor()) {
					// Notify only after put, so a woken consumer finds the message on its recheck.
					getMessageMonitor().notifyAll();
				}
				if (logger.isDebugEnabled()) {
					logger.debug(session.getSessionId() + ":Incoming message size." +
							" Message id=" + message.getId() +
							", size=" + serializedMessage.length + " bytes");
				}
			}
			catch (NullPointerException npe) {
				// end of stream: readLine() returned null
				logger.info(getSession().getSessionId() + ":inbound connection closed normally");
				// Closing the session sets this thread's stop flag, so the loop ends after this
				// pass; any NullPointerException in the try, not only end of stream, lands here.
				getSession().closeSession();
			}
			catch (SocketException se) {
				// stream was unexpectedly broken
				logger.info(getSession().getSessionId() + ":inbound connection closed normally");
				getSession().closeSession();
			}
			catch (Exception e) {
				logger.error(getSession().getSessionId() + ":inbound connection error:" + e.toString());
				logger.debug(getSession().getSessionId() + ":inbound connection error:" + e.toString(), e);
				// A line that fails to decode or deserialize closes the session too, unlike the
				// outbound side, which drops just the bad message.
				getSession().closeSession();
			}
			Thread.yield();
		}
	}
	
	protected void setSession(Session session) {
		this.session = session;
	}
	
	protected Session getSession() {
		return session;
	}
	
	protected void setQueue(ThreadsafeQueue queue) {
		this.queue = queue;
	}
	
	protected ThreadsafeQueue getQueue() {
		return queue;
	}
	
	protected void setInstream(BufferedReader instream) {
		this.instream = instream;
	}
	
	protected BufferedReader getInstream() {
		return instream;
	}
	
	protected synchronized boolean isSignalToStop() {
		return signalToStop;
	}
	
	protected void setMessageMonitor(Object messageMonitor) {
		this.messageMonitor = messageMonitor;
	}
	
	protected Object getMessageMonitor() {
		return messageMonitor;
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
