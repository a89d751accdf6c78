// Stand-in for WID's business object map resolver: the map of that QName in a .map file, or one of its transformations.
package com.ibm.wbiserver.map.plugin.model.util;

import com.ibm.wbit.model.utils.ArtifactResolver;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xml.type.internal.QName;

public class MapResolverUtil {
	public static Object getBusinessObjectMap(QName artifactQName, IFile mapFile) {
		return ArtifactResolver.getArtifact(artifactQName, mapFile);
	}

	/** The child of the map with that id. */
	public static Object getBusinessObjectMapTransformationById(QName artifactQName, IFile mapFile, int id) {
		EObject map = ArtifactResolver.getArtifact(artifactQName, mapFile);
		if (map != null)
			for (Iterator it = map.eContents().iterator(); it.hasNext();) {
				EObject transformation = (EObject) it.next();
				if (String.valueOf(id).equals(ArtifactResolver.getAttribute(transformation, "id")))
					return transformation;
			}
		return null;
	}
}
