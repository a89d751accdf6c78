// Stand-in for WebSphere Application Server's com.ibm.wsspi.profile.registry.Profile: a registered profile, its path and augmentor templates.
package com.ibm.wsspi.profile.registry;

import com.ibm.wsspi.profile.WSProfileTemplate;
import java.io.File;
import java.util.List;

public class Profile {
  private final String name;
  private final File path;
  private final List<WSProfileTemplate> augmentors;

  public Profile(String name, File path, List<WSProfileTemplate> augmentors) {
    this.name = name;
    this.path = path;
    this.augmentors = augmentors;
  }

  public String getName() { return name; }
  public File getPath() { return path; }
  public List<WSProfileTemplate> getAugmentors() { return augmentors; }
}
