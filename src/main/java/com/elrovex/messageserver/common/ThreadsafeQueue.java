/*
 * FIFO queue over a Vector: put appends at the tail and get takes from the head, each public
 * operation synchronized on the queue so peek and removal in get happen as one step.
 */
package com.elrovex.messageserver.common;

import java.util.Vector;

public class ThreadsafeQueue {

public synchronized void put(Object c) {
    getVec().addElement(c);
}

public synchronized Object get() {
    Object c = peek();
    // An empty queue gives null rather than an exception, so callers test the result.
    if (c != null)
	    getVec().removeElementAt(0);
    return c;
}

public synchronized Object peek (){
    Object c = null;
    if (getVec().size() > 0){
	    c = getVec().elementAt(0);
    }
    return c;
}

public synchronized boolean isEmpty() {
    return (getVec().size() == 0);
}

public static void main(String args[]){
	try {
		ThreadsafeQueue q = new ThreadsafeQueue();
		String s = (String) q.get();
		System.out.println("s is "+s);
		q.put("aaaa");
		s = (String) q.peek();
		System.out.println("s is "+s);
		s = (String) q.get();
		System.out.println("s is "+s);
	} catch (Exception e) {
		e.printStackTrace();
	}	
}	

protected
void setVec(Vector vec)
{
	this.vec = vec;
}
			
protected
Vector getVec()
{
	return vec;
}

private Vector vec = new Vector();
 
}
