/*
 * Holds one transition of a lifecycle graph. The state and terminal it leads to are read from the
 * node's attributes when it is built. The state it leaves from is set later, when a state attaches
 * the gate. setGraph also registers the gate in the new graph's gate list.
 */
package com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphsrvr.graph;

import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.vpm.base.util.VpmUtilities;
import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.Node;

public class LCAJLifecycleGate {
    /**
	 * Class name constant for trace information
	 */
    private static final String TRACE_NAME =
		"LCAJLifecycleGraphViewer.LCAJLifecycleGraphSrvr.LCAJLifecycleGate";
    
    /**
     * Filled from the "nls_nextstate" attribute and stays null if that attribute is absent. The
     * graph's layout looks up the target state by this exact name.
     */
    private String _next_state = null;
    private String _next_terminal = null;
    private String _terminal;

    private LCAJLifecycleGraph _graph;
    
    // state this gate leaves from
    private String _prev_state = null;
    
    public
    LCAJLifecycleGate (Node gateNode, LCAJLifecycleGraph graph) {
        WSTrace trace = WSTraceMgr.startMethod (TRACE_NAME, "LCAJLifecycleGate::LCAJLifecycleGate()");       

        _graph = graph;
        // The terminal starts as the node's own name; only the next state and next terminal come
        // from the attributes.
        _terminal = gateNode.Name;

        if (null != gateNode) {
            int size = gateNode.AttributeList.length;
            for(int i=0; i < size; i++) {                   
                String attrName = gateNode.AttributeList[i].Name;
                // Every attribute value is converted to text whatever its type. Names other than
                // the two below are ignored, and a repeated name keeps its last value.
                String attrValue = VpmUtilities.convertAnyToString (gateNode.AttributeList[i].Value);
                if (attrName.equals ("nls_nextstate")) {
                    _next_state = attrValue;
                } else if (attrName.equals ("nls_nextterminal")) {
                    _next_terminal = attrValue;
                }
            }
        }
        trace.endMethod();
    }

    public String getNextState() {
        return _next_state;
    }
    
    public String getTerminal() {
        return _terminal;
    }
    
    public String getNextTerminal() {
        return _next_terminal;
    }

    public String getPrevState() {
        return _prev_state;
    }
    
    public LCAJLifecycleGraph getGraph() {
        return _graph;
    }

    public void setNextState (String next_state) {
        _next_state = next_state;
    }

    public void setNextTerminal (String next_terminal) {
        _next_terminal = next_terminal;
    }

    public void setTerminal (String terminal) {
        _terminal = terminal;
    }

    public void setGraph (LCAJLifecycleGraph graph) {
        _graph = graph;
        // Registration goes through addGate, which skips a gate already listed, so repeated calls
        // add it once; any previous graph keeps its entry.
        _graph.addGate (this);
    }

    /**
     * Called by LCAJLifecycleState.addGate with that state's name.
     */
    public void setPrevState (String prev_state) {
        _prev_state = prev_state;
    }
}
