/*
 * Stand-in for the ENOVIA web server: what an object is fetched for.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

public class ENOVTypeMask {
  public static final int READ_MASK = 1;
}
