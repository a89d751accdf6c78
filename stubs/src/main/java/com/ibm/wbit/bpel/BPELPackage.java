// Stand-in for WID's BPEL model package: the classes of a .bpel process that monitoring looks at.
package com.ibm.wbit.bpel;

import com.ibm.wbit.bpelpp.Id;
import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class BPELPackage extends EPackageImpl {
	public static final String eNS_URI = "http://schemas.xmlsoap.org/ws/2004/03/business-process/";

	public static final BPELPackage eINSTANCE = new BPELPackage();

	/** The root class, a process. */
	public final EClass process;

	/** Each element holds its wpc:id and the variables, handlers and activities written in it; an event handler its variable and scope. */
	private BPELPackage() {
		super(eNS_URI, new ModelResource.Factory());
		setName("bpel");
		setNsPrefix("bpel");
		setNsURI(eNS_URI);
		process = ModelResource.cls(createEClass(0), "Process", Process.class, "name targetNamespace");
		EClass element = ModelResource.cls(createEClass(1), "ExtensibleElement", null, "");
		EClass activity = ModelResource.cls(createEClass(2), "Activity", Activity.class, "name");
		EClass variable = ModelResource.cls(createEClass(3), "BPELVariable", BPELVariable.class, "name");
		EClass handler = ModelResource.cls(createEClass(4), "Catch", Catch.class, "");
		EClass onEvent = ModelResource.cls(createEClass(5), "OnEvent", OnEvent.class, "");
		EClass id = ModelResource.cls(createEClass(6), "Id", Id.class, "id");
		ModelResource.ref(element, "id", id, false);
		ModelResource.ref(element, "variable", variable, true);
		ModelResource.ref(element, "catch", handler, true);
		ModelResource.ref(element, "onEvent", onEvent, true);
		for (String kind : "receive reply invoke assign throw terminate wait empty sequence switch while pick flow scope compensate".split(" "))
			ModelResource.ref(element, kind, activity, true);
		ModelResource.ref(handler, "faultVariable", variable, false);
		ModelResource.ref(onEvent, "id", id, false);
		ModelResource.ref(onEvent, "variable", variable, false);
		ModelResource.ref(onEvent, "scope", activity, true);
		for (EClass c : new EClass[] { process, activity, variable, handler })
			c.getESuperTypes().add(element);
	}
}
