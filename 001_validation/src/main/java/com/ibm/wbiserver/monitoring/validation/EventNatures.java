/*
 * Builds and caches event-nature descriptors per component kind. On a cache miss,
 * getEventNaturesForComponentType fetches the spec from Loader, asking Loader to load it if
 * absent, and converts it with parseEventNatures into element kinds keyed by name. It registers
 * the result in two static maps, by component type and by its own namespaced name. It then tries
 * to create a PMI stats group through a createGroup method found by reflection. Those reflective
 * methods are resolved once at class initialization and are null when the factory classes are
 * absent, in which case group creation is skipped.
 */
package com.ibm.wbiserver.monitoring.validation;

import com.ibm.wbiserver.monitoring.validation.util.Loader;
import com.ibm.wbit.cei.model.mes.EventNature;
import com.ibm.wbit.cei.model.mes.EventNaturesSpecType;
import com.ibm.ws.monitoring.core.ElementKind;
import com.ibm.ws.monitoring.utils.LR;
import com.ibm.wsspi.monitoring.MessageConstants;
import com.ibm.wsspi.monitoring.metadata.Event;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.xml.utils.QName;

public class EventNatures implements MessageConstants {

	public static final String COPYRIGHT = "com.ibm.wsspi.copyright.Copyright.COPYRIGHT_2005_07"; //$NON-NLS-1$

	/**
	 * Keyed by the namespaced string of each descriptor's own QName, and written only inside the
	 * synchronized lookup.
	 */
	private static Map eventNaturesName2EventNatures = new HashMap();

	/**
	 * Cache keyed by component type QName; the fallback instance is never stored, so a failing
	 * kind is retried on every call.
	 */
	private static Map componentKind2EventNatures = new HashMap();
	/**
	 * Resolved during class initialization; null when the class or its createGroup(String) method
	 * cannot be found.
	 */
	private static Method com_ibm_ws_monitoring_scatracker_PMIAgentFactory_createGroup = getCreateStatGroupMethod( "com.ibm.ws.monitoring.scatracker.PMIAgentFactory"); //$NON-NLS-1$
	private static Method com_ibm_ws_monitoring_core_pmi_PMIAgentFactory_createGroup = getCreateStatGroupMethod( "com.ibm.ws.monitoring.core.pmi.PMIAgentFactory"); //$NON-NLS-1$
	
	/**
	 * Looks up the method createGroup(String) of the given class.
	 * @param  pmiAgentFactoryName - class name of the PMIAgentFactory.
	 * @return Method - the createGroup method, or null if it is not available.
	 */
	private static Method getCreateStatGroupMethod( String pmiAgentFactoryName){
		
		Class cl;
		// Any exception, such as a missing class or method, makes this return null.
		try {
			cl = Class.forName( pmiAgentFactoryName); //$NON-NLS-1$ //$NON-NLS-2$
			return cl.getMethod("createGroup", new Class[] {String.class}); //$NON-NLS-1$
		} catch (Exception e) {}
		return null;
	}

	/**
	 * This method will get and return the eventNaturesName2EventNatures values
	 * @return - eventNaturesName2EventNatures(map) values() 
	 */

	public static Collection getEventNatures() {
		// Returns a live view of the map's values, so later registrations show up in it.
		return eventNaturesName2EventNatures.values();
	}

	public static EventNatures getEventNatures(QName qname) {
		try {
			// A null qname throws here and is caught, logged and turned into null; an unknown name
			// also yields null.
			return (EventNatures) eventNaturesName2EventNatures
					.get(qname.toNamespacedString());
		} catch (Exception e) {
			Logger.write("com.ibm.ws.monitoring.core.EventNatures.getEventNatures", e); //$NON-NLS-1$
			return null;
		}
	}

	public static synchronized EventNatures getEventNaturesForComponentType(
			QName componentTypeQName) {

		EventNatures eventNatures = (EventNatures) componentKind2EventNatures
				.get(componentTypeQName);
		if (eventNatures != null)
			return eventNatures;
		try {
			String kind = componentTypeQName.toString();
			EventNaturesSpecType eventNaturesSpec =
						  (EventNaturesSpecType) Loader.kind2EventNatureSpec
								  .get(kind);

			// If Loader still has no spec for the kind, parseEventNatures receives null, fails
			// inside and returns null.
			if (eventNaturesSpec == null) {
				Loader.setEventNatureSpec(kind);
				eventNaturesSpec =
							  (EventNaturesSpecType) Loader.kind2EventNatureSpec
									  .get(kind);
			}
			eventNatures = parseEventNatures(
					eventNaturesSpec,
					componentTypeQName);
			// When parseEventNatures returned null, this call throws, the catch below logs it, and
			// the method falls through to the fallback instance.
			String qname = eventNatures.getqName()
					.toNamespacedString();

			eventNaturesName2EventNatures.put(
					qname,
					eventNatures);
			componentKind2EventNatures.put(
					componentTypeQName,
					eventNatures);
			String sn = eventNatures.getShortName();
			// Runs only on the first successful lookup per kind, since later calls return from the
			// cache.
			createStatsGroup( sn);
			return eventNatures;
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.log(LR.severe(EventNatures.class,
					"getEventNaturesForComponentType", //$NON-NLS-1$
					"eUNEXPECTED_RUNTIME_EXCEPTION", e)); //$NON-NLS-1$
		}
		// Fallback with null qName and short name and empty properties and element kinds.
		return new EventNatures(
				null,
				componentTypeQName,
				null);
	}

	/**
	 * Creates the PMI stats group of the given name through the
	 * matching PMIAgentFactory, if that factory is available.
	 * @param statGroupName name of the group
	 */
	private static void createStatsGroup( String statGroupName){
		
		Object[] args = new Object[] { statGroupName};
		
		try {
			// A group named "sca" in any letter case goes to the scatracker factory and every
			// other name to the core PMI factory. invoke is given a null target, which works only
			// for a static createGroup. Any failure is ignored.
			if ("sca".equalsIgnoreCase(statGroupName)) { //$NON-NLS-1$
				if (com_ibm_ws_monitoring_scatracker_PMIAgentFactory_createGroup == null) return;
				com_ibm_ws_monitoring_scatracker_PMIAgentFactory_createGroup.invoke(null, args);
			}
			else {
				if (com_ibm_ws_monitoring_core_pmi_PMIAgentFactory_createGroup == null) return;
				com_ibm_ws_monitoring_core_pmi_PMIAgentFactory_createGroup.invoke(null, args);
			}
		} catch (Exception e) {
		}
	}
	
	// fields
	private QName qName;
	private QName
			componentKind;
	private Set
			properties;
	private String
			shortName;

	private Map elementKinds;

	private EventNatures(QName qName, QName componentKind, String shortName) {
		this(qName, componentKind, shortName, null, null);
	}

	private EventNatures(QName qName, QName componentKind, String shortName,
			Set properties, Map elementKinds) {
		this.qName = qName;
		this.componentKind = componentKind;
		this.shortName = shortName;
		// Null properties or element kinds become empty immutable collections, so hasProperty,
		// getElementKind and hasFireAllEventNatures need no null checks.
		this.properties = properties == null ? Collections.EMPTY_SET
				: properties;
		this.elementKinds = elementKinds == null ? Collections.EMPTY_MAP
				: elementKinds;
	}

	private QName getqName() {
		return this.qName;
	}

	public QName getComponentKind() {
		return componentKind;
	}

	public String getShortName() {
		return shortName;
	}

	public Set getProperties() {
		return properties;
	}

	/**
	 * Test if this eventNatures have the specified property
	 * 
	 * @param property
	 * @return true if the property is present
	 */
	public boolean hasProperty(String property) {
		return properties.contains(property);
	}

	public ElementKind getElementKind(String type) {
		// An unknown type yields a new non-default ElementKind with no event natures rather than
		// null, and it is not added to the map.
		ElementKind ek = (ElementKind) elementKinds.get(type);
		if (ek == null) {

			ek = new ElementKind(
					type,
					false,
					Collections.EMPTY_MAP);
		}
		return ek;
	}

	public boolean isDigestPayloadSupported() {

		return false;
	}

	private Collection getElementKinds() {
		return this.elementKinds.values();
	}

	/**
	 * True as soon as any element kind reports fire-all; with no element kinds the result is
	 * false.
	 */
	public boolean hasFireAllEventNatures() {

		Iterator iElementKind = this.getElementKinds().iterator();

		while (iElementKind.hasNext()) {

			ElementKind elementKind = (ElementKind) iElementKind.next();

			if (elementKind.isFireAllEventNatures()) {

				return true;
			}
		}

		return false;
	}

	private static EventNatures parseEventNatures(
			EventNaturesSpecType eventNaturesSpec,
			QName componentType) {

		try {
			String name = eventNaturesSpec.getName()
					.toString();
			String targetNamespace = eventNaturesSpec
					.getTargetNamespace();
			// The default survives only if getShortName throws NullPointerException; a null return
			// replaces it with null.
			String shortName = "UNKNOWN"; //default value //$NON-NLS-1$
			try {
				shortName =
						  eventNaturesSpec.getShortName();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			Map elementKinds = new HashMap();
			// Each spec element kind becomes a core ElementKind keyed by its name's string form,
			// mapping each event-nature name to an Event created from all-null arguments. A
			// repeated name overwrites the earlier entry.
			for (Iterator i = eventNaturesSpec.getElementKind()
					.iterator(); i.hasNext();) {
				com.ibm.wbit.cei.model.mes.ElementKind elementkind =
						  (com.ibm.wbit.cei.model.mes.ElementKind) i
								  .next();
				String ekName = elementkind.getName()
						.toString();
				boolean isDefault = elementkind.isDefault();
				Map map = new HashMap();
				for (Iterator j = elementkind.getEventNature()
						.iterator(); j.hasNext();) {
					EventNature eventnature = (EventNature) j
							.next();
					String enName = eventnature.getName()
							.toString();
					map.put(
							enName,
							Event.Factory.create(
									null,
									null,
									null));
				}
				ElementKind ek = new ElementKind(
						ekName,
						isDefault,
						map);
				elementKinds.put(
						ekName,
						ek);
			}
			// The descriptor's own QName pairs the spec's target namespace with its name.
			QName qname = new QName(
					targetNamespace,
					name);
			return new EventNatures(
					qname,
					componentType,
					shortName,
					null,
					elementKinds);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.write(
					"parseEventNatures failed " + componentType, //$NON-NLS-1$
					e);
		}
		// Any failure above is logged and gives null, which the caller turns into its fallback
		// instance.
		return null;
	}
}
