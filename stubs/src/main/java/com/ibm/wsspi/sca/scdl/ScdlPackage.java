// Stand-in for WPS's SCA model package: a .component file's component and the methods of its interfaces.
package com.ibm.wsspi.sca.scdl;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ScdlPackage extends EPackageImpl {
	public static final String eNS_URI = "http://www.ibm.com/xmlns/prod/websphere/scdl/6.0.0";

	public static final ScdlPackage eINSTANCE = new ScdlPackage();

	/** The root class, a component. */
	public final EClass component;

	private ScdlPackage() {
		super(eNS_URI, new ModelResource.Factory());
		setName("scdl");
		setNsPrefix("scdl");
		setNsURI(eNS_URI);
		component = ModelResource.cls(createEClass(0), "Component", Component.class, "name");
		EClass interfaces = ModelResource.cls(createEClass(1), "InterfaceSet", InterfaceSet.class, "");
		ModelResource.ref(interfaces, "method", ModelResource.cls(createEClass(2), "Method", null, "name"), true);
		ModelResource.ref(component, "interfaces", interfaces, false);
	}
}
