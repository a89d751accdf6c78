// Stand-in for WebSphere Application Server's com.ibm.ejs.ras.Tr: trace and log over java.util.logging.
package com.ibm.ejs.ras;

import java.util.logging.Level;

public class Tr {
  /**
   * Group and bundle are ignored here, unlike WebSphere, which uses them.
   */
  public static TraceComponent register(Class<?> c, String group, String bundle) {
    return new TraceComponent(c);
  }

  public static void entry(TraceComponent tc, String m) { tc.logger.finer("ENTRY " + m); }
  public static void exit(TraceComponent tc, String m) { tc.logger.finer("RETURN " + m); }
  public static void debug(TraceComponent tc, String m) { tc.logger.fine(m); }
  public static void info(TraceComponent tc, String m) { tc.logger.info(m); }
  public static void warning(TraceComponent tc, String m) { tc.logger.warning(m); }
  public static void warning(TraceComponent tc, String m, Throwable t) { tc.logger.log(Level.WARNING, m, t); }
}
