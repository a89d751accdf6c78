// Stand-in for WID's BPEL model: a variable declared in a process or scope.
package com.ibm.wbit.bpel;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface BPELVariable extends Variable {
	default EList getEExtensibilityElements() {
		return ModelResource.list(this, "id");
	}

	class Impl extends DynamicEObjectImpl implements BPELVariable {
	}
}
