// Stand-in for WID's BPEL model: a variable declared in a process or scope.
package com.ibm.wbit.bpel;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface BPELVariable extends Variable, ExtensibleElement {
	class Impl extends DynamicEObjectImpl implements BPELVariable {
	}
}
