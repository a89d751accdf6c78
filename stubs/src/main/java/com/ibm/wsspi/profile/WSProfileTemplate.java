// Stand-in for WebSphere Application Server's com.ibm.wsspi.profile.WSProfileTemplate: a profile template, known by its path.
package com.ibm.wsspi.profile;

import java.io.File;

public class WSProfileTemplate {
  private final File path;

  public WSProfileTemplate(File path) { this.path = path; }

  public File getProfileTemplatePath() { return path; }
}
