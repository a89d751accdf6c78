// Stand-in for WID's business rule group resolver: the element named Kind:/name of the business rule group of that QName among the project's .brg files.
package com.ibm.wbiservers.businessrule.model.brg.util;

import com.ibm.wbit.model.utils.ArtifactResolver;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xml.type.internal.QName;

public class BRGResolverUtil {
	public static EObject resolve(QName artifactQName, IProject project, String kindAndName) {
		return ArtifactResolver.resolve(artifactQName, project, "brg", kindAndName);
	}
}
