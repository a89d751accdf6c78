// Stand-in for WID's BPEL extensions: the wpc:id of a process element.
package com.ibm.wbit.bpelpp;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface Id extends EObject {
	default String getId() {
		return (String) ModelResource.get(this, "id");
	}

	class Impl extends DynamicEObjectImpl implements Id {
	}
}
