// Stand-in for the EMF support of WID's models: builds a model's classes and reads its XML files into EMF objects.
package com.ibm.wbit.model.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.FeatureNotFoundException;
import org.eclipse.emf.ecore.xmi.IllegalValueException;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A model file: its first class is the root; an element is the contained object of the feature that it names,
 * an attribute sets the attribute that it names, or creates the single contained object named by it (wpc:id, faultVariable).
 * Strict models reject what they don't know; the others read through unknown elements and ignore their attributes.
 */
public class ModelResource extends ResourceImpl {

	/** Creates the object of a class from its interface's nested Impl class, or a dynamic one. */
	public static class Factory extends EFactoryImpl {
		public EObject create(EClass c) {
			try {
				DynamicEObjectImpl o = (DynamicEObjectImpl) Class.forName(c.getInstanceClassName() + "$Impl").getDeclaredConstructor().newInstance();
				o.eSetClass(c);
				return o;
			} catch (Exception e) {
				return new DynamicEObjectImpl(c);
			}
		}
	}

	public static EClass cls(EClass c, String name, Class<?> type, String attributes) {
		c.setName(name);
		c.setInstanceClass(type);
		for (String a : attributes.split(" "))
			if (a.length() > 0)
				attr(c, a, EcorePackage.Literals.ESTRING);
		return c;
	}

	public static EAttribute attr(EClass c, String name, EClassifier type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		c.getEStructuralFeatures().add(a);
		return a;
	}

	public static EReference ref(EClass c, String name, EClass type, boolean many) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(true);
		r.setUpperBound(many ? -1 : 1);
		c.getEStructuralFeatures().add(r);
		return r;
	}

	/** The value of the named feature of an object. */
	public static Object get(EObject o, String feature) {
		return o.eGet(o.eClass().getEStructuralFeature(feature));
	}

	/** The value of the named single feature of an object, as a list. */
	public static EList list(EObject o, String feature) {
		Object value = get(o, feature);
		return value == null ? ECollections.EMPTY_ELIST : ECollections.singletonEList(value);
	}

	private final EClass rootClass;
	private final boolean strict;
	private final Map lines = new HashMap();

	public ModelResource(URI uri, EClass rootClass, boolean strict) {
		super(uri);
		this.rootClass = rootClass;
		this.strict = strict;
	}

	public int getLineNumber(EObject o) {
		Integer line = (Integer) lines.get(o);
		return line == null ? 0 : line.intValue();
	}

	protected void doLoad(InputStream in, Map options) throws IOException {
		lines.clear();
		final EObject root = EcoreUtil.create(rootClass);
		getContents().add(root);
		final Deque<EObject> open = new ArrayDeque<EObject>();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, new DefaultHandler() {
				Locator locator;

				public void setDocumentLocator(Locator l) {
					locator = l;
				}

				public void startElement(String ns, String name, String qName, Attributes atts) throws SAXException {
					EObject parent = open.isEmpty() ? root : open.peek();
					EStructuralFeature f = parent.eClass().getEStructuralFeature(name);
					EObject o = f instanceof EReference ? add(parent, (EReference) f) : open.isEmpty() ? root : null;
					open.push(o == null ? parent : o);
					if (o == null) {
						if (strict)
							throw new SAXException(new FeatureNotFoundException(name, parent, uri.toString(), locator.getLineNumber(), locator.getColumnNumber()));
						return;
					}
					lines.put(o, Integer.valueOf(locator.getLineNumber()));
					for (int i = 0; i < atts.getLength(); i++) {
						String a = atts.getLocalName(i);
						f = o.eClass().getEStructuralFeature(a);
						if (f instanceof EReference && !f.isMany()) {
							EObject v = add(o, (EReference) f);
							v.eSet((EStructuralFeature) v.eClass().getEAllAttributes().get(0), atts.getValue(i));
						} else if (f instanceof EAttribute) {
							try {
								o.eSet(f, EcoreUtil.createFromString((EDataType) f.getEType(), atts.getValue(i)));
							} catch (RuntimeException e) {
								throw new SAXException(new IllegalValueException(o, f, atts.getValue(i), e, uri.toString(), locator.getLineNumber(), locator.getColumnNumber()));
							}
						} else if (strict && !XMLResource.XSI_URI.equals(atts.getURI(i))) {
							throw new SAXException(new FeatureNotFoundException(a, o, uri.toString(), locator.getLineNumber(), locator.getColumnNumber()));
						}
					}
				}

				public void endElement(String ns, String name, String qName) {
					open.pop();
				}
			});
		} catch (SAXException e) {
			throw new IOWrappedException(e.getException() != null ? e.getException() : e);
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new IOWrappedException(e);
		}
	}

	private static EObject add(EObject parent, EReference r) {
		EObject o = EcoreUtil.create(r.getEReferenceType());
		if (r.isMany())
			((List) parent.eGet(r)).add(o);
		else
			parent.eSet(r, o);
		return o;
	}
}
