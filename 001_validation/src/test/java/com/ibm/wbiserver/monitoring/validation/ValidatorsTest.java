/*
 * Writes an artifact A.<ext> and a monitor A.<ext>.mon, validates it and compares the warnings for
 * BPEL, SCA component, map, rule group, state machine, selector and mediation artifacts. The BPEL
 * case matches elements by name or by wpc:id. It also covers a name used twice, an unknown kind, a
 * wrong nature and a malformed source name. The other kinds check one element that exists and one
 * that doesn't, and the last test covers an artifact that is missing or can't be parsed.
 */
package com.ibm.wbiserver.monitoring.validation;

import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;

/** Event sources against the event natures and the monitored artifact of each kind. */
public class ValidatorsTest extends ValidationTest {
  /**
   * The warning for a source whose element isn't found exactly once; line is the source's position
   * among the sources plus one.
   */
  static String notHeld(int line, String source) {
    return line + " WARNING The monitored element " + source + " does not exist or is not unique.";
  }

  /** Writes the artifact of that extension and its monitor, and gives the monitor's markers. */
  List<String> check(String extension, String artifact, String... sources) throws Exception {
    write("A." + extension, artifact);
    write("A." + extension + ".mon", mon("http://a:A", sources));
    return validate("A." + extension + ".mon");
  }

  /** An artifact of any XML: its root named A in http://a, the element of kind K named N. */
  List<String> checkXml(String extension, String kind, String nature) throws Exception {
    return check(extension, "<r name='A' targetNamespace='http://a'><x><" + kind + " name='n'/></x></r>",
        kind + ":/n " + nature, kind + ":/m " + nature);
  }

  @Test public void v2Bpel() throws Exception {
    assertEquals(List.of(
        notHeld(8, "Invoke:/Nope"), notHeld(9, "Empty:/Twice"),
        "10 WARNING The element kind Foo has no event natures.", notHeld(10, "Foo:/x"),
        "11 WARNING The event nature START does not exist for this element kind.",
        "12 WARNING The event source name is not of the form Kind:/name.", notHeld(13, "Process:/9"), notHeld(14, "Variable:/input")),
        check("bpel", "<process xmlns:wpc='http://www.ibm.com/xmlns/prod/websphere/business-process/6.0.0/' name='A' wpc:id='1'>"
            + "<variables><variable name='order' wpc:id='2'/></variables>"
            + "<faultHandlers><catch faultVariable='fault' wpc:id='3'><empty name='Twice'/></catch></faultHandlers>"
            + "<sequence name='Main'><receive name='In' variable='input'/><invoke name='Check' wpc:id='5'/><empty name='Twice'/></sequence></process>",
            "Process:/1 START", "Variable:/order CHANGED", "Variable:/3 CHANGED", "Variable:/fault CHANGED", "Invoke:/Check ENTRY", "Invoke:/5 EXIT",
            "Invoke:/Nope ENTRY", "Empty:/Twice ENTRY", "Foo:/x ENTRY", "Invoke:/Check START", "Invoke ENTRY", "Process:/9 START",
            "Variable:/input CHANGED"));
  }

  @Test public void v2Sca() throws Exception {
    // The method name is matched: placeOrder is declared in the interface, cancel isn't.
    assertEquals(List.of(notHeld(3, "MethodInvocation:/cancel")),
        check("component", "<scdl:component xmlns:scdl='http://www.ibm.com/xmlns/prod/websphere/scdl/6.0.0' name='A'>"
            + "<interfaces><interface><method name='placeOrder'/></interface></interfaces></scdl:component>",
            "MethodInvocation:/placeOrder ENTRY", "MethodInvocation:/cancel ENTRY"));
  }

  @Test public void v2Map() throws Exception {
    String notUnique = " WARNING The map element ";
    assertEquals(List.of(
        "4 WARNING The name of a MAP event source must be empty.", "4" + notUnique + "MAP:/x does not exist or is not unique.",
        "5 WARNING The name of a Transformation event source must be its numeric id.", "5" + notUnique + "Transformation:/a does not exist or is not unique.",
        "6" + notUnique + "Transformation:/2 does not exist or is not unique."),
        check("map", "<map name='A' targetNamespace='http://a'><move id='1'/></map>",
            "MAP:/ ENTRY", "Transformation:/1 EXIT", "MAP:/x ENTRY", "Transformation:/a ENTRY", "Transformation:/2 ENTRY"));
  }

  @Test public void v2RuleGroup() throws Exception {
    assertEquals(List.of(notHeld(3, "Operation:/m")), checkXml("brg", "Operation", "ENTRY"));
  }

  @Test public void v2StateMachine() throws Exception {
    assertEquals(List.of(notHeld(3, "State:/m")), checkXml("sacl", "State", "EXIT"));
  }

  @Test public void v2Selector() throws Exception {
    assertEquals(List.of(notHeld(3, "Operation:/m")), checkXml("sel", "Operation", "FAILURE"));
  }

  /**
   * The rule group, state machine, selector and mediation cases differ only in extension, kind and
   * nature, and each accepts its nature here.
   */
  @Test public void v2Mediation() throws Exception {
    assertEquals(List.of(notHeld(3, "Operation:/m")), checkXml("ifm", "Operation", "ENTRY"));
  }

  @Test public void v2ArtifactMissingOrNotLoaded() throws Exception {
    write("B.component.mon", mon("http://a:B", "MethodInvocation:/x ENTRY"));
    assertEquals(List.of("1 WARNING The monitored artifact /" + project.getName() + "/B.component does not exist."), validate("B.component.mon"));
    // The cut-off "<process" can't be loaded as a BPEL process, which gives the not-loaded warning
    // instead.
    assertEquals(List.of("1 WARNING The monitored artifact /" + project.getName() + "/A.bpel can't be loaded."),
        check("bpel", "<process", "Process:/1 START"));
  }
}
