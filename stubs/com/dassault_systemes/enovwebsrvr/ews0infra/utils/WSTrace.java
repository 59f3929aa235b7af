/*
 * Stand-in for the ENOVIA web server's trace of one method: its lines go to standard error.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTrace {
  private final String _methodName;

  public WSTrace(String methodName) {
    _methodName = methodName;
  }

  public void println(String message) {
    System.err.println(_methodName + ": " + message);
  }

  public void printError(String message) {
    System.err.println(_methodName + ": ERROR " + message);
  }

  public void endMethod() {
  }
}
