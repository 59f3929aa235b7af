/*
 * Represents one lifecycle state: its name, its outgoing gates and the grid cell assigned by the
 * graph's layout. Gates attached here also learn this state's name as their previous state.
 */
package com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphsrvr.graph;

import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.Node;

import java.awt.Point;
import java.util.Vector;

public class LCAJLifecycleState {
    /**
	 * Class name constant for trace information
	 */
    private static final String TRACE_NAME =
		"LCAJLifecycleGraphViewer.LCAJLifecycleGraphSrvr.LCAJLifecycleState";
    
    private String _state = null;
    private Vector _gates = new Vector();
    private Vector _gateNames = new Vector();
    /**
     * (-1,-1) marks a state that doLayout has not placed. The transient modifier keeps this field
     * out of Java serialization.
     */
    private transient Point _coordinates = new Point (-1,-1);
    private LCAJLifecycleGraph _graph;

    public
    LCAJLifecycleState (Node stateNode, LCAJLifecycleGraph graph) {
        WSTrace trace = WSTraceMgr.startMethod (TRACE_NAME, "LCAJLifecycleState::LCAJLifecycleState()");       
        _graph = graph;
        _state = stateNode.Name;
        trace.endMethod();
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


    public String getState() {
        return _state;
    }
    
    public Point getCoordinates() {
        return _coordinates;
    }
    
    public LCAJLifecycleGraph getGraph() {
        return _graph;
    }

    public void setCoordinates (Point c) {
        _coordinates = c;
    }

    /**
     * Appends in call order with no duplicate check; doLayout scans gates in this order, which
     * decides the rows their targets get.
     */
    public void addGate (LCAJLifecycleGate gate) {
        if (_gates == null) {
            _gates = new Vector();
        }
        _gates.addElement (gate);
        // Stamps the gate with this state's name, which is how getPrevState on a gate gets its
        // value.
        gate.setPrevState (this._state);
    }
}
