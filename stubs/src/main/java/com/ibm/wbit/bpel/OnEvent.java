// Stand-in for WID's BPEL model: an event handler and its variable.
package com.ibm.wbit.bpel;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface OnEvent extends ExtensibleElement {
	default Variable getVariable() {
		return (Variable) ModelResource.get(this, "variable");
	}

	class Impl extends DynamicEObjectImpl implements OnEvent {
	}
}
