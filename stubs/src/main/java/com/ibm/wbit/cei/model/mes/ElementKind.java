// Stand-in for WID's mes model: an element kind and its event natures.
package com.ibm.wbit.cei.model.mes;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface ElementKind extends EObject {
	default String getName() {
		return (String) ModelResource.get(this, "name");
	}

	default boolean isDefault() {
		return ((Boolean) ModelResource.get(this, "isDefault")).booleanValue();
	}

	default EList getEventNature() {
		return (EList) ModelResource.get(this, "eventNature");
	}

	class Impl extends DynamicEObjectImpl implements ElementKind {
	}
}
