// Stand-in for WID's BPEL model: a fault handler and its fault variable.
package com.ibm.wbit.bpel;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface Catch extends EObject {
	default BPELVariable getFaultVariable() {
		return (BPELVariable) ModelResource.get(this, "faultVariable");
	}

	default EList getEExtensibilityElements() {
		return ModelResource.list(this, "id");
	}

	class Impl extends DynamicEObjectImpl implements Catch {
	}
}
