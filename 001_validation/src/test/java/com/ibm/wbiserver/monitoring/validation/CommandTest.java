/*
 * Writes .mon files, some with their monitored artifacts, into a fresh temporary project, runs the
 * validation command on one file and compares the markers it leaves as "line SEVERITY message"
 * strings. The cases cover a .mon file that is empty, not XML, foreign or unnamed, and a change of
 * transaction between events. They also cover which resource deltas lead to revalidation, and
 * clean removing the markers of the whole project.
 */
package com.ibm.wbiserver.monitoring.validation;

import static org.junit.Assert.assertEquals;

import com.ibm.wbit.command.Workspace;
import java.util.List;
import org.eclipse.core.resources.IResourceDelta;
import org.junit.Test;

/** The checks of a .mon file itself, deltas, clean. */
public class CommandTest extends ValidationTest {
  static final String NO_ROOT = "0 ERROR The monitor file has no monitor root element.";

  @Test public void v1MonFile() throws Exception {
    write("Empty.mon", "");
    // An empty file gives no markers at all, not even NO_ROOT.
    assertEquals(List.of(), validate("Empty.mon"));
    write("Attr.mon", "<mon:monitor xmlns:mon='http://www.ibm.com/xmlns/prod/websphere/monitoring/6.0.0/mon'\n name='A' colour='red'/>");
    String location = "platform:/resource/" + project.getName() + "/Attr.mon";
    assertEquals(List.of("2 ERROR The monitor file does not conform to the monitor schema: Feature 'colour' not found. (" + location + ", 2, 25)", NO_ROOT),
        validate("Attr.mon"));
    write("Text.mon", "no XML");
    assertEquals(List.of("0 ERROR The monitor file does not conform to the monitor schema: Content is not allowed in prolog.", NO_ROOT), validate("Text.mon"));
    write("Other.mon", "<other/>");
    assertEquals(List.of(NO_ROOT), validate("Other.mon"));
    write("Unnamed.mon", "<mon:monitor xmlns:mon='http://www.ibm.com/xmlns/prod/websphere/monitoring/6.0.0/mon'/>");
    assertEquals(List.of("1 WARNING The monitor has no name.", "1 WARNING The monitor has no target name.", "1 WARNING The monitor has no target namespace."),
        validate("Unnamed.mon"));
  }

  @Test public void v1MixedTransactions() throws Exception {
    write("T.tel", "<task/>");
    write("T.tel.mon", mon("http://t:T", "Task:/T CREATED", "Task:/T CLAIMED").replace("CLAIMED'", "CLAIMED' tx='NEW'"));
    assertEquals(List.of("3 WARNING The event CLAIMED is monitored in another transaction than the events before it."), validate("T.tel.mon"));
  }

  @Test public void v3Deltas() throws Exception {
    write("P.bpel.mon", mon("http://p:P", "Process:/1 START"));
    List<String> missing = List.of("1 WARNING The monitored artifact /" + project.getName() + "/P.bpel does not exist.");
    assertEquals(missing, validate("P.bpel.mon", Workspace.delta(project.getFile("P.bpel.mon"), IResourceDelta.ADDED, 0)));
    write("P.bpel", "<process name='P' xmlns:wpc='http://www.ibm.com/xmlns/prod/websphere/business-process/6.0.0/' wpc:id='1'/>");
    // A REMOVED delta and a CHANGED delta of markers only leave the earlier warning although
    // P.bpel now exists; only the CONTENT change revalidates and clears it.
    assertEquals(missing, validate("P.bpel.mon", Workspace.delta(project.getFile("P.bpel.mon"), IResourceDelta.REMOVED, 0)));
    assertEquals(missing, validate("P.bpel.mon", Workspace.delta(project.getFile("P.bpel.mon"), IResourceDelta.CHANGED, IResourceDelta.MARKERS)));
    assertEquals(List.of(), validate("P.bpel.mon", Workspace.delta(project.getFile("P.bpel.mon"), IResourceDelta.CHANGED, IResourceDelta.CONTENT)));
  }

  @Test public void v4Clean() throws Exception {
    write("A.mon", "<a/>");
    write("B.mon", "<b/>");
    validate("A.mon");
    validate("B.mon");
    // B.mon holds NO_ROOT before the clean, and clean(project) must drop the markers of every
    // file, A.mon's too.
    assertEquals(List.of(NO_ROOT), markers("B.mon"));
    command.clean(project);
    assertEquals(List.of(), markers("A.mon"));
    assertEquals(List.of(), markers("B.mon"));
  }
}
