/*
 * Stand-in for the ENOVIA web server: an object of the stand-in server, with its lifecycle's
 * name and its current status.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class ENOVDataObject implements ENOVIDataObject {
  private static final ENOVWebType WEB_TYPE = new ENOVWebType();

  private final String _lifecycle;
  private String _status;

  public ENOVDataObject(String lifecycle, String status) {
    _lifecycle = lifecycle;
    _status = status;
  }

  public ENOVWebType getWebType() {
    return WEB_TYPE;
  }

  public String getLifecycle() {
    return _lifecycle;
  }

  public String getStatus() {
    return _status;
  }

  public void setStatus(String status) {
    _status = status;
  }
}
