// Stand-in for WebSphere Application Server's com.ibm.websphere.product.WASProduct: the components of a version folder's *.component files.
package com.ibm.websphere.product;

import com.ibm.websphere.product.xml.component.component;
import java.io.File;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;

public class WASProduct {
  private final File dir;

  public WASProduct(String versionDir) { dir = new File(versionDir); }

  /** The component whose name attribute is name, or null. */
  public component getComponentByName(String name) throws Exception {
    File[] files = dir.listFiles((d, n) -> n.endsWith(".component"));
    for (File f : files == null ? new File[0] : files) {
      Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
      if (name.equals(e.getAttribute("name"))) return new component(e.getAttribute("build-version"));
    }
    return null;
  }
}
