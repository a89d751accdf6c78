// Stand-in for the resolvers of WID's models: finds an artifact among a project's files by its QName, and an element of it by Kind:/name.
package com.ibm.wbit.model.utils;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xmi.impl.GenericXMLResourceFactoryImpl;
import org.eclipse.emf.ecore.xml.type.AnyType;

public class ArtifactResolver {
	/** The root element of the file, read as any XML, when its name and targetNamespace are the QName; else null. */
	public static EObject getArtifact(QName artifactQName, IFile file) {
		try {
			Resource resource = new GenericXMLResourceFactoryImpl().createResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
			resource.load(null);
			EObject root = ((EObject) resource.getContents().get(0)).eContents().get(0);
			if (artifactQName.getLocalPart().equals(getAttribute(root, "name"))
					&& artifactQName.getNamespaceURI().equals(getAttribute(root, "targetNamespace")))
				return root;
		} catch (Exception e) {
			// not an artifact of that name
		}
		return null;
	}

	/** In the artifact of that QName among the project's files of that extension, the element of kind K named N. */
	public static EObject resolve(QName artifactQName, IProject project, String extension, String kindAndName) {
		int index = kindAndName.indexOf(":/");
		String kind = kindAndName.substring(0, index);
		String name = kindAndName.substring(index + 2);
		try {
			IResource[] members = project.members();
			for (int i = 0; i < members.length; i++) {
				EObject artifact = extension.equals(members[i].getFileExtension()) ? getArtifact(artifactQName, (IFile) members[i]) : null;
				if (artifact != null)
					for (Iterator it = artifact.eAllContents(); it.hasNext();) {
						EObject element = (EObject) it.next();
						if (kind.equalsIgnoreCase(element.eContainmentFeature().getName()) && name.equals(getAttribute(element, "name")))
							return element;
					}
			}
		} catch (Exception e) {
			// the project can't be read
		}
		return null;
	}

	/** The value of an attribute of an element read as any XML, or null. */
	public static String getAttribute(EObject element, String name) {
		if (element instanceof AnyType)
			for (Iterator it = ((AnyType) element).getAnyAttribute().iterator(); it.hasNext();) {
				FeatureMap.Entry entry = (FeatureMap.Entry) it.next();
				if (name.equals(entry.getEStructuralFeature().getName()))
					return String.valueOf(entry.getValue());
			}
		return null;
	}
}
