/*
 * Stand-in for the ENOVIA web server: a command run for a client.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIClientCommand {
  void setParameter(String name, Object value);

  boolean execute();
}
