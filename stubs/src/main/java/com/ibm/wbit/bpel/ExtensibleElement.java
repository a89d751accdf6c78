// Stand-in for WID's BPEL model: an element that can carry extensions, here its wpc:id.
package com.ibm.wbit.bpel;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ExtensibleElement extends EObject {
	default EList getEExtensibilityElements() {
		return ModelResource.list(this, "id");
	}
}
