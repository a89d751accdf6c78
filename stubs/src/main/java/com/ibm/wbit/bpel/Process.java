// Stand-in for WID's BPEL model: a business process.
package com.ibm.wbit.bpel;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface Process extends ExtensibleElement {
	class Impl extends DynamicEObjectImpl implements Process {
	}
}
