/*
 * Builds a lifecycle graph from an XNode's child nodes and then assigns each state a grid cell.
 * The constructor reads children in order. Each LifecycleState node becomes a state, and each
 * LifecycleGate node becomes a gate attached both to the most recently read state and to the
 * graph's gate list. doLayout, run after construction, walks outward from the first state and
 * places the states it reaches through gates in successive columns, recording how many rows and
 * columns the grid uses. States are looked up by index or by name, and gates by index.
 */
package com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphsrvr.graph;

import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.Node;
import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.XNode;

import java.awt.Point;
import java.util.Vector;

/**
 * This is the LifeCycle graph representation class in the LCAJLifecycleGraphViewer.
 *
 */
public class LCAJLifecycleGraph {

	/**
	 * Class name constant for trace information
	 */
	private static final String TRACE_NAME =
		"LCAJLifecycleGraphViewer.LCAJLifecycleGraphSrvr.LCAJLifecycleGraph";

	private String _name;
	private String _type;
	/**
	 * Kept in read order; the element at index 0 is where doLayout starts.
	 */
	private Vector _states = new Vector();
	private Vector _gates = new Vector();
	/**
	 * Set only by doLayout and zero until it runs.
	 */
	private int _colNum = 0;
	private int _rowNum = 0;
   
    /**
     * Constructor for LifeCycleGraph class, which create a whole life cycle
     * graph repre object based on the XNode
     */
   public
   LCAJLifecycleGraph (XNode graphNode) {
       WSTrace trace = WSTraceMgr.startMethod (TRACE_NAME, "LCAJLifecycleGraph::LCAJLifecycleGraph()");       

       try {
           LCAJLifecycleState currState =  null;	   
           LCAJLifecycleGate currGate =  null;	   

           // If the root or its child array is null, the graph stays empty and unnamed.
           if (null != graphNode && null != graphNode.Nodes) {
               _name = graphNode.Name;

               int nodesSize = graphNode.Nodes.length;
	           for (int j=0; j < nodesSize; j++) {
                   // extract node
                   Node currNode = graphNode.Nodes[j];
                   if (null != currNode) {
                       String nodeName = currNode.Name;
                       String nodeType = currNode.Type;
        
                       if (null == nodeType) {
                           trace.println ("LCAJLifecycleGraph nodeType is null");
                       } else if (nodeType.equals ("LifecycleState")) {
                           trace.println ("Processing a LCAJLifecycleState.");
                           currState =  new LCAJLifecycleState (currNode, this);
                           addState (currState);
                       } else if (nodeType.equals ("LifecycleGate")) {
                           trace.println ("Processing a LCAJLifecycleGate.");
                           currGate = new LCAJLifecycleGate (currNode, this);
                           // A gate belongs to the last state read before it, so the input must
                           // list each state ahead of its gates.
                           currState.addGate (currGate);
                           addGate (currGate);
                       } else {
                           trace.println ("LCAJLifecycleGraph Unknown node type received: " + nodeType);
                       }
                    }
                }
           } else {
               trace.println ("LCAJLifecycleGraph rootNode is null");
           }
        }
        catch (RuntimeException runE) {
            runE.printStackTrace();
        } finally {
          trace.endMethod();
        }
    }

    /**
     * Each pass of the outer loop fills one column: x grows by one per pass and y restarts at 0.
     * Example: A has gates to B and C, and B has a gate to D. Pass 1 puts B at (1,0) and C at
     * (1,1). Pass 2 scans A, B and C, skips the already seen B and C, and puts D at (2,0). The
     * result is _colNum 3 and _rowNum 2.
     */
    public void doLayout() {
        WSTrace trace = WSTraceMgr.startMethod (TRACE_NAME, "LCAJLifecycleGraph::doLayout()");       
        
        int x_coord = 0;
        int y_coord = 0;
        LCAJLifecycleState currState;
        LCAJLifecycleState firstState = null;
        LCAJLifecycleState nextState = null;
        LCAJLifecycleGate currGate;
        Vector seenStates = new Vector();
        int rowCounter = 0;

        firstState = getNthState (0);
       
        if (firstState != null) {
            firstState.setCoordinates (new Point (0, 0));
            x_coord = 0;
            
            seenStates.addElement (firstState);
            _rowNum = 1;
         
            // Passes continue until the seen list is as long as the state list.
            while (seenStates.size() < getStatesNum()) {
                x_coord++;
                y_coord = 0;
                
                boolean processedNextState = false;
                // The size is fixed before the scan, so states placed during this pass are scanned
                // only in the next pass; this keeps each pass to one column.
                int currSeenStatesNum = seenStates.size();
                for (int k=0; k<currSeenStatesNum; k++) {
                    currState = (LCAJLifecycleState)seenStates.elementAt (k);
                    for (int i=0; currState != null && i < currState.getGatesNum(); i++) {
                        currGate = currState.getNthGate (i);
                        if ( currGate != null ) { 
                            // Targets are matched by state name. A gate whose name matches no
                            // state gives null and places nothing.
                            nextState = getStateByName (currGate.getNextState());
                                                       
                            // disregard the "circle" gates here
                            if (nextState != currState) {
                                // addGate ignores gates already listed, so gates added by the
                                // constructor are not duplicated.
                                addGate (currGate);
                            }
                            
                            // if there is next state and it was not seen add it
                            if (nextState != null && !seenStates.contains (nextState)) {
                                nextState.setCoordinates (new Point (x_coord, y_coord));
                                seenStates.addElement (nextState);
                                y_coord++;
                                processedNextState = true;
                            }
                       }
                    }
                }
                
                // y_coord now counts the states placed in this column, so the tallest column sets
                // the row count.
                if (_rowNum < y_coord) {
                    _rowNum = y_coord;
                }
                
                // When no gate reaches a new state, the first unseen state in list order takes
                // this column at row 0, because y_coord was never raised.
                if (processedNextState == false) {
                    // there might be states that are not connected 
                    // so find one that we have not seen and add it
                    for (int statesInitCount=0; statesInitCount < getStatesNum(); statesInitCount++) {
                        LCAJLifecycleState unseenState = getNthState (statesInitCount);
                        if (unseenState != null && !seenStates.contains(unseenState)) {

                            unseenState.setCoordinates (new Point (x_coord, y_coord));
                            seenStates.addElement (unseenState);
                            break;
                        }
                    }
                }
            }
       }
       // x_coord is the last column used. With one state, or with none, the loop never runs and
       // this gives 1; with no states _rowNum also stays 0.
       _colNum = x_coord + 1;
       trace.endMethod();
    }
    
    public int getStatesNum() {
        int result = 0;
        if (_states != null) {
            result = _states.size();
        }
        return result;
    }
    
    public LCAJLifecycleState getNthState(int idx) {
        LCAJLifecycleState result = null;
        // An index at or past the end gives null rather than an exception.
        if (_states != null && _states.size() > idx) {
            result = (LCAJLifecycleState) _states.elementAt(idx); 
        }
        return result;
    }

    public int getGatesNum() {
        int result = 0;
        if (_gates != null) {
            result = _gates.size();
        }
        return result;
    }
    
    public LCAJLifecycleGate getNthGate(int idx) {
        LCAJLifecycleGate result = null;
        if (_gates != null && _gates.size() > idx) {
            result = (LCAJLifecycleGate) _gates.elementAt(idx); 
        }
        return result;
    }

    public void addState (LCAJLifecycleState state) {
        _states.addElement (state);
    }
    
    public void addGate (LCAJLifecycleGate gate) {
        // contains compares with equals, which LCAJLifecycleGate does not override, so each gate
        // object is stored once.
        if (!_gates.contains (gate)) {
            _gates.addElement (gate);
        }
    }

    /**
     * Linear search that returns the first state whose name equals nm, or null when none does.
     */
    public LCAJLifecycleState getStateByName (String nm) {
        LCAJLifecycleState result = null;
        int index = 0;
        while (_states != null && _states.size() > index) {
            LCAJLifecycleState currState = (LCAJLifecycleState) _states.elementAt (index);
            if (currState.getState().equals (nm)) {
                result = currState;
                break;
            }
                index++;
        }
        return result;
    }
}
