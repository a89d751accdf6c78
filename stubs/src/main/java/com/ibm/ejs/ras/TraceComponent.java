// Stand-in for WebSphere Application Server's com.ibm.ejs.ras.TraceComponent: a java.util.logging Logger named after the registered class.
package com.ibm.ejs.ras;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TraceComponent {
  final Logger logger;

  TraceComponent(Class<?> c) {
    logger = Logger.getLogger(c.getName());
  }

  public boolean isDebugEnabled() {
    return logger.isLoggable(Level.FINE);
  }
}
