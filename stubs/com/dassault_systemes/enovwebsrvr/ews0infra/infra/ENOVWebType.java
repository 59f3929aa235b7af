/*
 * Stand-in for the ENOVIA web server: an object's type. The stand-in's types configure no
 * commands of their own.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

public class ENOVWebType {
  /** The command configured for that key, null when the type has none. */
  public String getCommandName(String key) {
    return null;
  }
}
