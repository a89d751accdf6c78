// Stand-in for WID's mon model: the monitor of a .mon file.
package com.ibm.wbit.cei.model.mon;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface MonitorType extends EObject {
	default String getName() {
		return (String) ModelResource.get(this, "name");
	}

	default String getTargetName() {
		return (String) ModelResource.get(this, "targetName");
	}

	default String getTargetNamespace() {
		return (String) ModelResource.get(this, "targetNamespace");
	}

	default EList getEventSource() {
		return (EList) ModelResource.get(this, "eventSource");
	}

	class Impl extends DynamicEObjectImpl implements MonitorType {
	}
}
