// Stand-in for WID's mon model: the document root of a .mon file.
package com.ibm.wbit.cei.model.mon;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface DocumentRoot extends EObject {
	default MonitorType getMonitor() {
		return (MonitorType) ModelResource.get(this, "monitor");
	}

	class Impl extends DynamicEObjectImpl implements DocumentRoot {
	}
}
