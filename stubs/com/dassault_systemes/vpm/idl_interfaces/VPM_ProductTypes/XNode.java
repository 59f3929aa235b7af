/*
 * Stand-in for the VPM server's types: a named, typed sequence of nodes, such as a lifecycle.
 */
package com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes;

public class XNode {
  public String Name;
  public String Type;
  public Node[] Nodes;

  public XNode(String name, String type, Node[] nodes) {
    Name = name;
    Type = type;
    Nodes = nodes;
  }
}
