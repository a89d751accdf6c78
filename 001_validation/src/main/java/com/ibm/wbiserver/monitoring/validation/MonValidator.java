/*
 * EMF validator for the mon package, called by Diagnostician for each object it visits in the
 * model. Once the base EObjectValidator checks pass, a monitor object gets warnings for a blank
 * name, target name or target namespace. Its target namespace is turned into a QName, its events
 * are checked for a single shared transaction, and ValidatorFactory picks a BaseValidator for it.
 * Event source objects visited later are checked by that stored validator. Because the validator
 * field carries over between calls, the monitor must be visited before its event sources, and one
 * instance serves one model.
 */
package com.ibm.wbiserver.monitoring.validation;

import com.ibm.wbiserver.monitoring.validation.artifactvalidators.BaseValidator;
import com.ibm.wbiserver.monitoring.validation.artifactvalidators.ValidatorFactory;
import com.ibm.wbit.cei.model.mon.EventSourceType;
import com.ibm.wbit.cei.model.mon.EventType;
import com.ibm.wbit.cei.model.mon.MonPackage;
import com.ibm.wbit.cei.model.mon.MonitorType;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.xml.type.internal.QName;

/**
 * EMF validator for the objects of {@link com.ibm.wbit.cei.model.mon.MonPackage}.
 */

public class MonValidator extends EObjectValidator {

	public static final String COPYRIGHT = "com.ibm.wsspi.copyright.Copyright.COPYRIGHT_2005_07"; //$NON-NLS-1$

	private IFile file;

	private Resource resource;

	private ResourceSet resourceSet;

	/**
	 * Null until a monitor has been validated; event sources reached while it is null get no
	 * artifact checks.
	 */
	protected BaseValidator validator = null;

	public MonValidator(IFile file, Resource resource, ResourceSet resourceSet) {

		this.file = file;
		this.resource = resource;
		this.resourceSet = resourceSet;
	}

	protected EPackage getEPackage() {
		return MonPackage.eINSTANCE;
	}

	protected boolean validate(int classifierID, Object value,
			DiagnosticChain diagnostics, Map context) {

		Diagnostic diagnostic = null;
		// When the generic EMF checks fail, the type-specific checks below are skipped.
		if (!super.validate(classifierID, value, diagnostics, context)) {
			return false;
		}

		boolean result = true;
		switch (classifierID) {
		case 3: // event source
			EventSourceType es = (EventSourceType) value;
			if (validator != null) {
				// Both checks always run, since &= does not short-circuit.
				result &= validator.parseEventSource(es, diagnostics);
				result &= validator.validateUniqueness(es, diagnostics);
			}
			break;
		case 6: // monitor
			MonitorType mon = (MonitorType) value;
			String name = mon.getName();
			// Blank name and target name only add warnings; validation continues.
			if (name == null || name.trim().length() == 0) {
				diagnostic = getDiagnostic(
						Diagnostic.WARNING,
						ValidationPlugin
								.getResourceString("monitor_name_null"), //$NON-NLS-1$ 
						mon);
				diagnostics.add(diagnostic);
			}
			name = mon.getTargetName();
			if (name == null || name.trim().length() == 0) {
				diagnostic = getDiagnostic(
						Diagnostic.WARNING,
						ValidationPlugin
								.getResourceString("monitor_targetname_null"), //$NON-NLS-1$
						mon);
				diagnostics.add(diagnostic);
			}
			String tns = mon.getTargetNamespace();
			QName artifactQName = null;
			// A blank namespace returns false before the transaction check and the validator
			// lookup, so the validator field keeps its earlier value.
			if (tns == null || tns.trim().length() == 0) {
				diagnostic = getDiagnostic(
						Diagnostic.WARNING,
						ValidationPlugin
								.getResourceString("monitor_tns_null"), //$NON-NLS-1$
						mon);
				diagnostics.add(diagnostic);
				// no chance to do the following
				return false;
			} else {
				// The local part is the text after the last colon, trimmed after its last slash.
				// For example "a:b/c" gives namespace "a" and local part "c", and "Proc" with no
				// colon gives an empty namespace.
				int idx = tns.lastIndexOf(':');
				try {
					if (idx == -1) {
						artifactQName = new QName("", tns, ""); //$NON-NLS-1$ //$NON-NLS-2$
					} else {
						String lc = tns.substring(idx + 1);
						if (lc.indexOf('/') != -1) {
							lc = lc.substring(lc.lastIndexOf('/') + 1);
						}
						artifactQName = new QName(
								tns.substring(0, idx), lc, ""); //$NON-NLS-1$
					}
				} catch (Exception e) {
					// If building the QName throws, a warning is added and the monitor's remaining
					// checks are skipped.
					diagnostic = getDiagnostic(
							Diagnostic.WARNING,
							ValidationPlugin
									.getResourceString("monitor_tns_invalid"), //$NON-NLS-1$
							mon);
					diagnostics.add(diagnostic);
					return false;
				}
			}
			// validate the monitored transaction
			result = validateTransaction(mon, diagnostics);
			// The factory may return null, leaving event sources unchecked. Otherwise the
			// monitored file's markers are cleared before its event sources are validated.
			validator = ValidatorFactory.getValidator(
					mon, artifactQName, file, resourceSet, diagnostics);
			if (validator != null) {
				Utils.clearMarkers(validator.getMonitoredFile());
			}
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * The first event's transaction name becomes the reference. The first event with a different
	 * name gets an INFO diagnostic, and both loops stop with false; for transactions A, A, B the
	 * third event is reported.
	 */
	private boolean validateTransaction(MonitorType mon,
			DiagnosticChain diagnostics) {

		boolean result = true;
		String tx = null;
		Diagnostic diagnostic = null;
		EList eventSource = mon.getEventSource();
		for (int i = 0; i < eventSource.size(); i++) {
			EventSourceType es = (EventSourceType) eventSource
					.get(i);
			if (es != null) {
				EventType[] events = (EventType[]) es.getEvent()
						.toArray();
				for (int j = 0; j < events.length; j++) {
					if (tx == null) {
						tx = events[j]
								.getTx().getName();
					} else if (!tx.equals(events[j]
							.getTx().getName())) {
						result = false;
						diagnostic = getDiagnostic(
								Diagnostic.INFO,
								ValidationPlugin
										.getResourceString(
												"monitored_transaction_mixed", new Object[] { events[j] //$NON-NLS-1$
														.getName() }),
								events[j]);
						diagnostics.add(diagnostic);
						break;
					}
				}
			}
			if (!result) {
				break;
			}
		}
		return result;
	}

	protected Diagnostic getDiagnostic(int severity, String message,
			EObject errEObject) {

		// Data holds the file at index 0 and the object at index 1, the order Utils.createMarker
		// reads to find the file, line number and target URI.
		return new BasicDiagnostic(severity, "Monitor", 0, message, //$NON-NLS-1$
				new Object[] { file, errEObject });
	}

}
