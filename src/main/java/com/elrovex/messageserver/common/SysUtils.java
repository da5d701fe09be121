/*
 * Turns text and runtime state into diagnostic strings: a repeated search-and-replace helper, a
 * stack-trace formatter that appends heap figures and rewrites line separators by mode, and a list
 * of thread names gathered through ThreadDiagnostics. The Exception overloads fall through to the
 * Throwable version, which uses searchReplace for the mode rewrite.
 */
package com.elrovex.messageserver.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class SysUtils {
    public static final String EOL = System.getProperty("line.separator");
    public static final int ST_MODE_PLAIN = 0;
    public static final int ST_MODE_ONE_LINE_ONLY = 1;
    public static final int ST_MODE_HTML = 2;

    public static String searchReplace(String main, String old_str, String new_str) {
	String leftStr, rightStr;
	String inStr = main;
	String searchStr = old_str;
	String replaceStr = new_str;

	String s = inStr;

	leftStr = "";
	rightStr = "";
	int lenOfSearchStr = searchStr.length();
	
	// Each pass rescans the already-replaced string from its start, so searchReplace("a-b-c", "-",
	// "+") takes two passes to give "a+b+c".
	int j = s.indexOf(searchStr);
	while (j > -1) {
	    // replace and go further

	    leftStr = s.substring(0, j);
	    rightStr = s.substring(j + lenOfSearchStr);
	    s = leftStr + replaceStr + rightStr;

	    j = s.indexOf(searchStr);
	}
	return s;
    }

  /**
   * Gets the stack trace from an exception as a string
   */
  public static
  String getExceptionStackTrace(Exception e)
  {
    return getExceptionStackTrace(e, ST_MODE_PLAIN);
  }

  public static
  String getExceptionStackTrace(Exception e, int mode)
  {
    return getExceptionStackTrace((Throwable) e, mode);
  }

  public static
  String getExceptionStackTrace(Throwable e, int mode)
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    e.printStackTrace(pw);

    // Written through the same writer after the trace, as total heap bytes then free heap bytes.
    pw.write(EOL + "Memory Usage = " + Runtime.getRuntime().totalMemory() + "/" + Runtime.getRuntime().freeMemory() + EOL);

    // Flush the stack trace into the variable
    String out = sw.toString();

    // Transform the EOL character to some other characters
    switch(mode)
    {
      // Modes other than these two, including ST_MODE_PLAIN, keep the platform line separators.
      case ST_MODE_ONE_LINE_ONLY:
        out = searchReplace(out, EOL, "");
        break;

      case ST_MODE_HTML:
        out = searchReplace(out, EOL, "<br>");        
        break;
    }
    return out;
  }


	public static
	String showThreadList()
	{
		StringBuffer buff = new StringBuffer();
		
		// A fresh snapshot from the root group down, so the total counts only threads alive during
		// this walk.
		ArrayList list = new ThreadDiagnostics().getAllThreads();
		int s = list.size();
		for (int i = 0; i < s; i++)
		{
			Thread thread = (Thread)list.get(i);
			buff.append(thread.getName() + "\n");
		}
		
		buff.append("Total threads = " + s);
		
		
		return buff.toString();

	}
}
