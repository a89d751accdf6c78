// Stand-in for WPS's SCA model: a component of a .component file.
package com.ibm.wsspi.sca.scdl;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface Component extends EObject {
	default InterfaceSet getInterfaceSet() {
		return (InterfaceSet) ModelResource.get(this, "interfaces");
	}

	class Impl extends DynamicEObjectImpl implements Component {
	}
}
