/*
 * Checks monitor event sources against the monitored artifact of one component kind, keeping state
 * between calls. The constructor splits the kind into a namespace and a local name and loads the
 * event natures for that component type. parseEventSource then splits an event source name of the
 * form kind:/name, stores the parts in protected fields, translates the kind, and checks that the
 * kind and each named event exist. Subclasses implement validateUniqueness and
 * getMonitoredElement4EventSource, which read those stored fields, so parseEventSource must run
 * first on the same event source.
 */
package com.ibm.wbiserver.monitoring.validation.artifactvalidators;

import com.ibm.wbiserver.monitoring.validation.EventNatures;
import com.ibm.wbiserver.monitoring.validation.Logger;
import com.ibm.wbit.cei.model.mon.EventSourceType;
import com.ibm.wbit.cei.model.mon.EventType;
import com.ibm.ws.monitoring.core.ElementKind;

import org.apache.xml.utils.QName;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;

public abstract  class  BaseValidator {

	public static final String COPYRIGHT =
        "(C) Copyright Example Vendor 2004, 2007.";
	
    //write Diagnoses for source Artifacts with their source Artiface as sourceURI
    protected Diagnostic	getDiagnostic4Monitored(int severity, String message, EObject object) {
    	// Returns null instead of a diagnostic when no monitored file is set; the data array
    	// carries the file first and the offending object second.
    	if (monitoredFile != null)
    		return new BasicDiagnostic(severity, "Monitor", 0, message, new Object [] { monitoredFile, object });
    	else
    		return null;
    }

    // write Diagnoses for mon.xmi file with its source Artiface mon file as sourceURI
    protected Diagnostic	getDiagnostic4Mon(int severity, String message, EObject object) {
    	// Returns null when monFile is null, so subclasses check the result for null before adding
    	// it to the chain.
    	if (monFile != null)
    		return new BasicDiagnostic(severity, "Monitor", 0, message, new Object [] { monFile, object });
    	else
    		return null;
    }
    
    /**
     * No colon, as in "X", gives namespace "" and name "X". A single colon, as in "a:b", keeps the
     * whole string as the namespace with an empty name. Two or more colons, as in "a:b:C", split
     * at the last one into "a:b" and "C". A null kind throws at lastIndexOf.
     */
    protected BaseValidator(IFile monFile, IFile monitoredFile, String kind) {
       this.monFile        = monFile;
       this.monitoredFile  = monitoredFile;
       this.kind           = kind;
	   String kindNamespace = "";
	   String kindName = "";
       int index = kind.lastIndexOf (':');
       if (index != -1) {
    	   if (index == kind.indexOf (':'))
    	   {
    		   // without namespace artifact kind at least for m. rules artifact
    		   kindNamespace = kind;
    	   }
    	   else
    	   { // separate namespace and element kind of artifact
    		   kindNamespace = kind.substring (0, index);
    		   kindName      = kind.substring (index+1);
    	   }
       } else
    	   //there's no namespace
    	   kindName = kind;
       QName qName = new QName(kindNamespace, kindName); 
       en = EventNatures.getEventNaturesForComponentType(qName);             

    }	
    
	public abstract boolean     validateUniqueness(EObject eventSource, DiagnosticChain diagnostics);
	public abstract EObject[]   getMonitoredElement4EventSource(String elementKind, String elementName, EObject eventSource, DiagnosticChain diagnostics );
    
	/**
	 * Subclasses use this hook to map the parsed kind to the name used for the event-nature
	 * lookup; the default keeps the kind, and returning null makes parseEventSource reject the
	 * source.
	 */
	protected String translateElementKind(String elementKind, String elementName ) {
		return elementKind;
	}
	
    public boolean  parseEventSource(EventSourceType eventSourceType, DiagnosticChain diagnostics) {
	    String element= eventSourceType.getName();
    	// The name splits at the first ":/", so "Activity:/12" gives kind "Activity" and name
    	// "12"; a name without the separator is rejected with a warning.
    	int index= element.indexOf(":/");
    	if ( index == -1 ) {
            diagnostics.add(getDiagnostic4Mon(Diagnostic.WARNING,
        			com.ibm.wbiserver.monitoring.validation.ValidationPlugin.getResourceString("event_source_name_invalid"),
                    eventSourceType));
            return false;
    	}
    	
        elementKind  = element.substring(0, index);
        elementName  = element.substring(index+2);
        elementKindTr = translateElementKind(elementKind,  elementName);
        if (elementKindTr == null) {
            diagnostics.add(getDiagnostic4Mon(Diagnostic.WARNING,
        			com.ibm.wbiserver.monitoring.validation.ValidationPlugin.getResourceString("event_source_name_invalid"),
                    eventSourceType));
            return false;
        }
        ek = en.getElementKind(elementKindTr);
        // A kind unknown to this component type, or one with no event natures, is rejected.
        if (ek == null ||  ek.getEventNatures().isEmpty()) {
            diagnostics.add(getDiagnostic4Mon(Diagnostic.WARNING,
        			com.ibm.wbiserver.monitoring.validation.ValidationPlugin.getResourceString("event_source_element_kind_not_exist", new Object[] {elementKindTr} ),
        			eventSourceType));
            return false;
        }
        
        
        /*
         *  check if event source is supported and also using equal to check EList
        */
        try {
	        EventType[] events = (EventType[])eventSourceType.getEvent().toArray();
	        for ( int i = 0; i< events.length; i++ ) {
	        	String eventname = events[i].getName();
	        	// "ALL" in any letter case passes without a lookup; every other event must be
	        	// defined for the element kind, and the first unknown one ends the check with a
	        	// warning.
	        	if ( !eventname.equalsIgnoreCase("ALL")) {
	        		if ( ek.getEvent(eventname) == null ) {	        			
		            diagnostics.add(getDiagnostic4Mon(Diagnostic.WARNING,
		            		com.ibm.wbiserver.monitoring.validation.ValidationPlugin.getResourceString("event_source_nature_not_exist", new Object[] { eventname}),
		            		eventSourceType));
		            return false;
	        		}
	        	}
	        }
		} catch (Exception e) {
			// Any exception during the event check is only logged, and the method still returns
			// true.
			Logger.write("get event name failed"+eventSourceType.getEvent(), e);
		}

        
        return true;	    
    }

    //attributes
    protected IFile			monitoredFile;  // artifact which is monitored
    protected IFile			monFile;
    protected String		kind;
    protected EventNatures	en;
    /**
     * ek, elementKind, elementName and elementKindTr hold the results of the latest
     * parseEventSource call and are read by the subclass lookups.
     */
    protected ElementKind	ek;
    protected String		elementKind;
    protected String		elementName;
    protected String        elementKindTr;				// translated elementKind has the same name as global id it represented, it is use to find event nature such as Precondition
    
	public IFile	  			getMonitoredFile()				{ return monitoredFile; }
}
