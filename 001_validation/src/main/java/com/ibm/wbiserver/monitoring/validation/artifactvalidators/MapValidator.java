/*
 * Checks event sources of a business object map. The kind is either MAP, which names the whole
 * map, or Transformation, which names one transformation by numeric id.
 * getMonitoredElement4EventSource resolves these through MapResolverUtil against the monitored
 * file and adds its own warning for a malformed name. validateUniqueness then adds a second,
 * not-unique warning for the same source.
 */
package com.ibm.wbiserver.monitoring.validation.artifactvalidators;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xml.type.internal.QName;

public class  MapValidator extends BaseValidator {
    public static final String COPYRIGHT =
        "(C) Copyright Example Vendor 2004, 2006.";
    
    //public
    public MapValidator (IFile monFile, IFile monitoredFile, QName artifactQName) {
    	// This kind splits at its last colon into a namespace and the local name
    	// BusinessObjectMap.
    	super(monFile, monitoredFile, 
    			"http://www.ibm.com/xmlns/prod/websphere/wbiserver/map/6.0.0:BusinessObjectMap");
    	this.artifactQName = artifactQName;
    }
    
    //event sources 
    public boolean	validateUniqueness(EObject eventSource, DiagnosticChain diagnostics) {
        EObject[] result = getMonitoredElement4EventSource(elementKind, elementName, eventSource, diagnostics);
		// Any result other than one element, including a malformed name already warned about, adds
		// the map-specific not-unique warning.
		if (result.length != 1) {
            Diagnostic	diag = this.getDiagnostic4Mon(Diagnostic.WARNING,
            		com.ibm.wbiserver.monitoring.validation.ValidationPlugin.getResourceString("map_transformation_not_unique", new Object[] { elementKind+":/"+elementName }),
                	eventSource);
            if (diag != null)  diagnostics.add(diag);
            return false;
		}
		return true;
	}
    
    public EObject[]   getMonitoredElement4EventSource(String elementKind, String elementName, EObject eventSource, DiagnosticChain diagnostics) {
        Object monitoredElement = null;
        // A MAP source must have a blank name: "MAP:/ " resolves the whole map, while any
        // non-blank name gives a warning and no element.
        if ("MAP".equals(elementKind)) {
			if (elementName.trim().length() == 0)									
	            monitoredElement  = com.ibm.wbiserver.map.plugin.model.util.MapResolverUtil.getBusinessObjectMap(artifactQName, this.monitoredFile);   
			else {
                Diagnostic	diag= getDiagnostic4Mon(Diagnostic.WARNING,
                		com.ibm.wbiserver.monitoring.validation.ValidationPlugin.getResourceString("event_source_element_name_for_map_must_be_null"),
                	eventSource);
                if (diag != null)  diagnostics.add(diag);   
			}
        } else if ("Transformation".equals(elementKind)) {
        	try {
	        	// "Transformation:/3" looks up transformation 3, while a non-integer name such as
	        	// "abc" gives a warning and no element; any other kind resolves nothing.
	        	int elementId = Integer.parseInt(elementName);
	            monitoredElement  = com.ibm.wbiserver.map.plugin.model.util.MapResolverUtil.getBusinessObjectMapTransformationById(artifactQName, this.monitoredFile, elementId);
        	} catch (NumberFormatException e) {
                Diagnostic	diag = getDiagnostic4Mon(Diagnostic.WARNING,
                		com.ibm.wbiserver.monitoring.validation.ValidationPlugin.getResourceString("event_source_element_name_must_be_id"),
                	eventSource);
                if (diag != null) diagnostics.add(diag);   
        	}
        }
        EObject result[] = new EObject[0];    
        if (monitoredElement != null)  {
        	// The result from the resolver is cast to EObject before it is returned.
        	result = new EObject[] { (EObject) monitoredElement };
        }
        return result;
    }
   
    protected QName   artifactQName;
}
