// Stand-in for WID's mon model: a monitored element (Kind:/name) and its events.
package com.ibm.wbit.cei.model.mon;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface EventSourceType extends EObject {
	default String getName() {
		return (String) ModelResource.get(this, "name");
	}

	default EList getEvent() {
		return (EList) ModelResource.get(this, "event");
	}

	class Impl extends DynamicEObjectImpl implements EventSourceType {
	}
}
