// Stand-in for WebSphere Application Server's com.ibm.websphere.product.xml.component.component: a component's build version.
package com.ibm.websphere.product.xml.component;

public class component {
  private final String buildVersion;

  public component(String buildVersion) { this.buildVersion = buildVersion; }

  public String getBuildVersion() { return buildVersion; }
}
