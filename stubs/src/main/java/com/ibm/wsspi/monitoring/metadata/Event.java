// Stand-in for the WPS monitoring runtime's event metadata: an event that an element kind can fire.
package com.ibm.wsspi.monitoring.metadata;

public interface Event {
	class Factory {
		public static Event create(String name, String elementKind, Object payload) {
			return new Event() {
			};
		}
	}
}
