/*
 * Checks the event natures read for the map component type and the plug-in's message lookup, with
 * no workspace project.
 */
package com.ibm.wbiserver.monitoring.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import org.apache.xml.utils.QName;
import org.junit.Test;

/** Event natures, messages. */
public class PluginTest {
  static final String MAP = "http://www.ibm.com/xmlns/prod/websphere/wbiserver/map/6.0.0";

  @Test public void v5EventNatures() {
    EventNatures natures = EventNatures.getEventNaturesForComponentType(new QName(MAP, "BusinessObjectMap"));
    assertEquals("MAP", natures.getShortName());
    assertEquals(Set.of("ENTRY", "EXIT", "FAILURE"), natures.getElementKind("Transformation").getEventNatures().keySet());
    assertTrue(natures.getElementKind("MAP").isFireAllEventNatures());
    // A kind the map natures don't define, such as State, still yields an element kind, only with
    // no natures.
    assertTrue(natures.getElementKind("State").getEventNatures().isEmpty());
    // The lookup by the natures' own QName gives the very same instance.
    assertSame(natures, EventNatures.getEventNatures(new QName(MAP, "MapEventNatures")));
    assertTrue(EventNatures.getEventNatures().contains(natures));
    // An unknown component type still gives natures whose MAP kind exists and is empty.
    assertTrue(EventNatures.getEventNaturesForComponentType(new QName(MAP, "Unknown")).getElementKind("MAP").getEventNatures().isEmpty());
  }

  @Test public void v6Messages() {
    // The plug-in is constructed before getResourceString is used, as ValidationTest.open does.
    new ValidationPlugin();
    assertEquals("The event nature X does not exist for this element kind.",
        ValidationPlugin.getResourceString("event_source_nature_not_exist", new Object[] {"X"}));
    assertEquals("The monitored artifact /p/A.bpel can't be loaded.",
        ValidationPlugin.getResourceString("monitored_artifact_not_loaded", new Object[] {"/p/A.bpel"}));
    // An unknown key comes back as the key itself instead of failing.
    assertEquals("no_such_key", ValidationPlugin.getResourceString("no_such_key"));
  }
}
