// Stand-in for WID's BPEL model: an event handler and its variable.
package com.ibm.wbit.bpel;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface OnEvent extends EObject {
	default Variable getVariable() {
		return (Variable) ModelResource.get(this, "variable");
	}

	default EList getEExtensibilityElements() {
		return ModelResource.list(this, "id");
	}

	class Impl extends DynamicEObjectImpl implements OnEvent {
	}
}
