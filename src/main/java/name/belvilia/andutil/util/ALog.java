/*
 * Writes error messages to the Android log under the tag "AndUtil", each prefixed with where the
 * logging call came from. The e methods build that prefix with getStackInfo, join the details with
 * appendSeparated, and pass the text, plus any throwable, to Log.e.
 */
package name.belvilia.andutil.util;

import android.util.Log;

public class ALog {

  public static void i(final Object... details) {
  }
  
  public static void w(final Object... details) {
  }
  
  public static void e(Throwable e, final Object... details) {
    StringBuilder message = getStackInfo();
    message.append(": ");
    appendSeparated(message,details);
    Log.e("AndUtil", message.toString(), e);
  }
  
  public static void e(final Object... details) {
    StringBuilder message = getStackInfo();
    message.append(": ");
    appendSeparated(message,details);
    Log.e("AndUtil", message.toString());
  }
  
  public static void m(final Object... args) {
  }
  
  /**
   * Joins parts with ", " and adds no trailing separator; a null part appears as "null", and an
   * empty parts array appends nothing.
   */
  private static StringBuilder appendSeparated(final StringBuilder dest, final Object... parts) {
    boolean first = true;
    for(Object part: parts) {
      if (!first) {
        dest.append(", ");
      }
      dest.append(part);
      first = false;
    }
    return dest;
  }
  
  private static StringBuilder getStackInfo() {
    final StackTraceElement[] trace = Thread.currentThread().getStackTrace();
    final StringBuilder message = new StringBuilder();
    // With fewer than five frames the prefix stays empty, so the message starts with ": ".
    if (trace != null && trace.length >= 5) {
      StackTraceElement caller = trace[4];
      String className = caller.getClassName();
      int lastDotPosition = className.lastIndexOf('.');
      if (-1 == lastDotPosition) {
        message.append(className);        
      } else {
        String simpleClassName = className.substring(lastDotPosition +1);
        message.append(simpleClassName);
      }
      int lineNumber = caller.getLineNumber();
      if (-1 != lineNumber) {
        message.append(':');
        message.append(lineNumber);
      }
      message.append('#');
      String methodName = caller.getMethodName();
      message.append(methodName);
    } 
    return message;
  }
}
