// Stand-in for WID's EMF marker support: records on a marker the URI of the model object it is about.
package com.ibm.wbit.model.utils.markers;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class EMFMarkerManager {
	public static final String EMF_URI = "emfURI";

	public static void setEMFAttribute(IMarker marker, EObject eObject) throws CoreException {
		marker.setAttribute(EMF_URI, EcoreUtil.getURI(eObject).toString());
	}
}
