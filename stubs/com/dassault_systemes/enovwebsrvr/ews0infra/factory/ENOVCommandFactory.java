/*
 * Stand-in for the ENOVIA web server's command factory: it knows the server's
 * GenericApplyTransitionCmd only.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.vpm.base.util.VpmUtilities;
import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.Attribute;
import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.Node;

import java.util.HashMap;
import java.util.Map;

public class ENOVCommandFactory {
  public static ENOVIClientCommand createClientCommand(String name, ENOVLogonToken logonToken) {
    if (!"GenericApplyTransitionCmd".equals(name))
      throw new IllegalArgumentException("Unknown client command: " + name);
    return new ApplyTransitionCmd(logonToken.getSessionToken());
  }

  /**
   * Applies the gate named transitionName that leaves the current status of the object's
   * lifecycle; a gate leaves the last LifecycleState node before it.
   */
  private static class ApplyTransitionCmd implements ENOVIClientCommand {
    private final Map<String, Object> _parameters = new HashMap<>();
    private final CATSession _session;

    ApplyTransitionCmd(CATSession session) {
      _session = session;
    }

    public void setParameter(String name, Object value) {
      _parameters.put(name, value);
    }

    public boolean execute() {
      ENOVDataObject object = (ENOVDataObject) _parameters.get("object");
      String state = null;
      for (Node node : _session.getLifecycle(object.getLifecycle()).Nodes) {
        if ("LifecycleState".equals(node.Type)) {
          state = node.Name;
        } else if ("LifecycleGate".equals(node.Type)
          && node.Name.equals(_parameters.get("transitionName"))
          && object.getStatus().equals(state)) {
          for (Attribute attr : node.AttributeList) {
            if ("nls_nextstate".equals(attr.Name)) {
              object.setStatus(VpmUtilities.convertAnyToString(attr.Value));
              return true;
            }
          }
        }
      }
      return false;
    }
  }
}
