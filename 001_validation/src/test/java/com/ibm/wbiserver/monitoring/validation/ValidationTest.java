/*
 * A base for the validation tests: each test opens a project over its own temporary folder and
 * writes files into it. It then runs Command on one file, with or without a resource delta, and
 * reads back that file's markers as "line SEVERITY message" strings. The Command and the EMF
 * resource set belong to the test instance, and execute receives the resource set through a
 * supplier.
 */
package com.ibm.wbiserver.monitoring.validation;

import com.ibm.wbit.command.Workspace;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** A project in a temporary folder, validated as WID's builder does. */
public abstract class ValidationTest {
  /**
   * Indexed by the marker's severity attribute: IMarker uses 0 for info, 1 for warning and 2 for
   * error.
   */
  static final String SEVERITY[] = {"INFO", "WARNING", "ERROR"};
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  IProject project;
  final Command command = new Command();
  final ResourceSetImpl resourceSet = new ResourceSetImpl();

  /**
   * Runs before each test, so every test gets a new project over its own temporary root.
   */
  @Before public void open() {
    new ValidationPlugin();
    project = Workspace.open(tmp.getRoot());
  }

  void write(String name, String text) throws Exception {
    // Writes straight to disk under the temporary root, where the project opened in open() looks
    // up its files.
    Files.writeString(tmp.getRoot().toPath().resolve(name), text);
  }

  /** A monitor of that target namespace, an event source a line from line 2 on: "Kind:/name NATURE". */
  static String mon(String tns, String... sources) {
    StringBuilder s = new StringBuilder("<mon:monitor xmlns:mon='http://www.ibm.com/xmlns/prod/websphere/monitoring/6.0.0/mon' name='M' targetName='M' targetNamespace='" + tns + "'>");
    for (String source : sources) {
      // A source needs a space: without one, p[1] throws ArrayIndexOutOfBoundsException.
      String[] p = source.split(" ");
      s.append("\n<eventSource name='" + p[0] + "'><event name='" + p[1] + "'/></eventSource>");
    }
    return s + "</mon:monitor>";
  }

  /** Validates the file with that delta, and gives its markers. */
  List<String> validate(String name, IResourceDelta delta) throws Exception {
    IFile file = project.getFile(name);
    command.execute(file, delta, () -> resourceSet);
    return markers(file);
  }

  List<String> validate(String name) throws Exception {
    // With no delta the command still validates the file, as v1MonFile shows.
    return validate(name, null);
  }

  /** The file's markers as "line SEVERITY message". */
  List<String> markers(String name) throws Exception {
    return markers(project.getFile(name));
  }

  static List<String> markers(IFile file) throws Exception {
    List<String> markers = new ArrayList<>();
    // Only this plug-in's markers on the file itself; a missing line number reads as 0 and a
    // missing severity as INFO.
    for (IMarker m : file.findMarkers(ValidationPlugin.MARKER_ID, true, IResource.DEPTH_ZERO))
      markers.add(m.getAttribute(IMarker.LINE_NUMBER, 0) + " " + SEVERITY[m.getAttribute(IMarker.SEVERITY, 0)] + " " + m.getAttribute(IMarker.MESSAGE, ""));
    return markers;
  }
}
