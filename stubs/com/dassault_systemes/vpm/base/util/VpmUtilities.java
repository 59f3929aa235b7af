/*
 * Stand-in for the VPM server's utilities.
 */
package com.dassault_systemes.vpm.base.util;

public class VpmUtilities {
  /** An attribute's value as a string, null for none. */
  public static String convertAnyToString(Object value) {
    return null == value ? null : value.toString();
  }
}
