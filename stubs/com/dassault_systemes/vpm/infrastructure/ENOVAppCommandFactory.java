/*
 * Stand-in for the VPM server's command factory: it knows EDL_GetLifecycleInstance only.
 */
package com.dassault_systemes.vpm.infrastructure;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.XNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ENOVAppCommandFactory {
  public static ENOVIAppCommand createCommand(String name, CATSession sessionToken) {
    if (!"EDL_GetLifecycleInstance".equals(name))
      throw new IllegalArgumentException("Unknown VPM command: " + name);
    return new GetLifecycleInstanceCmd(sessionToken);
  }

  /** Answers in result "result" the server's lifecycle for each name in parameter "Param0" that it knows. */
  private static class GetLifecycleInstanceCmd implements ENOVIAppCommand {
    private final Map<String, XNode[]> _parameters = new HashMap<>();
    private final Map<String, XNode[]> _results = new HashMap<>();
    private final CATSession _session;

    GetLifecycleInstanceCmd(CATSession session) {
      _session = session;
    }

    public void setXNodeSeqParameter(String name, XNode[] value) {
      _parameters.put(name, value);
    }

    public void execute() {
      List<XNode> lifecycles = new ArrayList<>();
      XNode[] names = _parameters.get("Param0");
      for (int i = 0; null != names && i < names.length; i++) {
        XNode lifecycle = _session.getLifecycle(names[i].Name);
        if (null != lifecycle)
          lifecycles.add(lifecycle);
      }
      _results.put("result", lifecycles.toArray(new XNode[0]));
    }

    public XNode[] getXNodeSeqResult(String name) {
      return _results.get(name);
    }
  }
}
