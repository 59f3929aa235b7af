/*
 * Builds small lifecycles from LifecycleState nodes and LifecycleGate nodes, lays them out and
 * checks each state's coordinates as a Point of column and row. A gate's nls_nextstate attribute
 * names the state it leads to. In each sequence a gate follows the state it leaves.
 */
package com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphsrvr.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.Attribute;
import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.Node;
import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.XNode;

import java.awt.Point;

import org.junit.jupiter.api.Test;

class LCAJLifecycleGraphTest {
  @Test
  void twoGatesOutOfOneStatePutTheirStatesInOneColumnOnTwoRows() {
    LCAJLifecycleGraph graph = laidOut(state("A"), gate("g1", "B"), gate("g2", "C"), state("B"), state("C")) ;
    assertEquals(new Point(1, 0), graph.getStateByName("B").getCoordinates()) ;
    assertEquals(new Point(1, 1), graph.getStateByName("C").getCoordinates()) ;
    // A second layout must not add the gates again, so the count stays 2.
    graph.doLayout() ;
    assertEquals(2, graph.getGatesNum()) ;
  }

  @Test
  void aStateThatNoGateReachesGetsTheNextColumn() {
    LCAJLifecycleGraph graph = laidOut(state("A"), gate("g", "B"), state("B"), state("C")) ;
    assertEquals(new Point(1, 0), graph.getStateByName("B").getCoordinates()) ;
    assertEquals(new Point(2, 0), graph.getStateByName("C").getCoordinates()) ;
  }

  @Test
  void aGateBackToItsOwnStateMovesNothing() {
    // Both loops lead back to the state they leave. A keeps column 0, and B still takes column 1
    // from gate g.
    LCAJLifecycleGraph graph = laidOut(state("A"), gate("loop", "A"), gate("g", "B"), state("B"), gate("loop", "B")) ;
    assertEquals(new Point(0, 0), graph.getStateByName("A").getCoordinates()) ;
    assertEquals(new Point(1, 0), graph.getStateByName("B").getCoordinates()) ;
  }

  @Test
  void aNodeOfAnUnknownTypeIsPassedOver() {
    // The Comment node between A and its gate neither counts as a state nor breaks the gate's link
    // to A.
    LCAJLifecycleGraph graph = laidOut(state("A"), new Node("note", "Comment", new Attribute[0]), gate("g", "B"), state("B")) ;
    assertEquals(2, graph.getStatesNum()) ;
    assertEquals("A", graph.getNthGate(0).getPrevState()) ;
    assertEquals(new Point(1, 0), graph.getStateByName("B").getCoordinates()) ;
  }

  private static LCAJLifecycleGraph laidOut(Node... nodes) {
    LCAJLifecycleGraph graph = new LCAJLifecycleGraph(new XNode("L", "LifecycleGraph", nodes)) ;
    graph.doLayout() ;
    return graph ;
  }

  private static Node state(String name) {
    return new Node(name, "LifecycleState", new Attribute[0]) ;
  }

  private static Node gate(String name, String nextState) {
    return new Node(name, "LifecycleGate", new Attribute[] {new Attribute("nls_nextstate", nextState)}) ;
  }
}
