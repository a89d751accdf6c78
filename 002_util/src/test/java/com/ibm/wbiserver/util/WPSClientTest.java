/*
 * Sets up a client install once per class and then checks WPS's switches, that registry
 * augmentations aren't counted, client detection, and the feature level. The registry's only
 * profile, O, differs from user.install.root, server.root is unset, and there is a soacore.pak
 * backup and two version component files. A handler on WPS's logger collects INFO messages so the
 * test can count how often the level is logged.
 */
package com.ibm.wbiserver.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.BeforeClass;
import org.junit.Test;

/** A client install, no server.root, its profile not in the registry, component files under other names. */
public class WPSClientTest extends WASInstall {
  static final Logger LOG = Logger.getLogger("com.ibm.wbiserver.util.WPS");
  static final List<String> infos = new ArrayList<>();

  @BeforeClass public static void install() throws Exception {
    registry("O");
    put("properties/version/nif/backup/soacore.pak", "");
    // Only the component named soacore.rt.bundle counts, whatever its file is called;
    // b.component's level 9 never appears.
    put("v/a.component", "<component name='soacore.rt.bundle' build-version='6.2.0.3'/>");
    put("v/b.component", "<component name='other' build-version='9'/>");
    String root = tmp.getRoot().getPath();
    // System properties are JVM-wide, so server.root is cleared to leave WPS no server root.
    System.clearProperty("server.root");
    System.setProperty("was.install.root", root);
    System.setProperty("was.version.dir", root + "/v");
    // Profile Mine has no registry entry, which holds only O, so O's augmentors don't apply.
    System.setProperty("user.install.root", root + "/profiles/Mine");
    LOG.addHandler(new Handler() {
      public void publish(LogRecord r) { if (r.getLevel() == Level.INFO) infos.add(r.getMessage()); }
      public void flush() {}
      public void close() {}
    });
  }

  @Test public void w2Switches() {
    // isEnabled follows the BPC switch: CORE alone leaves it false, BPC alone makes it true.
    assertFalse(WPS.isEnabled());
    WPS.setCOREEnabled(true);
    assertTrue(WPS.isEnabledCORE());
    assertFalse(WPS.isEnabled());
    WPS.setBPCEnabled(true);
    WPS.setCOREEnabled(false);
    assertFalse(WPS.isEnabledCORE());
    assertTrue(WPS.isEnabledBPC());
    assertTrue(WPS.isEnabled());
  }

  @Test public void w3OtherProfileNotCounted() {
    // Even with the WBI switch set, ESB and WBI stay false, since the current profile isn't in the
    // registry.
    WPS.setWBIEnabled(true);
    assertFalse(WPS.isEnabledESB());
    assertFalse(WPS.isEnabledWBI());
  }

  @Test public void w4Client() {
    assertTrue(WPS.isWPSClient());
  }

  @Test public void w5FELevelFromWASProductLoggedOnce() {
    assertEquals("6.2.0.3", WPS.getFELevelProperties().get("SOACORE"));
    assertEquals(1, WPS.getFELevelProperties().size());
    WPS.setCOREEnabled(true);
    WPS.isEnabledCORE();
    WPS.isEnabledCORE();
    assertEquals(List.of("SOACORE [6.2.0.3]"), infos);
  }
}
