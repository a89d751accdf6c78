// Stand-in for the WPS monitoring runtime's element kind: a kind of monitored element and its events by nature.
package com.ibm.ws.monitoring.core;

import com.ibm.wsspi.monitoring.metadata.Event;

import java.util.Map;

public class ElementKind {
	private final String name;
	private final boolean fireAllEventNatures;
	private final Map eventNatures;

	public ElementKind(String name, boolean fireAllEventNatures, Map eventNatures) {
		this.name = name;
		this.fireAllEventNatures = fireAllEventNatures;
		this.eventNatures = eventNatures;
	}

	public String getName() {
		return name;
	}

	public boolean isFireAllEventNatures() {
		return fireAllEventNatures;
	}

	public Map getEventNatures() {
		return eventNatures;
	}

	public Event getEvent(String nature) {
		return (Event) eventNatures.get(nature);
	}
}
