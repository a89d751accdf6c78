/*
 * Validates every .mon file of one project folder and reports, per marker, the file, line,
 * severity and message. Every validation call gets the same ResourceSet, handed over by a lambda.
 * The ValidationPlugin is created before any Command runs.
 */
package examples;

import com.ibm.wbiserver.monitoring.validation.Command;
import com.ibm.wbiserver.monitoring.validation.ValidationPlugin;
import com.ibm.wbit.command.Workspace;
import java.io.File;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * examples.ValidateMonitors <project folder> [clean]: what WID's builder does: runs the monitor
 * validation command on each .mon file of the project, prints the markers it leaves, and with
 * clean then cleans the project.
 */
public class ValidateMonitors {
  /**
   * Indexed by the marker's severity, so 0 prints INFO, 1 WARNING and 2 ERROR, as IMarker's
   * SEVERITY_INFO, SEVERITY_WARNING and SEVERITY_ERROR are numbered; a marker without a severity
   * prints INFO.
   */
  static final String[] SEVERITY = {"INFO", "WARNING", "ERROR"};

  public static void main(String[] args) throws Exception {
    new ValidationPlugin();
    IProject project = Workspace.open(new File(args[0]));
    ResourceSet resourceSet = new ResourceSetImpl();
    Command command = new Command();
    int left = 0;
    for (IResource file : project.members()) {
      if (!"mon".equals(file.getFileExtension())) continue;
      command.execute(file, null, () -> resourceSet);
      for (IMarker m : file.findMarkers(ValidationPlugin.MARKER_ID, true, IResource.DEPTH_ZERO)) {
        System.out.println(file.getProjectRelativePath() + ":" + m.getAttribute(IMarker.LINE_NUMBER, 0) + ": "
            + SEVERITY[m.getAttribute(IMarker.SEVERITY, 0)] + ": " + m.getAttribute(IMarker.MESSAGE, ""));
        left++;
      }
    }
    if (args.length > 1 && "clean".equals(args[1])) {
      command.clean(project);
      // The count is taken again from the project, so only markers left after clean are printed.
      left = 0;
      for (IResource file : project.members())
        left += file.findMarkers(ValidationPlugin.MARKER_ID, true, IResource.DEPTH_ZERO).length;
      System.out.println("markers after clean: " + left);
    }
  }
}
