/*
 * Stand-in for the VPM server's types: a named, typed node with its attributes.
 */
package com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes;

public class Node {
  public String Name;
  public String Type;
  public Attribute[] AttributeList;

  public Node(String name, String type, Attribute[] attributeList) {
    Name = name;
    Type = type;
    AttributeList = attributeList;
  }
}
