// Stand-in for WID's BPEL model: a variable.
package com.ibm.wbit.bpel;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface Variable extends EObject {
	default String getName() {
		return (String) ModelResource.get(this, "name");
	}

	class Impl extends DynamicEObjectImpl implements Variable {
	}
}
