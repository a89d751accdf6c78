package com.ibm.wbiserver.util;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/** A WebSphere install in a temporary folder, written before WPS is first used (a test class a JVM). */
public abstract class WASInstall {
  /**
   * Class-level, so the install is written once, before any test of the class calls WPS, and
   * shared by its tests.
   */
  @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();

  static void put(String path, String text) throws Exception {
    Path p = tmp.getRoot().toPath().resolve(path);
    Files.createDirectories(p.getParent());
    Files.writeString(p, text);
  }

  /** A profile registry holding the profile at profiles/name, augmented for WBI and ESB. */
  static void registry(String name) throws Exception {
    // Every profile written here lists both augmentor templates.
    put("properties/profileRegistry.xml", "<profiles><profile name='" + name + "' path='profiles/" + name + "'>"
        + "<augmentor template='t/default.wbiserver'/><augmentor template='t/default.esbserver'/></profile></profiles>");
  }
}
