/*
 * Stand-in for the ENOVIA platform's LCA base utilities: the session's logon token and its objects.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class LCAJDialogUtils {
  /** The session's logon token, null for a null session. */
  public static ENOVLogonToken getLogonToken(CATSession session) {
    return null == session ? null : new ENOVLogonToken(session);
  }

  /** The server's object of that id, null when there is none. */
  public static ENOVIDataObject getDataObject(CATSession session, String objectId, int mask) {
    return session.getObject(objectId);
  }
}
