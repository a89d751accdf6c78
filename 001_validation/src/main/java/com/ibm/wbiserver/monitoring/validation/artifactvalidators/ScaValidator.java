/*
 * Checks event sources of an SCA component, where only MethodInvocation sources map to elements.
 * The text after the last dot of the name is looked up as an operation on the component's
 * interface set. Other kinds resolve nothing and so fail uniqueness.
 */
package com.ibm.wbiserver.monitoring.validation.artifactvalidators;

import com.ibm.wsspi.sca.scdl.Component;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;

public class  ScaValidator extends BaseValidator {
    public static final String COPYRIGHT =
        "(C) Copyright Example Vendor 2004, 2006.";
    
    public ScaValidator (IFile monFile, IFile monitoredFile, Component comp) {
    	// This kind splits at its last colon into a namespace and the local name Component.
    	super(monFile, monitoredFile, 
           "http://www.ibm.com/xmlns/prod/websphere/scdl/6.0.0:Component");
    	component  = comp;
    }
    
    public boolean	validateUniqueness(EObject eventSource, DiagnosticChain diagnostics) {
        EObject[] result = getMonitoredElement4EventSource(elementKind, elementName, eventSource, diagnostics);
		// Only a single matching operation passes; an unknown operation or any other kind gives a
		// not-unique warning.
		if (result.length != 1) {
            Diagnostic	diag = this.getDiagnostic4Mon(Diagnostic.WARNING,
                com.ibm.wbiserver.monitoring.validation.ValidationPlugin.getResourceString("event_source_not_unique", new Object[] { elementKind+":/"+elementName }),
                	eventSource);
			if (diag != null)  diagnostics.add(diag);
			return false;					
		}
		return true;
	}
    
    // for the MethodInvocation the elementName must be operation name => unique
    public EObject[]   getMonitoredElement4EventSource(String elementKind, String elementName, EObject eventSource, DiagnosticChain diagnostics) {
        EObject[] result = new EObject[0];
        // "MethodInvocation:/Svc.doIt" looks up operation "doIt", and a name with no dot is used
        // whole; component must be non-null here.
        if ("MethodInvocation".equals(elementKind)) {
        	// identify interface operation name 
        	int index = elementName.lastIndexOf('.');
        	String operationName = ( index == -1 ? elementName: elementName.substring(index+1));
        	
        	 EObject op = component.getInterfaceSet().getOperationType_(operationName);
            if (op != null)  {
            	result = new EObject[] { op };
            }
        }
                 
        return result;
    }
   
    protected Component   component;
   
}
