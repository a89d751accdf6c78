/*
 * Lays out a server install whose profile P is in the registry and is the server root, with wps
 * and light augment files and two version component files. It then checks an enabled,
 * light-augmented server, ESB from the registry, and WBI only once switched on. It also checks
 * that the install isn't a client and that the feature levels come from those files.
 */
package com.ibm.wbiserver.util;

import static org.junit.Assert.*;

import java.util.Properties;
import org.junit.BeforeClass;
import org.junit.Test;

/** An augmented server: profile registry, augment files and component files; CORE is never set here. */
public class WPSServerTest extends WASInstall {

  @BeforeClass public static void install() throws Exception {
    registry("P");
    // No BPC switch is set in this class, so isEnabled and isLightAugmentation must come from
    // these files.
    put("profiles/P/properties/version/wps.augment", "");
    put("profiles/P/properties/version/light.augment", "");
    put("properties/version/soacore.rt.bundle.component", "<component build-version=\"6.2.0.1\"/>");
    put("properties/version/wps.rt.bundle.component", "<component build-version=\"WBISRVR [6.2.0.2]\"/>");
    String root = tmp.getRoot().getPath();
    System.setProperty("was.install.root", root);
    System.setProperty("server.root", root + "/profiles/P");
    System.setProperty("user.install.root", root + "/profiles/P");
  }

  @Test public void w1ServerAugments() {
    assertTrue(WPS.isEnabled());
    assertTrue(WPS.isLightAugmentation());
  }

  @Test public void w3ProfileAugments() {
    // The esbserver augmentor in the registry counts, while the wbiserver one alone leaves WBI
    // false until the switch is set.
    assertTrue(WPS.isEnabledESB());
    assertFalse(WPS.isEnabledWBI());
    WPS.setWBIEnabled(true);
    assertTrue(WPS.isEnabledWBI());
  }

  @Test public void w4NotClient() {
    assertFalse(WPS.isWPSClient());
  }

  @Test public void w5FELevelFromComponentFiles() {
    Properties p = WPS.getFELevelProperties();
    assertEquals("6.2.0.1", p.get("SOACORE"));
    assertEquals("6.2.0.2", p.get("WBISRVR"));
    assertEquals(2, p.size());
  }
}
