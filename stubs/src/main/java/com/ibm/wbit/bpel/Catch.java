// Stand-in for WID's BPEL model: a fault handler and its fault variable.
package com.ibm.wbit.bpel;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface Catch extends ExtensibleElement {
	default BPELVariable getFaultVariable() {
		return (BPELVariable) ModelResource.get(this, "faultVariable");
	}

	class Impl extends DynamicEObjectImpl implements Catch {
	}
}
