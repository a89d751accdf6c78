// Stand-in for WebSphere Application Server's com.ibm.ws.bootstrap.WSLauncher: tells from os.name whether this is z/OS.
package com.ibm.ws.bootstrap;

public class WSLauncher {
  public static boolean isZOS() {
    String os = System.getProperty("os.name", "");
    return os.equals("z/OS") || os.equals("OS/390");
  }
}
