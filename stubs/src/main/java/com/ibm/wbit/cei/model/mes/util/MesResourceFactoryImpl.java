// Stand-in for WID's mes model resource factory: reads .mes event natures files strictly.
package com.ibm.wbit.cei.model.mes.util;

import com.ibm.wbit.cei.model.mes.MesPackage;
import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

public class MesResourceFactoryImpl extends ResourceFactoryImpl {
	public Resource createResource(URI uri) {
		return new ModelResource(uri, (EClass) MesPackage.eINSTANCE.getEClassifier("DocumentRoot"), true);
	}
}
