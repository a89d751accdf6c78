/*
 * Resolves event sources of a BPEL process to the process itself, its variables or its activities.
 * For the event-nature lookup, activity kinds are translated from an id to the activity's name.
 * identAttr chooses whether variables and activities are matched by name, by id, or by name first
 * with id as the fallback. A null process makes every lookup return empty and uniqueness fail.
 */
package com.ibm.wbiserver.monitoring.validation.artifactvalidators;

import com.ibm.wbiserver.monitoring.validation.util.Bpel;
import com.ibm.wbit.bpel.Activity;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.bpel.Variable;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;

public class  BpelValidator extends BaseValidator {
    public static final String COPYRIGHT =
        "(C) Copyright Example Vendor 2004, 2006.";
    
    //public
    public BpelValidator (IFile monFile, IFile monitoredFile, Process process, int identAttr) {
    	// This kind has only one colon, so the base constructor uses the whole string as the
    	// namespace with an empty local name.
    	super(monFile, monitoredFile, "http://www.ibm.com/xmlns/prod/websphere/scdl/business-process/6.0.0");
    	this.process           = process;
    	this.identAttr         = identAttr;
    }
   
    public boolean     validateUniqueness(EObject eventSource, DiagnosticChain diagnostics) {
    	if (process != null) {
            EObject[] result = getMonitoredElement4EventSource(elementKind, elementName, eventSource, diagnostics);
            // Passes only when exactly one element matches; zero or several matches give a
            // not-unique warning.
            if (result.length != 1) {
                Diagnostic	diag = this.getDiagnostic4Mon(Diagnostic.WARNING,
                        com.ibm.wbiserver.monitoring.validation.ValidationPlugin.getResourceString("event_source_not_unique", new Object[] { elementKind+":/"+elementName }),
                        eventSource);
                if (diag != null) diagnostics.add(diag);
                return false;
            }
            return true;
    	}
    	// Without a process the check fails without adding any diagnostic.
    	return false;
    }
    
    protected String translateElementKind(String elementKind, String elementName) {
    	if (process != null) {
	    // For activities the event source name holds an id; the method returns the activity's name
	    // as the kind for the event-nature lookup, or null when no activity has that id or the
	    // lookup throws NumberFormatException.
	    if ("Activity".equals(elementKind)) {
	    	try {
	    		Activity activity = Bpel.getActivityWithId(process, elementName);
	    		if (activity == null)
	    			return null; // activity id is invalid
	    		else
	    			return activity.getName();
	    	} catch (NumberFormatException e) {
	    		return null; // activity id is invalid
	    	}
	    }
    	}
	    return super.translateElementKind(elementKind, elementName);
    }

    public EObject[]   getMonitoredElement4EventSource(String elementKind, String elementName, EObject eventSource, DiagnosticChain diagnostics) {
       	EObject result[] = new EObject[0];
    	if (process != null) {
		    if ("Process".equals(elementKind)) {
		    	try {
		    		// The process matches only when elementName equals its id; a
		    		// NullPointerException during the comparison counts as no match.
		    		if (!elementName.equals(Bpel.getId(process)))
		    			return result;
		    		return new EObject[] { process };
		    	} catch (NullPointerException e) {
		           return result;
		    	}
		    } else if ("Variable".equals(elementKind)) {
				// With IDENT_ATTR_NO a non-empty name result wins and the id lookup is the
				// fallback; IDENT_ATTR_NAME returns the name result even when it is empty;
				// IDENT_ATTR_ID goes straight to the id lookup.
				if (identAttr == IDENT_ATTR_NO || identAttr == IDENT_ATTR_NAME) {
					// try name first
		    		Variable[] result4Name = Bpel.getVariableWithName(process, elementName);
		    		if (identAttr == IDENT_ATTR_NAME) return result4Name;
		    		if (result4Name.length > 0) return result4Name;
				}
		        return Bpel.getVariableWithId(process, elementName);
		    } else { // activity
				if (identAttr == IDENT_ATTR_NO || identAttr == IDENT_ATTR_NAME) {
					// try name first
		    		Activity[] result4Name = Bpel.getActivitiesWithName(process, elementName);
		    		if (identAttr == IDENT_ATTR_NAME) return result4Name;
		    		if (result4Name.length > 0) return result4Name;
				}
		        Activity result4Id = Bpel.getActivityWithId(process, elementName);
		    	if (result4Id == null)
		            return result;
		    	return new EObject[] { result4Id };
		    }
        }
		return result;
    }
    
    private Process			process;
    private int				identAttr = IDENT_ATTR_NO;

    public static final int IDENT_ATTR_NO = 0;
    public static final int IDENT_ATTR_ID = 1;
    public static final int IDENT_ATTR_NAME = 2;
}
