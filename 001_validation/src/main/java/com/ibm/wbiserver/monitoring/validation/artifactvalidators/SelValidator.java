/*
 * Checks that an event source in a monitor model resolves to exactly one selector artifact. The
 * constructor stores the selector's QName, validateUniqueness asks getMonitoredElement4EventSource
 * for matches, and that method resolves the selector in monFile's project from a "kind:/name"
 * path, returning zero or one elements.
 */
package com.ibm.wbiserver.monitoring.validation.artifactvalidators;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xml.type.internal.QName;

public class  SelValidator extends BaseValidator {
    public static final String COPYRIGHT =
        "(C) Copyright Example Vendor 2004, 2006.";
    
    //public
    public SelValidator (IFile monFile, IFile monitoredFile, String kind, QName artifactQName) {
    	super(monFile, monitoredFile, kind);
    	this.artifactQName = artifactQName;
    }
    
    //event sources 
    public boolean	validateUniqueness(EObject eventSource, DiagnosticChain diagnostics) {
        // This lookup yields at most one element, so a length other than one means the selector
        // did not resolve; kind "a" and name "b" give the path "a:/b".
        EObject[] result = getMonitoredElement4EventSource(elementKind, elementName, eventSource, diagnostics);
		if (result.length != 1) {
            Diagnostic	diag = this.getDiagnostic4Mon(Diagnostic.WARNING,
                com.ibm.wbiserver.monitoring.validation.ValidationPlugin.getResourceString("event_source_not_unique", new Object[] { elementKind+":/"+elementName }),
                	eventSource);
			// A null diagnostic is skipped, but false is still returned.
			if (diag != null)  diagnostics.add(diag);
			return false;					
		}
		return true;
	}
    
    public EObject[]   getMonitoredElement4EventSource(String elementKind, String elementName, EObject eventSource, DiagnosticChain diagnostics) {
        EObject[] result = new EObject[0];
        // get the selector EObject                     
        EObject selector = 	com.ibm.wbiservers.selector.model.sel.util.SELResolverUtil.resolve(artifactQName,
        		monFile.getProject(), elementKind+":/"+elementName);
        if (selector != null)  result = new EObject[] {selector};
                 
        return result;
    }
   
    /**
     * Set only by the constructor and used as the resolve target.
     */
    protected QName   artifactQName;
}
