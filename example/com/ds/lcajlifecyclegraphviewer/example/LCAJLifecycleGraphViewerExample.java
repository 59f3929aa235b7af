package com.ds.lcajlifecyclegraphviewer.example;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVDataObject;
import com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphsrvr.controller.LCAJLCycleChgStatusHandler;
import com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphsrvr.controller.LCAJLCycleInstanceHandler;

/**
 * Plays the ENOVIA web server's part: opens a session on a stand-in server data file,
 * applies a transition to an object when one is given, then prints the graph XML of
 * the object's lifecycle at its current status.
 */
public class LCAJLifecycleGraphViewerExample {
  public static void main(String[] args) throws Exception {
    // Only the data file and object id are required; a description is read only after a transition
    // name.
    if (args.length < 2) {
      System.err.println("Usage: LCAJLifecycleGraphViewerExample <data file> <object id> [<transition name> [<transition description>]]");
      return;
    }
    CATSession session = new CATSession(args[0]);
    String objectId = args[1];
    ENOVDataObject object = session.getObject(objectId);
    // An unknown id stops here, before any transition is tried or any graph is built.
    if (null == object) {
      System.out.println("Unknown object id: " + objectId);
      return;
    }

    if (args.length > 2) {
      // A transition without a description passes null.
      String transitionDesc = args.length > 3 ? args[3] : null;
      boolean changed =
        new LCAJLCycleChgStatusHandler().execute(session, objectId, args[2], transitionDesc);
      System.out.println("transition " + args[2] + ": " + changed);
    }

    // The status is read after the transition step, so the graph marks the status the object has
    // once the transition has been applied.
    System.out.println(
      new LCAJLCycleInstanceHandler().execute(session, object.getStatus(), object.getLifecycle()));
  }
}
