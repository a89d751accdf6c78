// Stand-in for WID's command framework: a build command, run by WID's builder on the resources it is registered for.
package com.ibm.wbit.command;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;

public interface ICommand {
	void init(Object[] selection);

	boolean execute(IResource resource, IResourceDelta delta, ICommandContext context) throws CoreException;

	void clean(IProject project);
}
