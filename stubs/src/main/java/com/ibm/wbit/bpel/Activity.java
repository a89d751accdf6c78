// Stand-in for WID's BPEL model: an activity of any kind.
package com.ibm.wbit.bpel;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface Activity extends EObject {
	default String getName() {
		return (String) ModelResource.get(this, "name");
	}

	default EList getEExtensibilityElements() {
		return ModelResource.list(this, "id");
	}

	class Impl extends DynamicEObjectImpl implements Activity {
	}
}
