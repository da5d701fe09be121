/*
 * Writer thread of a Session: sendMessage queues a Message and wakes the thread, and run() takes
 * each queued message, serializes and Base64-encodes it, and writes it as one newline-ended line,
 * flushing each time. With nothing queued it waits on the shared monitor until sendMessage or
 * setSignalToStop notifies it. Once the stop flag is set, new sends throw and queued messages are
 * left unwritten once the loop sees the flag.
 */
package com.elrovex.messageserver.common;

import java.io.PrintStream;

import org.apache.log4j.Logger;

public class OutboundMessageHandler extends Thread {

	private static Logger logger = Logger.getLogger(OutboundMessageHandler.class.getName());
	
	private Session session = null;
	private PrintStream outstream = null;
	private ThreadsafeQueue queue = new ThreadsafeQueue();
	private boolean signalToStop = false;
	private Object messageMonitor = new Object();
	private IMessageSerializer messageSerializer = null;
	private IMessageEncoder messageEncoder = null;
	
	public OutboundMessageHandler(Session session) {
		setSession(session);
		setOutstream(session.getOutstream());
		setMessageSerializer(getSession().getSessionControl().getMessageSerializer());
		setMessageEncoder(getSession().getSessionControl().getMessageEncoder());
	}
	
	/**
	 * Stop this thread
	 * 
	 * @param signalToStop
	 */
	public synchronized void setSignalToStop(boolean signalToStop) {
		this.signalToStop = signalToStop;
		// interrupt waiting main loop
		synchronized (getMessageMonitor()) {
			// Notify under the monitor lock so a writer waiting on an empty queue wakes, rechecks
			// the flag and exits.
			getMessageMonitor().notifyAll();
		}
	}
	
	/**
	 * Add a message to the queue
	 * 
	 * @param message
	 * @throws SessionException
	 */
	public void sendMessage(Message message) throws SessionException {
		// Refused after stop is signalled, so callers learn the connection is gone instead of
		// queueing into a stopped writer.
		if (!isSignalToStop()) {
			// Put before notifying so the woken writer finds the message.
			getQueue().put(message);
			// interrupt waiting main loop
			synchronized (getMessageMonitor()) {
				getMessageMonitor().notifyAll();
			}
		}
		else {
			throw new SessionException("Connection is closed");
		}
	}
	
	public void run() {		
		Thread.currentThread().setName(this.getClass().getName() +
				":hashcode=" + this.hashCode() +
				":sessionId=" + getSession().getSessionId());
		
		while (!isSignalToStop()) {		
			try {
				// A null result stands for an empty queue and leads to the wait below.
				Message message = (Message) getQueue().get();
				if (message != null) {
					byte[] serializedMessage = getMessageSerializer().serialize(message);
					byte[] base64Encoded = getMessageEncoder().encodeByteArray(serializedMessage);
					getOutstream().write(base64Encoded, 0, base64Encoded.length);
					// The newline ends the frame that the inbound side reads with readLine;
					// commons-codec's unchunked Base64 output contains no line breaks, so each
					// message is exactly one line.
					getOutstream().write('\n');
					// Flushing per message keeps a line from sitting in the buffer while the
					// writer goes back to waiting.
					getOutstream().flush();
					if (logger.isDebugEnabled()) {
						logger.debug(session.getSessionId() + ":Outgoing message size." +
								" Message id=" + message.getId() +
								", size=" + base64Encoded.length + " bytes");
					}
				}
				else {
					synchronized (getMessageMonitor()) {
						// checked again under the monitor, so that a notify that comes in between is not lost
						if (getQueue().isEmpty() && !signalToStop) {
							getMessageMonitor().wait();
						}
					}
				}
			}
			catch (MessageSerializationException mse) {
				// message is dropped, session stays open
				logger.error(getSession().getSessionId() + ":outbound connection error:" + mse.toString(), mse);
			}
			catch (MessageEncodingException mee) {
				// message is dropped, session stays open
				logger.error(getSession().getSessionId() + ":outbound connection error:" + mee.toString(), mee);
			}
			catch (Exception e) {
				// unrecoverable, disconnect
				logger.error(getSession().getSessionId() + ":outbound connection error:" + e.toString());
				logger.debug(getSession().getSessionId() + ":outbound connection error:" + e.toString(), e);
				// Any other failure closes the session, setting the stop flag that ends this loop;
				// serialization and encoding errors above only drop the message.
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
	
	protected void setOutstream(PrintStream outstream) {
		this.outstream = outstream;
	}
	
	protected PrintStream getOutstream() {
		return outstream;
	}
	
	protected void setQueue(ThreadsafeQueue queue) {
		this.queue = queue;
	}
	
	protected ThreadsafeQueue getQueue() {
		return queue;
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
