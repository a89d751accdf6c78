// Stand-in for WID's mon model package: the classes of a .mon event monitor file.
package com.ibm.wbit.cei.model.mon;

import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class MonPackage extends EPackageImpl {
	public static final String eNS_URI = "http://www.ibm.com/xmlns/prod/websphere/monitoring/6.0.0/mon";

	public static final MonPackage eINSTANCE = new MonPackage();

	/** The classifier IDs are those MonValidator switches on: 3 the event source, 6 the monitor. */
	private MonPackage() {
		super(eNS_URI, new ModelResource.Factory());
		setName("mon");
		setNsPrefix("mon");
		setNsURI(eNS_URI);
		EClass root = ModelResource.cls(createEClass(0), "DocumentRoot", DocumentRoot.class, "");
		EEnum tx = createEEnum(2);
		tx.setName("TxType");
		String[] literals = { "SAME", "NEW" };
		for (int i = 0; i < literals.length; i++) {
			EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
			literal.setName(literals[i]);
			literal.setValue(i);
			tx.getELiterals().add(literal);
		}
		EClass event = ModelResource.cls(createEClass(4), "EventType", EventType.class, "name");
		ModelResource.attr(event, "tx", tx);
		EClass source = ModelResource.cls(createEClass(3), "EventSourceType", EventSourceType.class, "name");
		ModelResource.ref(source, "event", event, true);
		EClass monitor = ModelResource.cls(createEClass(6), "MonitorType", MonitorType.class, "name targetName targetNamespace");
		ModelResource.ref(monitor, "eventSource", source, true);
		ModelResource.ref(root, "monitor", monitor, false);
	}
}
