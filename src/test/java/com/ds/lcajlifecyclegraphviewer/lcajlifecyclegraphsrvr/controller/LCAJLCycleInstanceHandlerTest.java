/*
 * Renders the sample lifecycle "ECO" at status "In Work" to graph XML once and parses it with the
 * JDK's DOM parser. The tests then check the state and transition elements by their id attribute,
 * the position and flags in their nested property elements, and the display names. One build
 * serves every test because they only read the shared maps.
 */
package com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphsrvr.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dassault_systemes.catjsystem.CATSession;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class LCAJLCycleInstanceHandlerTest {
  private static Map<String, Element> _states ;
  private static Map<String, Element> _transitions ;

  /** The graph of the sample lifecycle at status "In Work", its elements by id. */
  @BeforeAll
  static void buildGraph() throws Exception {
    String xml = new LCAJLCycleInstanceHandler().execute(new CATSession("stubs/vpm.xml"), "In Work", "ECO") ;
    Element sdm = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement() ;
    _states = byId(sdm.getElementsByTagName("state")) ;
    _transitions = byId(sdm.getElementsByTagName("transition")) ;
  }

  @Test
  void graphHasEachStateAtItsPlaceAndEachTransitionOnce() {
    // States are expected 150 apart per column and per row. In Review, Released and Obsolete step
    // along row 0, while Cancelled, the second target of a gate from In Review, sits below
    // Released at y 150; only the state shown for status "In Work" is current.
    assertEquals(5, _states.size()) ;
    assertState("Work in progress", "0.0", "0.0", "yes") ;
    assertState("In Review", "150.0", "0.0", "no") ;
    assertState("Released", "300.0", "0.0", "no") ;
    assertState("Cancelled", "300.0", "150.0", "no") ;
    assertState("Obsolete", "450.0", "0.0", "no") ;

    assertEquals(5, _transitions.size()) ;
    // Ids are the shown name plus a running index from 0, as in "Send back for rework4". Only
    // Submit and the Rework loop leave the current state, so only they are outgoing.
    assertTransition("Submit0", "Submit", "Work in progress", "In Review", "yes") ;
    assertTransition("Rework1", "Rework", "Work in progress", "Work in progress", "yes") ;
    assertTransition("Approve2", "Approve", "In Review", "Released", "no") ;
    assertTransition("Cancel3", "Cancel", "In Review", "Cancelled", "no") ;
    assertTransition("Send back for rework4", "Send Back", "In Review", "Work in progress", "no") ;
  }

  @Test
  void namesAreLocalizedByTheirKeyWithoutWhiteSpace() {
    assertEquals("Work in progress", property(_states.get("Work in progress"), "name")) ;
    assertEquals("In Review", property(_states.get("In Review"), "name")) ;
    Element sendBack = _transitions.get("Send back for rework4") ;
    // The tooltip carries the displayed name, while transitionName keeps the gate's own name, so
    // the two differ for Send Back.
    assertEquals("Send back for rework", sendBack.getAttribute("tooltip")) ;
    assertEquals("Send Back", sendBack.getAttribute("transitionName")) ;
    assertEquals("Approve", _transitions.get("Approve2").getAttribute("tooltip")) ;
  }

  @Test
  void answersNullForAnEmptyOrUnknownLifecycle() throws Exception {
    CATSession session = new CATSession("stubs/vpm.xml") ;
    // An empty lifecycle name and one the file lacks must both give null rather than an empty
    // graph.
    assertNull(new LCAJLCycleInstanceHandler().execute(session, "In Work", "")) ;
    assertNull(new LCAJLCycleInstanceHandler().execute(session, "In Work", "Unknown")) ;
  }

  private static void assertState(String id, String x, String y, String isCurrentStatus) {
    Element state = _states.get(id) ;
    assertEquals(x, property(state, "x"), id) ;
    assertEquals(y, property(state, "y"), id) ;
    assertEquals(isCurrentStatus, property(state, "isCurrentStatus"), id) ;
  }

  private static void assertTransition(String id, String name, String from, String to, String isOutGoing) {
    Element transition = _transitions.get(id) ;
    assertEquals(name, transition.getAttribute("transitionName"), id) ;
    assertEquals(from, transition.getAttribute("from"), id) ;
    assertEquals(to, transition.getAttribute("to"), id) ;
    assertEquals(isOutGoing, property(transition, "isOutGoing"), id) ;
  }

  private static Map<String, Element> byId(NodeList elems) {
    Map<String, Element> result = new HashMap<>() ;
    for (int i = 0; i < elems.getLength(); i++) {
      Element elem = (Element) elems.item(i) ;
      // Map.put answers the element already stored under that id, so a duplicate id fails at once
      // with the id in the message.
      assertNull(result.put(elem.getAttribute("id"), elem), "twice: " + elem.getAttribute("id")) ;
    }
    return result ;
  }

  private static String property(Element elem, String name) {
    // getElementsByTagName searches all descendants, not only children, and the first property of
    // that name wins; a missing one gives null, which fails the equality checks.
    NodeList props = elem.getElementsByTagName("property") ;
    for (int i = 0; i < props.getLength(); i++) {
      Element prop = (Element) props.item(i) ;
      if (prop.getAttribute("name").equals(name))
        return prop.getTextContent() ;
    }
    return null ;
  }
}
