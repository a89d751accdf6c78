/*
 * Validates .mon files during a build. execute filters the resource delta, skips derived and
 * non-.mon resources and clears old markers. It then stops with a marker or silently if the file
 * is empty or lacks a monitor root. Otherwise it loads the model and runs an EMF Diagnostician
 * with a MonValidator bound to the mon package, unloading the model afterward. The command context
 * lives in a field only while execute runs, and clean walks a project's folders removing markers
 * from the .mon files it reaches.
 */
package com.ibm.wbiserver.monitoring.validation;

import com.ibm.wbit.cei.model.mon.MonPackage;
import com.ibm.wbit.command.ICommand;
import com.ibm.wbit.command.ICommandContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.impl.EValidatorRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.Diagnostician;

/**
 * This plugin is registered as the build command for .mon files.
 * 
 */
public class Command implements ICommand {

	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004, 2007."; //$NON-NLS-1$

	/**
	 * Set just before a .mon file is checked and reset to null in execute's finally block;
	 * getResourceSet dereferences it, so it must only be called during execute.
	 */
	private ICommandContext currentContext = null;

	/**
	 * It is not used so nothing is done
	 */
	public void init(Object[] selection) {
	}

	/**
	 * This method is called whenever a .mon file resource is
	 * added, changed or removed
	 */
	public boolean execute(IResource resource, IResourceDelta delta,
			ICommandContext context) throws CoreException {
		
		// ignore removals, and changes that neither touch nor replace the content
		if (delta != null) {
			// A null delta skips this filter entirely and the resource is validated.
			int kind = delta.getKind();
			if (kind == IResourceDelta.REMOVED) {
				return false;
			}
			if ((kind == IResourceDelta.ADDED)
					|| (kind == IResourceDelta.CHANGED)) {
				int flags = delta.getFlags();
				// A change whose flags carry neither CONTENT nor REPLACED, such as one touching
				// only markers or properties, returns without validating.
				if (kind == IResourceDelta.CHANGED
						&& ((flags & (IResourceDelta.CONTENT | IResourceDelta.REPLACED)) == 0)) {
					return true;
				}
			} else {
				// Any delta kind other than added, changed or removed is skipped.
				return true;
			}
		}

		try {
			if (resource.isDerived())
				return false;

			if (resource instanceof IFile && Utils.isMONFile(resource)) {
				currentContext = context;
				// Markers are cleared before the empty check, so a file emptied since the last
				// build loses its stale problems.
				Utils.clearMarkers((IFile)resource);
				if (Utils.isEmpty((IFile)resource)) {
					return false;
				}
				// isMon loads and unloads the model once just to inspect the root, and the model
				// is loaded again below for validation.
				if (!Utils.isMon((IFile)resource, getResourceSet())) {
					Utils.createMarker(
							(IFile)resource, ValidationPlugin.getResourceString("monitor_root_element_not_exist"), //$NON-NLS-1$
							IMarker.SEVERITY_ERROR);
					return false;
				}
				Resource modelResource = Utils.loadModel((IFile)resource, getResourceSet());
				try {
					validateRules((IFile)resource, modelResource);
				} finally {
					// unloadModel
					modelResource.unload();
				}
			}
		} catch (Throwable e) {
			// Any Throwable, errors included, is logged and swallowed, so execute still returns
			// true.
			Logger.write("error validating " + resource.getFullPath(), e); //$NON-NLS-1$
			e.printStackTrace();
		} finally {
			currentContext = null;
		}
		return true;
	}

	private void validateRules(IFile modelFile, Resource modelResource) {

		Diagnostician diag = null;
		// A fresh registry and MonValidator per file matter because MonValidator keeps state
		// between the objects of one model.
		EValidatorRegistryImpl registry = new EValidatorRegistryImpl();

		MonValidator monValidator = new MonValidator(modelFile, modelResource, getResourceSet());
		registry.put(MonPackage.eINSTANCE, monValidator);
		diag = new Diagnostician(registry);
		Utils.runDiagnostician(diag, modelResource);
	}

	ResourceSet getResourceSet() {
		return currentContext.getResourceSet();
	}

	public void clean(IProject project) {

		if (project == null) {
			return;
		}

		try {
			// The list grows while it is walked: each folder's members are appended, so the index
			// loop reaches nested folders breadth-first without recursion.
			List res = new ArrayList(Arrays.asList(project.members()));
			for (int i = 0; i < res.size(); i++) {
				IResource resource = (IResource)res.get(i);
				if (resource instanceof IFolder) {
					res.addAll(Arrays.asList(((IFolder)resource).members()));
				}
				if (resource instanceof IFile && Utils.isMONFile(resource)) {
					Utils.clearMarkers((IFile)resource);
				}
			}
		} catch (Exception e) {
		}
	}
}
