/*
 * Settings a Session reads from its owner: a send/receive switch plus the serializer and encoder
 * its handlers use.
 */
package com.elrovex.messageserver.common;

public interface ISessionControl {

	public void setSendAndReceiveMessages(boolean sendAndReceiveMessages);
	
	public boolean isSendAndReceiveMessages();
	
	public IMessageSerializer getMessageSerializer();
	
	public IMessageEncoder getMessageEncoder();
}
