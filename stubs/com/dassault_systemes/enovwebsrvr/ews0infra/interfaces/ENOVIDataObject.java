/*
 * Stand-in for the ENOVIA web server: an object of the server.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;

public interface ENOVIDataObject {
  ENOVWebType getWebType();
}
