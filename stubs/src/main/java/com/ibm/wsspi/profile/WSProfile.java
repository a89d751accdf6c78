// Stand-in for WebSphere Application Server's com.ibm.wsspi.profile.WSProfile: the profiles of <was.install.root>/properties/profileRegistry.xml.
package com.ibm.wsspi.profile;

import com.ibm.wsspi.profile.registry.Profile;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WSProfile {
  /** The registry's profiles; a relative path is taken from was.install.root. */
  static List<Profile> profiles() throws WSProfileException {
    String root = System.getProperty("was.install.root");
    List<Profile> profiles = new ArrayList<>();
    try {
      NodeList l = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new File(root, "properties/profileRegistry.xml")).getElementsByTagName("profile");
      for (int i = 0; i < l.getLength(); i++) {
        Element p = (Element) l.item(i);
        File path = new File(p.getAttribute("path"));
        NodeList a = p.getElementsByTagName("augmentor");
        List<WSProfileTemplate> augmentors = new ArrayList<>();
        for (int j = 0; j < a.getLength(); j++)
          augmentors.add(new WSProfileTemplate(new File(((Element) a.item(j)).getAttribute("template"))));
        profiles.add(new Profile(p.getAttribute("name"), path.isAbsolute() ? path : new File(root, path.getPath()), augmentors));
      }
    } catch (Exception e) {
      throw new WSProfileException(e);
    }
    return profiles;
  }

  public static List<String> listProfileNames() throws WSProfileException {
    List<String> names = new ArrayList<>();
    for (Profile p : profiles()) names.add(p.getName());
    return names;
  }

  public static Profile getProfile(String name) throws WSProfileException {
    for (Profile p : profiles()) if (p.getName().equals(name)) return p;
    return null;
  }
}
