// Stand-in for WID's selector resolver: the element named Kind:/name of the selector of that QName among the project's .sel files.
package com.ibm.wbiservers.selector.model.sel.util;

import com.ibm.wbit.model.utils.ArtifactResolver;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xml.type.internal.QName;

public class SELResolverUtil {
	public static EObject resolve(QName artifactQName, IProject project, String kindAndName) {
		return ArtifactResolver.resolve(artifactQName, project, "sel", kindAndName);
	}
}
