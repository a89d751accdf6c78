package com.ibm.wbiserver.monitoring.validation.util;

import com.ibm.wbit.bpel.Activity;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.Catch;
import com.ibm.wbit.bpel.OnEvent;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.bpel.Variable;
import com.ibm.wbit.bpelpp.Id;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class Bpel {
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2005, 2006.";

    /**
     * Returns an activity that has the specified xml:id
     * @param process WBIX process to search
     * @param id xml:id of the activity
     * @return Activity Activity with the specified xml:id, null if none found
     */
    public static Activity getActivityWithId(Process process, String id) {
    	// Walks every descendant of the process in document order, but not the process itself. It
    	// returns the first activity carrying a bpelpp Id element equal to id. A null id never
    	// matches. Unlike getActivitiesWithName, a null process is not checked and throws
    	// NullPointerException.
    	TreeIterator iter = process.eAllContents();
        while (iter.hasNext()) {
            Object next = iter.next();
            if (next instanceof Activity) {
                Activity activity = (Activity)next;
                EList extElems = activity.getEExtensibilityElements();
                Iterator extIter = extElems.iterator();
                while (extIter.hasNext()) {
                    Object nextExt = extIter.next();
                    if (nextExt instanceof Id) {
                        Id nextId = (Id)nextExt;
                        if (nextId.getId() != null && nextId.getId().equals(id))
                            return activity;
                    }
                }
            } 
        }
        return null;
    }

    /**
     * Returns activities matching the name in the process 
     * @param process WBIX process to search 
     * @param name activity name to search
     * @return array of all activities having the specified name
     */
    public static Activity[] getActivitiesWithName(Process process, String name) {
    	// A null name or process gives an empty array, so callers never receive null.
    	if (name == null || process == null)
    		return new Activity[0];
		List result = new ArrayList();
    	TreeIterator iter = process.eAllContents();
        while (iter.hasNext()) {
            Object next = iter.next();
            if (next instanceof Activity) {
            	Activity activity = (Activity)next;
            	String activityName = activity.getName();
                if (name.equals(activityName))  {
                	result.add(activity);
                }
            }
        }
        // Matches keep document order, and duplicates of the same name are all returned.
        return ((Activity[]) result.toArray(new Activity[result.size()]));
    }

    /**
     * Loads a process from the given URI
     * @param filename URI of the resource to load
     * @param rset ResourceSet of the MON project to be used 
     * @return com.ibm.wbit.bpel.Process the first root object of the resource, null if it could not be loaded
     */
    public static Process loadProcess(String filename, ResourceSet rset) {
    	URI uri = URI.createURI(filename);
    	Resource res = null;
    	try {
    		// Passing true makes the set load the resource on demand. Load failures arrive as
    		// WrappedException and leave res null. Other exceptions propagate to the caller.
    		res = rset.getResource(uri, true);
    	} catch (WrappedException e) {
    		// resource could not be loaded; null is returned
    	}
    	if (res != null) {
        	// The first root object of the resource is expected to be a Process.
        	return (Process)(res.getContents().get(0));
        	}
    	else {
    		return null;
    	}
    }
    
    /**
     * Returns a Variable previously tagged with a bpelpp:id xml element
     * @param process the process object to search
     * @param id the value of the bpelpp:id element on the variable being searched
     * @return Variable
     */
    public static Variable[] getVariableWithId(Process process, String id) {
        TreeIterator it = process.eAllContents();
        List result = new ArrayList();
        while(it.hasNext()) {
            EObject obj = (EObject)it.next();
            // Variables owned directly by a Catch or OnEvent are skipped here. They are handled by
            // the branches below, so each variable is counted once.
            if (obj instanceof BPELVariable) {
            	// exclude variables declared for fault handling and event handling
            	if (obj.eContainer() instanceof Catch 
            		|| obj.eContainer() instanceof OnEvent)
            		continue;
                EList extElems = ((BPELVariable)obj).getEExtensibilityElements();
                Iterator extIter = extElems.iterator();
                while (extIter.hasNext()) {
                    Object ext = extIter.next();
                    if (ext instanceof Id) {
                        Id xmlid = (Id)ext;
                        String elementId = xmlid.getId();
                        if (elementId != null && elementId.equals(id)) {
                        	result.add(obj);
                        	// Stop after the first matching Id, so a variable carrying two equal
                        	// Id elements is added only once.
                        	break;
                        }
                    }
                }
            }
            else if (obj instanceof Catch) {
            	Catch c = (Catch)obj;
            	Variable variable = c.getFaultVariable();
                EList extElems = c.getEExtensibilityElements();
                Iterator extIter = extElems.iterator();
                while (extIter.hasNext()) {
                    Object ext = extIter.next();
                    if (ext instanceof Id) {
                        Id xmlid = (Id)ext;
                        String elementId = xmlid.getId();       	
                        if (variable != null && elementId != null && elementId.equals(id)) {
                        	result.add(variable);
                        	break;
                        }
                    }
                }
            }
            else if (obj instanceof OnEvent) {
            	OnEvent oe = (OnEvent)obj;
            	Variable variable = oe.getVariable();
                EList extElems = oe.getEExtensibilityElements();
                Iterator extIter = extElems.iterator();
                while (extIter.hasNext()) {
                    Object ext = extIter.next();
                    if (ext instanceof Id) {
                        Id xmlid = (Id)ext;
                        String elementId = xmlid.getId();       	
                        if (variable != null && elementId != null && elementId.equals(id)) {
                        	result.add(variable);
                        	break;
                        }
                    }
                }
            }
        }
        // Several variables may share an id. The result is empty, never null, when none match.
        return (Variable[])result.toArray(new Variable[0]);
    }
    
    /**
     * Returns every variable named variableName, in document order. Catch fault variables and
     * OnEvent variables are reached through their owners, so each is listed once. A null name
     * gives an empty array, but process must be non-null.
     */
    public static Variable[] getVariableWithName(Process process, String variableName) {
    	if (variableName == null)
    		return new Variable[0];
        List result = new ArrayList();
        TreeIterator it = process.eAllContents();
        while(it.hasNext()) {
            EObject obj = (EObject)it.next();
            if (obj instanceof Variable) {
            	// exclude variables declared for fault handling and event handling
            	if (obj.eContainer() instanceof Catch 
            		|| obj.eContainer() instanceof OnEvent)
            		continue;
            	if (variableName.equals(((Variable)obj).getName()))
                	result.add(obj);
            }
            else if (obj instanceof Catch) {
            	Catch c = (Catch)obj;
            	Variable v = c.getFaultVariable();
            	if (v != null && variableName.equals(v.getName()))
            		result.add(v);
            }
            else if (obj instanceof OnEvent) {
            	OnEvent oe = (OnEvent)obj;
            	Variable v = oe.getVariable();
            	if (v != null && variableName.equals(v.getName()))
            		result.add(v);
            }
        }
        return (Variable[])result.toArray(new Variable[0]);
    }

    /**
     * Return the ID of a process
     * @param process
     * @return ID of the process, null if ID not found
     */
    public static String getId(Process process) {
    	if (process == null)
    		return null;
		EList extElems = process.getEExtensibilityElements();
		Iterator extIter = extElems.iterator();
		while (extIter.hasNext()) {
    		Object nextExt = extIter.next();
    		// Only the first Id element is consulted, and its value is returned even if null.
    		if (nextExt instanceof Id) {
    			Id nextId = (Id)nextExt;
    			return nextId.getId();
    		}
		}
		return null;
	}
 
}
