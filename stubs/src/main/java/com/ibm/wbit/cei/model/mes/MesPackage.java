// Stand-in for WID's mes model package: the classes of a .mes event natures file.
package com.ibm.wbit.cei.model.mes;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class MesPackage extends EPackageImpl {
	public static final String eNS_URI = "http://www.ibm.com/xmlns/prod/websphere/monitoring/6.0.0/mes";

	public static final MesPackage eINSTANCE = new MesPackage();

	private MesPackage() {
		super(eNS_URI, new ModelResource.Factory());
		setName("mes");
		setNsPrefix("mes");
		setNsURI(eNS_URI);
		EClass root = ModelResource.cls(createEClass(0), "DocumentRoot", DocumentRoot.class, "");
		EClass nature = ModelResource.cls(createEClass(1), "EventNature", EventNature.class, "name");
		EClass kind = ModelResource.cls(createEClass(2), "ElementKind", ElementKind.class, "name");
		ModelResource.attr(kind, "isDefault", EcorePackage.Literals.EBOOLEAN);
		ModelResource.ref(kind, "eventNature", nature, true);
		EClass spec = ModelResource.cls(createEClass(3), "EventNaturesSpecType", EventNaturesSpecType.class, "name targetNamespace shortName");
		ModelResource.ref(spec, "elementKind", kind, true);
		ModelResource.ref(root, "eventNaturesSpec", spec, false);
	}
}
