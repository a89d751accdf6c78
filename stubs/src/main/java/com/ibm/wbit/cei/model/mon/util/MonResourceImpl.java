// Stand-in for WID's mon model resource: a .mon file, read strictly, that knows the line of each of its objects.
package com.ibm.wbit.cei.model.mon.util;

import com.ibm.wbit.cei.model.mon.MonPackage;
import com.ibm.wbit.model.utils.ModelResource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;

public class MonResourceImpl extends ModelResource {
	public MonResourceImpl(URI uri) {
		super(uri, (EClass) MonPackage.eINSTANCE.getEClassifier("DocumentRoot"), true);
	}
}
