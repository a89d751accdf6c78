// Stand-in for WID's command framework: what the builder hands a command, the resource set of the build.
package com.ibm.wbit.command;

import org.eclipse.emf.ecore.resource.ResourceSet;

public interface ICommandContext {
	ResourceSet getResourceSet();
}
