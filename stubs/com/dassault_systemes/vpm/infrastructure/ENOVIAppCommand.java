/*
 * Stand-in for the VPM server: a command run on the server.
 */
package com.dassault_systemes.vpm.infrastructure;

import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.XNode;

public interface ENOVIAppCommand {
  void setXNodeSeqParameter(String name, XNode[] value);

  void execute();

  XNode[] getXNodeSeqResult(String name);
}
