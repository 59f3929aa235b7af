/*
 * Stand-in for the ENOVIA platform: the logged-in user's session. It is opened on a stand-in
 * server data file (README) and holds that server's lifecycles and objects in memory, so that
 * what a command changes lasts for the session.
 */
package com.dassault_systemes.catjsystem;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVDataObject;
import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.Attribute;
import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.Node;
import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.XNode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CATSession {
  private final Map<String, XNode> _lifecycles = new HashMap<>();
  private final Map<String, ENOVDataObject> _objects = new HashMap<>();

  public CATSession(String dataFile) throws Exception {
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new File(dataFile)).getDocumentElement();

    NodeList xNodeElems = root.getElementsByTagName("XNode");
    for (int i = 0; i < xNodeElems.getLength(); i++) {
      Element xNodeElem = (Element) xNodeElems.item(i);
      NodeList nodeElems = xNodeElem.getElementsByTagName("Node");
      Node[] nodes = new Node[nodeElems.getLength()];
      for (int j = 0; j < nodes.length; j++) {
        Element nodeElem = (Element) nodeElems.item(j);
        NodeList attrElems = nodeElem.getElementsByTagName("Attribute");
        Attribute[] attrs = new Attribute[attrElems.getLength()];
        for (int k = 0; k < attrs.length; k++) {
          Element attrElem = (Element) attrElems.item(k);
          attrs[k] = new Attribute(attrElem.getAttribute("Name"), attrElem.getAttribute("Value"));
        }
        nodes[j] = new Node(nodeElem.getAttribute("Name"), nodeElem.getAttribute("Type"), attrs);
      }
      String name = xNodeElem.getAttribute("Name");
      _lifecycles.put(name, new XNode(name, xNodeElem.getAttribute("Type"), nodes));
    }

    NodeList objectElems = root.getElementsByTagName("Object");
    for (int i = 0; i < objectElems.getLength(); i++) {
      Element objectElem = (Element) objectElems.item(i);
      _objects.put(
        objectElem.getAttribute("Id"),
        new ENOVDataObject(objectElem.getAttribute("Lifecycle"), objectElem.getAttribute("Status")));
    }
  }

  /** The server's lifecycle of that name, null when there is none. */
  public XNode getLifecycle(String name) {
    return _lifecycles.get(name);
  }

  /** The server's object of that id, null when there is none. */
  public ENOVDataObject getObject(String objectId) {
    return _objects.get(objectId);
  }
}
