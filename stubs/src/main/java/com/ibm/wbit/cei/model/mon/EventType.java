// Stand-in for WID's mon model: an event nature that is monitored, and its transaction (SAME or NEW).
package com.ibm.wbit.cei.model.mon;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface EventType extends EObject {
	default String getName() {
		return (String) ModelResource.get(this, "name");
	}

	default Enumerator getTx() {
		return (Enumerator) ModelResource.get(this, "tx");
	}

	class Impl extends DynamicEObjectImpl implements EventType {
	}
}
