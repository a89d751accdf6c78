// Stand-in for WID's BPEL model: an activity of any kind.
package com.ibm.wbit.bpel;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface Activity extends ExtensibleElement {
	default String getName() {
		return (String) ModelResource.get(this, "name");
	}

	class Impl extends DynamicEObjectImpl implements Activity {
	}
}
