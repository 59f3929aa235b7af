/*
 * Drives the status-change handler against the sample server file stubs/vpm.xml, where object
 * PRT-001 starts at "In Work", and checks both the boolean it answers and the status the session
 * keeps afterwards. Each test opens its own session, because a transition changes the object in
 * that session's memory.
 */
package com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphsrvr.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dassault_systemes.catjsystem.CATSession;

import org.junit.jupiter.api.Test;

class LCAJLCycleChgStatusHandlerTest {
  @Test
  void appliesATransitionLeavingTheCurrentStatusOnce() throws Exception {
    CATSession session = new CATSession("stubs/vpm.xml") ;
    LCAJLCycleChgStatusHandler handler = new LCAJLCycleChgStatusHandler() ;
    assertTrue(handler.execute(session, "PRT-001", "Submit", "ready for review")) ;
    assertEquals("In Review", session.getObject("PRT-001").getStatus()) ;
    // Once the object is at "In Review", "Submit" no longer leaves its current status, so a second
    // call must answer false and change nothing.
    assertFalse(handler.execute(session, "PRT-001", "Submit", null)) ;
    assertEquals("In Review", session.getObject("PRT-001").getStatus()) ;
  }

  @Test
  void answersFalseForAGateOfAnotherStatusOrAnUnknownObject() throws Exception {
    CATSession session = new CATSession("stubs/vpm.xml") ;
    LCAJLCycleChgStatusHandler handler = new LCAJLCycleChgStatusHandler() ;
    assertFalse(handler.execute(session, "PRT-001", "Approve", null)) ;
    assertEquals("In Work", session.getObject("PRT-001").getStatus()) ;
    // Neither an id the file lacks nor a null id may throw; both must answer false.
    assertFalse(handler.execute(session, "PRT-999", "Submit", null)) ;
    assertFalse(handler.execute(session, null, "Submit", null)) ;
  }
}
