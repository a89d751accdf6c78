// Stand-in for WID's mes model: the document root of a .mes event natures file.
package com.ibm.wbit.cei.model.mes;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface DocumentRoot extends EObject {
	default EventNaturesSpecType getEventNaturesSpec() {
		return (EventNaturesSpecType) ModelResource.get(this, "eventNaturesSpec");
	}

	class Impl extends DynamicEObjectImpl implements DocumentRoot {
	}
}
