// Stand-in for WID's interface mediation resolver: the element named Kind:/name of the interface mediation of that QName among the project's .ifm files.
package com.ibm.wbit.mediation.model.util;

import com.ibm.wbit.model.utils.ArtifactResolver;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xml.type.internal.QName;

public class InterfaceMediationResolverUtil {
	public static EObject resolve(QName artifactQName, String kindAndName, IProject project) {
		return ArtifactResolver.resolve(artifactQName, project, "ifm", kindAndName);
	}
}
