// Stand-in for WID's state machine resolver: the element named Kind:/name of the state machine of that QName among the project's .sacl files.
package com.ibm.wbis.statemachine;

import com.ibm.wbit.model.utils.ArtifactResolver;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xml.type.internal.QName;

public class SACLResolverUtil {
	public static EObject resolve(QName artifactQName, IProject project, String kindAndName) {
		return ArtifactResolver.resolve(artifactQName, project, "sacl", kindAndName);
	}
}
