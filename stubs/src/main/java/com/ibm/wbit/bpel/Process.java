// Stand-in for WID's BPEL model: a business process.
package com.ibm.wbit.bpel;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface Process extends EObject {
	default EList getEExtensibilityElements() {
		return ModelResource.list(this, "id");
	}

	class Impl extends DynamicEObjectImpl implements Process {
	}
}
