/*
 * Loads event nature specifications for component kinds and caches them in a public map keyed by
 * kind. Static setup forces MesPackage registration, then pairs each kind string with its bundled
 * .mes URL by array index. A caller must invoke setEventNatureSpec for a kind before reading
 * kind2EventNatureSpec for it; unknown kinds and load failures leave the map unchanged.
 */
package com.ibm.wbiserver.monitoring.validation.util;

import com.ibm.wbiserver.monitoring.validation.Logger;
import com.ibm.wbit.cei.model.mes.DocumentRoot;
import com.ibm.wbit.cei.model.mes.EventNaturesSpecType;
import com.ibm.wbit.cei.model.mes.MesPackage;
import com.ibm.wbit.cei.model.mes.util.MesResourceFactoryImpl;
import com.ibm.wsspi.monitoring.MessageConstants;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Loads event nature specifications (.mes resources) by component kind
 */
public class Loader implements MessageConstants {
    public static final String COPYRIGHT = "com.ibm.wsspi.copyright.Copyright.COPYRIGHT_2005_07";

	private static MesResourceFactoryImpl mesFactory = new MesResourceFactoryImpl();
	private static Resource resource = null;
	
	/**
	 * Order must match kinds: index i in both arrays names the same component. Class.getResource
	 * yields null for a missing file, so url.toString() later throws and the failure is logged.
	 */
	static final URL[] mesurls = {
			Loader.class.getResource("MapEventNatures.mes"),
			Loader.class.getResource("BFMEventNatures.mes"),
			Loader.class.getResource("BREventNatures.mes"),
			Loader.class.getResource("HTMEventNatures.mes"),
			Loader.class.getResource("MediationEventNatures.mes"),
			Loader.class.getResource("SaclEventNatures.mes"),
			Loader.class.getResource("SelectorEventNatures.mes"),
			Loader.class.getResource("SCAEventNatures.mes")
	};
	
	// use anything to tell the MesPackage to be uniquely registered
	static {
		// Touching eINSTANCE initializes and registers the package before any .mes resource is
		// parsed.
		MesPackage mp = MesPackage.eINSTANCE;
		mp.getName();
	}
	
	/**
	 * Keys are matched with exact string equality, so callers must pass the same text, including
	 * the entries that end right after the closing brace.
	 */
	static final String[] kinds =
	{
		"{http://www.ibm.com/xmlns/prod/websphere/wbiserver/map/6.0.0}BusinessObjectMap",
		"{http://www.ibm.com/xmlns/prod/websphere/scdl/business-process/6.0.0}",
		"{http://www.ibm.com/xmlns/prod/websphere/wbi/BusinessRuleGroup/6.0.0}BusinessRuleGroup",
		"{http://www.ibm.com/xmlns/prod/websphere/scdl/human-task/6.0.0}",
		"{http://www.ibm.com/xmlns/prod/websphere/wbiserver/ifm/6.0.0}InterfaceMediation",
		"{http://www.ibm.com/xmlns/prod/websphere/wbi/sacl/6.0.0}tStateMachineDefinition",
		"{http://www.ibm.com/xmlns/prod/websphere/wbi/SelectorComponentDef/6.0.0}SelectorComponentDef",
		"{http://www.ibm.com/xmlns/prod/websphere/scdl/6.0.0}Component"
	};
	
	// a map from kind to mes resources urls
	private static Map kind2URL = new HashMap();
	private static Map es2URL = new HashMap();
	static {
		for (int i = 0; i < mesurls.length; i++) {
			kind2URL.put(kinds[i], mesurls[i]);
		}
	}

	public static Map kind2EventNatureSpec = new HashMap(); // map from kind to eventNatureSpec

	public static void setEventNatureSpec(String kind)
	{
		try {
			// A kind with no URL loads nothing and logs nothing.
			if (kind2URL.containsKey(kind)) {
				URL url = (URL)kind2URL.get(kind);
				// create a new resource (not through a resourceSet) for each load
				resource = mesFactory.createResource(URI.createURI(url.toString()));
				InputStream in = url.openStream();
				try {
					resource.load(in, null);
				} finally {
					in.close();
				}
		
				// The first root must be a DocumentRoot; empty contents throw, and the catch logs
				// the kind.
				DocumentRoot documentRoot = (DocumentRoot)resource.getContents().get(0);
				EventNaturesSpecType eventNaturesSpecType = documentRoot.getEventNaturesSpec();
				// Calling again for the same kind replaces the earlier entry.
				kind2EventNatureSpec.put(kind, eventNaturesSpecType);
			}
		}
		catch (Exception e) {
			Logger.write("cann't load mes via kind " + kind, e);
		}
		finally {
			// Runs on success and on failure, so the shared resource is unloaded after every
			// attempt.
			if (resource != null)
				resource.unload();
		}
	}
}
