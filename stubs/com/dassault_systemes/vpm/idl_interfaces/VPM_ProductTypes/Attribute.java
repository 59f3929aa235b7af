/*
 * Stand-in for the VPM server's types: a node's attribute.
 */
package com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes;

public class Attribute {
  public String Name;
  public Object Value;

  public Attribute(String name, Object value) {
    Name = name;
    Value = value;
  }
}
