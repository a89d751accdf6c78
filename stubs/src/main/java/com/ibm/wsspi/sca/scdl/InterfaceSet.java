// Stand-in for WPS's SCA model: the interfaces of a component, and the methods they offer.
package com.ibm.wsspi.sca.scdl;

import com.ibm.wbit.model.utils.ModelResource;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface InterfaceSet extends EObject {
	/** The method of that name, or null. */
	default EObject getOperationType_(String name) {
		for (Object method : (List) ModelResource.get(this, "method"))
			if (name.equals(ModelResource.get((EObject) method, "name")))
				return (EObject) method;
		return null;
	}

	class Impl extends DynamicEObjectImpl implements InterfaceSet {
	}
}
