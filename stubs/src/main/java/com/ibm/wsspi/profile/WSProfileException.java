// Stand-in for WebSphere Application Server's com.ibm.wsspi.profile.WSProfileException: the profile registry can't be read.
package com.ibm.wsspi.profile;

public class WSProfileException extends Exception {
  public WSProfileException(Throwable cause) { super(cause); }
}
