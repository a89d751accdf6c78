package com.ibm.wbiserver.monitoring.validation;

import com.ibm.wbit.cei.model.mon.DocumentRoot;
import com.ibm.wbit.cei.model.mon.MonitorType;
import com.ibm.wbit.cei.model.mon.util.MonResourceImpl;
import com.ibm.wbit.model.utils.markers.EMFMarkerManager;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Utilities for .mon files
 *
 */
public class Utils {

	/**
	 * The default constructor is private. This class may only
	 * be instantiated from within this class.
	 */
	private Utils() {
	}

	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004, 2006."; //$NON-NLS-1$ 

	/**
	 * Return true if the resource file is a .mon file.
	 * @param resource the resource file
	 * @return true if the resource file is a model file
	 */
	public static boolean isMONFile(IResource resource) {

		if (resource == null) {
			return false;
		}
		return ("mon".equalsIgnoreCase(resource.getFileExtension())); //$NON-NLS-1$
	}

	/**
	 * The resource is unloaded before returning, so callers must load it again. An empty contents
	 * list, or a root that is not a DocumentRoot, returns false.
	 */
	public static boolean isMon(IFile modelFile,
			ResourceSet resourceSet) {

		Resource modelResource = loadModel(modelFile, resourceSet);

		if (modelResource == null) {
			return false;
		}
		try {
			MonitorType mon;
			mon = ((DocumentRoot) modelResource.getContents()
					.get(0)).getMonitor();
			if (mon != null) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			modelResource.unload();
		}
		return false;
	}

	
	  /**
	   * @param modelFile
	   * @return true if model file is empty
	   */
	  public static boolean isEmpty(IFile modelFile) {
	    // Only the first byte is read. If the contents cannot be read the method returns false, so
	    // the file counts as non-empty.
	    boolean empty = false;
	    InputStream is = null;
	    try {
	      is = modelFile.getContents();
	      empty = is.read() == -1;
	      is.close();
	    } catch (Exception e) {
	      // no-op
	    } finally {
	      try {
	    	if (is != null) {  
	    		is.close();		// redundant
	    	}
	      } catch (Exception e) {
	        // no-op
	      }
	    }
	    return empty;
	  }

	/**
	 * Load up the model file to the resource
	 * @param modelFile the model file
	 * @param resourceSet the resourceSet
	 * @return Resource the resource that was loaded up, or null if it could not be loaded.
	 */
	public static Resource loadModel(IFile modelFile, ResourceSet resourceSet) {

		if (modelFile == null || resourceSet == null) {
			return null;
		}

		try {
			URI uri = URI.createPlatformResourceURI(modelFile.getFullPath()
					.toString());
			// With true, getResource loads on demand, and a parse failure surfaces as a
			// WrappedException. A Resource.Diagnostic gives a marker with the failing line. Other
			// failures give a general marker, except for empty files, which the caller handles.
			// Both cases return null.
			return resourceSet.getResource(uri, true);
		} catch (WrappedException we) {
			Exception exception = we.exception();
			if (exception instanceof Resource.Diagnostic) {
				Resource.Diagnostic rdiag = (Resource.Diagnostic) exception;
				createMarker4XSD(modelFile, rdiag, IMarker.SEVERITY_ERROR);
			} else {
				if (!isEmpty(modelFile)) {
					createMarker(modelFile, ValidationPlugin
							.getResourceString("mon_file_not_conform_xsd", //$NON-NLS-1$ 
									new Object[] { exception.getMessage() }),
							IMarker.SEVERITY_ERROR);
				}
			}
		}
		return null;
	}

	/**
	 * Clear all the markers for this particular model file
	 * @param modelFile the model file whose markers will be deleted.
	 */
	public static void clearMarkers(IFile modelFile) {

		if (modelFile == null) {
			return;
		}

		try {
			// Finds markers of this type and its subtypes on the file itself only, not on
			// children.
			IMarker[] markers = modelFile.findMarkers(
					"com.ibm.wbiserver.monitoring.validation.monitoringProblem", true, //$NON-NLS-1$
					IResource.DEPTH_ZERO);
			for (int index = 0; index < markers.length; index++) {
				markers[index].delete();
			}
		} catch (CoreException ce) {
			Logger.write("error clearing markers of " + modelFile.getFullPath(), //$NON-NLS-1$ 
					ce);
		}
	}

	/**
	 * Create a marker at a model file
	 * @param modelFile the model file the marker will be created at.
	 */
	public static void createMarker(IFile modelFile, String message,
			int severity) {

		if (modelFile == null || message == null) {
			return;
		}

		try {
			IMarker marker;
			marker = modelFile
					.createMarker("com.ibm.wbiserver.monitoring.validation.monitoringProblem"); //$NON-NLS-1$
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, severity);

			// sourceId is the first 10 characters of the message, or the whole message if it is
			// shorter. For example, "Monitor name missing" gives "Monitor na".
			if (message.length() >= 10) {
				marker.setAttribute("sourceId", (message.substring(0, 10))); //$NON-NLS-1$
			} else {
				marker.setAttribute("sourceId", message); //$NON-NLS-1$
			}
		} catch (CoreException ce) {
			Logger.write("error adding marker to " + modelFile.getFullPath(), //$NON-NLS-1$
					ce);
		}
	}

	/**
	 * Create a marker at a model file for a problem found while
	 * loading it against its schema.
	 * 
	 * @param modelFile
	 * @param rdiag
	 * @param severity
	 */
	public static void createMarker4XSD(IFile modelFile,
			Resource.Diagnostic rdiag, int severity) {

		if (modelFile == null || rdiag == null) {
			return;
		}

		try {
			IMarker marker;
			marker = modelFile
					.createMarker("com.ibm.wbiserver.monitoring.validation.monitoringProblem"); //$NON-NLS-1$
			String msg = ValidationPlugin.getResourceString(
					"mon_file_not_conform_xsd", //$NON-NLS-1$
					new Object[] { rdiag.getMessage() });
			if (msg.length() >= 10){
				marker.setAttribute("sourceId", (msg.substring(0, 10))); //$NON-NLS-1$
			} else {	
				marker.setAttribute("sourceId", msg); //$NON-NLS-1$
			}
			// These plain names are the values of IMarker.MESSAGE, IMarker.SEVERITY and
			// IMarker.LINE_NUMBER.
			marker.setAttribute("message", msg); //$NON-NLS-1$     
			marker.setAttribute("severity", severity);	//$NON-NLS-1$
			marker.setAttribute("lineNumber", rdiag.getLine()); //$NON-NLS-1$
		} catch (CoreException ce) {
			Logger.write("error adding marker to " + modelFile.getFullPath(), //$NON-NLS-1$
					ce);
		}
	}

	/**
	 * Expects data of the form [IFile, target]. If data is null or empty, no marker is made.
	 * Non-empty data must hold at least two entries. Only CoreException is caught here.
	 */
	public static void createMarker(Diagnostic diagnostic) {
		IFile file = null;
		try {
			List data = diagnostic.getData();
			String targetObject = null;
			int lineNumber = 1;
			if (data != null && !data.isEmpty()) {
				file = (IFile) data.get(0);
				IMarker marker;
				marker = file.createMarker(
						"com.ibm.wbiserver.monitoring.validation.monitoringProblem"); //$NON-NLS-1$
				// build marker....
				Object object = data.get(1);
				if (object instanceof EObject) {
					targetObject = String.valueOf(EcoreUtil
							.getURI((EObject) object));
					Resource resource = ((EObject) object).eResource();
					if (resource instanceof MonResourceImpl) {
						lineNumber = ((MonResourceImpl) resource)
								.getLineNumber((EObject) object);
					}
					EMFMarkerManager
							.setEMFAttribute(
									marker,
									(EObject) object);
				}
				// Every severity other than ERROR, including INFO, becomes a warning marker.
				int severity = diagnostic
						.getSeverity() == Diagnostic.ERROR ? IMarker.SEVERITY_ERROR
						: IMarker.SEVERITY_WARNING;
				String msg = diagnostic.getMessage();
				// A null message leaves both sourceId and message null.
				if ((msg != null) && msg.length() >= 10){
					marker.setAttribute("sourceId", (msg.substring(0, 10))); //$NON-NLS-1$
				} else {	
					marker.setAttribute("sourceId", msg); //$NON-NLS-1$
				}
				marker.setAttribute("message", msg); //$NON-NLS-1$
				marker.setAttribute("severity", severity);	//$NON-NLS-1$
				// lineNumber starts at 1, so a line is set unless getLineNumber returns less than
				// 1.
				if (lineNumber >= 1) {
					marker.setAttribute("lineNumber", lineNumber); //$NON-NLS-1$
				}
				if (targetObject != null) {
					marker.setAttribute("targetObject", targetObject); //$NON-NLS-1$
				}
			}
		} catch (CoreException ce) {
			if (file != null) {
				Logger.write("error adding marker to " + file.getFullPath(), //$NON-NLS-1$
						ce);
			}
		}
	}


	/**
	 * Only the children of each root diagnostic become markers; the root itself never does. The
	 * result is false if any root has a child, whatever its severity.
	 */
	public static boolean runDiagnostician(Diagnostician diag,
			Resource modelResource) {

		boolean result = true;

		Iterator i = modelResource.getContents()
				.iterator();
		while (i.hasNext()) {

			EObject eobj = (EObject) i.next();
			Diagnostic parentDiagnostic = diag.validate(eobj);

			if (parentDiagnostic.getChildren()
					.size() > 0) {

				result = false;

				Iterator childDiagnostics = parentDiagnostic.getChildren()
						.iterator();

				while (childDiagnostics.hasNext()) {

					Diagnostic diagnostic = (Diagnostic) childDiagnostics
							.next();
					createMarker(diagnostic);
				}
			}
		}
		return result;
	}

	public static Diagnostic getDiagnostic(int severity, String message,
			Object[] errEObjects) {

		return new BasicDiagnostic(severity, "Monitor", 0, message, //$NON-NLS-1$
				errEObjects);
	}
}
