/*
 * Stand-in for the ENOVIA web server: the logged-in user's logon token.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.catjsystem.CATSession;

import java.util.Locale;

public class ENOVLogonToken {
  private final CATSession _session;

  public ENOVLogonToken(CATSession session) {
    _session = session;
  }

  public Locale getLocale() {
    return Locale.getDefault();
  }

  /** The session that the VPM server's commands run in. */
  public CATSession getSessionToken() {
    return _session;
  }
}
