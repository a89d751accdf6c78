// Stand-in for WID's mes model: the event natures of a component kind.
package com.ibm.wbit.cei.model.mes;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface EventNaturesSpecType extends EObject {
	default String getName() {
		return (String) ModelResource.get(this, "name");
	}

	default String getTargetNamespace() {
		return (String) ModelResource.get(this, "targetNamespace");
	}

	default String getShortName() {
		return (String) ModelResource.get(this, "shortName");
	}

	default EList getElementKind() {
		return (EList) ModelResource.get(this, "elementKind");
	}

	class Impl extends DynamicEObjectImpl implements EventNaturesSpecType {
	}
}
