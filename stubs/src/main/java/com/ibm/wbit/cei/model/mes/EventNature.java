// Stand-in for WID's mes model: an event nature.
package com.ibm.wbit.cei.model.mes;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface EventNature extends EObject {
	default String getName() {
		return (String) ModelResource.get(this, "name");
	}

	class Impl extends DynamicEObjectImpl implements EventNature {
	}
}
