/*
 * Collects the JVM's live threads by climbing from the current thread's group to the root group
 * and walking the group tree depth first. getAllThreads replaces the shared list, then visit
 * appends each group's own threads before recursing into its subgroups, so the list is in that
 * pre-order. The list is instance state, so overlapping calls on one instance would mix results;
 * main prints each thread's name, group and stack.
 */
package com.elrovex.messageserver.common;

import java.util.ArrayList;
import java.util.Iterator;

public class ThreadDiagnostics {
    private ArrayList threadList = new ArrayList();

    public static ThreadGroup getTopLevelThreadGroup() {
        Thread thread = Thread.currentThread();
        ThreadGroup rootGroup = thread.getThreadGroup();
        ThreadGroup parentGroup;
        // getParent returns null only at the root group, which ends the climb.
        while ((parentGroup = rootGroup.getParent()) != null) {
            rootGroup = parentGroup;
        }
        return rootGroup;
    }
	
    public static void dumpStack(){
	Thread.dumpStack();	
    }
	
    public ArrayList getAllThreads() {
		// Starting from a new list keeps a second call on the same instance from adding to earlier
		// results.
		setThreadList(new ArrayList());	  
        ThreadGroup root = ThreadDiagnostics.getTopLevelThreadGroup();

        visit(root, 0);
        return getThreadList();
    }
    
	public void visit(ThreadGroup group, int level) {
        // Get threads in `group'
        int numThreads = group.activeCount();
        // activeCount is only an estimate, so the array is doubled to leave room for threads
        // started meanwhile; enumerate returns how many slots it filled.
        Thread[] threads = new Thread[numThreads*2];
        // Passing false limits this to the group's direct threads; subgroups are handled by the
        // recursion below, so each thread is listed once.
        numThreads = group.enumerate(threads, false);

        // Enumerate each thread in `group'
        for (int i=0; i<numThreads; i++) {
            // Get thread
            Thread thread = threads[i];
			
			getThreadList().add(thread);
        }

        // Get thread subgroups of `group'
        int numGroups = group.activeGroupCount();
        ThreadGroup[] groups = new ThreadGroup[numGroups*2];
        numGroups = group.enumerate(groups, false);

        // Recursively visit each subgroup
        for (int i=0; i<numGroups; i++) {
            visit(groups[i], level+1);
        }
    }
	    
    public static void main( String[] args ) {
        ArrayList al;
		ThreadDiagnostics td1 = new ThreadDiagnostics();
		al = td1.getAllThreads();
	
        System.out.println("no of threads is:"+al.size());
		Iterator it = al.iterator();
        while(it.hasNext()){
			System.out.println("*****************************");
           Thread thd = (Thread)it.next();
           System.out.println("thread name: "+thd.getName());
           ThreadGroup thdgrp = thd.getThreadGroup();
		   System.out.println("thread group name: "+thdgrp.getName());
		    
			// the listed thread's stack, not this one's
			for (StackTraceElement element : thd.getStackTrace()) {
				System.out.println("\tat " + element);
			}
        }
    }

	protected
	void setThreadList(ArrayList threadList)
	{
		this.threadList = threadList;
	}
				
	protected
	ArrayList getThreadList()
	{
		return threadList;
	}
    
}
