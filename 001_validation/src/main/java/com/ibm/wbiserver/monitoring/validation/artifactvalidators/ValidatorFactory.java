package com.ibm.wbiserver.monitoring.validation.artifactvalidators;

import com.ibm.wbiserver.monitoring.validation.Utils;
import com.ibm.wbiserver.monitoring.validation.ValidationPlugin;
import com.ibm.wbiserver.monitoring.validation.util.Bpel;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.cei.model.mon.MonitorType;
import com.ibm.wsspi.sca.scdl.Component;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xml.type.internal.QName;

/**
 * Creates the validator of the artifact that a .mon file monitors
 */
public class ValidatorFactory {

	static final String BRG_KIND = "http://www.ibm.com/xmlns/prod/websphere/wbi/BusinessRuleGroup/6.0.0:BusinessRuleGroup";
	static final String SACL_KIND = "http://www.ibm.com/xmlns/prod/websphere/wbi/sacl/6.0.0:tStateMachineDefinition";
	static final String SEL_KIND = "http://www.ibm.com/xmlns/prod/websphere/wbi/SelectorComponentDef/6.0.0:SelectorComponentDef";

	private ValidatorFactory() {
	}

	/**
	 * The monitored artifact is the file of the .mon file's name without .mon, in the same folder.
	 * @return its validator by its extension; null, with a warning, when it doesn't exist or doesn't load;
	 * null for a kind that has no validator
	 */
	public static BaseValidator getValidator(MonitorType mon, QName artifactQName, IFile monFile,
			ResourceSet resourceSet, DiagnosticChain diagnostics) {

		IFile file = monFile.getProject().getFile(monFile.getProjectRelativePath().removeFileExtension());
		if (!file.exists()) {
			diagnostics.add(Utils.getDiagnostic(Diagnostic.WARNING, ValidationPlugin.getResourceString(
					"monitored_artifact_not_exist", new Object[] { file.getFullPath() }), new Object[] { monFile, mon })); //$NON-NLS-1$
			return null;
		}
		String extension = file.getFileExtension();
		URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		if ("bpel".equals(extension)) { //$NON-NLS-1$
			Process process = Bpel.loadProcess(uri.toString(), resourceSet);
			if (process != null) {
				return new BpelValidator(monFile, file, process, BpelValidator.IDENT_ATTR_NO);
			}
		} else if ("component".equals(extension)) { //$NON-NLS-1$
			try {
				return new ScaValidator(monFile, file, (Component) resourceSet.getResource(uri, true).getContents().get(0));
			} catch (RuntimeException e) {
				// not loaded, see below
			}
		} else if ("map".equals(extension)) { //$NON-NLS-1$
			return new MapValidator(monFile, file, artifactQName);
		} else if ("brg".equals(extension)) { //$NON-NLS-1$
			return new BrgValidator(monFile, file, BRG_KIND, artifactQName);
		} else if ("sacl".equals(extension)) { //$NON-NLS-1$
			return new BsmValidator(monFile, file, SACL_KIND, artifactQName);
		} else if ("sel".equals(extension)) { //$NON-NLS-1$
			return new SelValidator(monFile, file, SEL_KIND, artifactQName);
		} else if ("ifm".equals(extension)) { //$NON-NLS-1$
			return new MediationValidator(monFile, file, artifactQName);
		} else {
			return null;
		}
		diagnostics.add(Utils.getDiagnostic(Diagnostic.WARNING, ValidationPlugin.getResourceString(
				"monitored_artifact_not_loaded", new Object[] { file.getFullPath() }), new Object[] { monFile, mon })); //$NON-NLS-1$
		return null;
	}
}
