package com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphsrvr.controller;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.ResourceManager;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.Node;
import com.dassault_systemes.vpm.idl_interfaces.VPM_ProductTypes.XNode;
import com.dassault_systemes.vpm.infrastructure.ENOVAppCommandFactory;
import com.dassault_systemes.vpm.infrastructure.ENOVIAppCommand;
import com.dassault_systemes.xmlparser.xmlutils.XMLWriter;
import com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphsrvr.graph.LCAJLifecycleGraph;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Fetches a lifecycle instance by name, lays out its graph and serializes states and transitions
 * as SDM XML for the client.
 */
public class LCAJLCycleInstanceHandler {
  /** Trace name to use to get a WebSrvrTrace.
   */
  private static final String TRACE_NAME = "LCAJLifecycleGraphViewer.LCAJLifecycleGraphSrvr.LCAJLCycleInstanceHandler" ;
  /**
   * Resource bundle used for localized state and transition names.
   */
  private static final String PROP_FILE = "Lifecycle" ;
  private static final String TAG_SDM = "SDM" ;
  private static final String TAG_STATE = "state" ;
  private static final String TAG_ID = "id" ;
  private static final String TAG_TRANSITION = "transition" ;
  private static final String TAG_ISLINK = "islink" ;
  private static final String TAG_FROM = "from" ;
  private static final String TAG_TO = "to" ;
  private static final String TAG_PROPERTY = "property" ;
  private static final String TAG_X = "x" ;
  private static final String TAG_Y = "y" ;
  private static final String TAG_NAME = "name" ;
  private static final String TAG_IS_CURRENT_STATUS = "isCurrentStatus" ;
  private static final String TAG_IS_OUTGOING = "isOutGoing" ;
  private static final String TAG_TOOLTIP = "tooltip" ;
  private static final String TAG_TRANS_NAME = "transitionName" ;

  /**
   * the document
   */
  private Document _document ;

  /**
   * the root SDM element
   */
  private Element _sdmElem ;

  private Element[] _stateElem ;

  private Element[] _xPropElem ;

  private Element[] _namePropElem ;

  private Element[] _yPropElem ;

  private Element[] _currStatPropElem ;

  private Element[] _transElem ;

  private Element[] _isOutGoingPropElemTrans ;

  private Text[] _xText ;

  private Text[] _nameText ;

  private Text[] _yText ;

  private Text[] _currStatText ;

  private Text[] _isOutGoingTextTrans ;

  /**
   * The lob for lifecycle graph
   */
  private LCAJLifecycleGraph _lifecycleObj ;

  /**
   * Holds gates in Vector
   */
  private Vector _gates = new Vector() ;

  /**
   * Holds gates Terminal as string
   */
  private String[] _transNames = null ;

  /**
   * Holds gates previous state Terminal as string
   */
  private String[] _prevState = null ;

  /**
   * Holds gates next state Terminal as string
   */
  private String[] _nextState = null ;

  /**
   * Holds NoOfGates
   */
  private int _noOfGates ;

  /**
   * Current Status of lifecycle
   */
  private String _currStatus ;

  /**
   * Name of the lifecycle graph
   */
  private String _lifecycleName ;

  /**
   * Default Constructor
   */

  public LCAJLCycleInstanceHandler() {
    WSTrace trace =
      WSTraceMgr.startMethod(
        TRACE_NAME,
        "LCAJLCycleInstanceHandler::LCAJLCycleInstanceHandler()") ;

    trace.endMethod() ;
  }

  /**
   * This method fetches the lifecycle instance and builds its graph XML
   *
   * @param   session   : CATSession for the logged in user
   * @param   status    : current Status of lifecycle Instance
   * @param   lifecycleName    : lifecycle Name of object
   *
   * @return  String     : graph XML, or null on failure
   *
   */
  public String execute(
    CATSession session,
    String status,
    String lifecycleName) {
    WSTrace trace =
      WSTraceMgr.startMethod(
        TRACE_NAME,
        "LCAJLCycleInstanceHandler::execute()") ;
    String rtStr = null ;

    try {
      XNode[] xNode = null ;
      _currStatus = status ;
      _lifecycleName = lifecycleName ;

      // With no lifecycle name, Param0 is sent as a null sequence rather than an empty one.
      if (null != _lifecycleName && _lifecycleName.length() > 0) {
        xNode = new XNode[1] ;
        xNode[0] =
          new XNode(_lifecycleName, "LifecycleGraph", new Node[0]) ;
      }

      ENOVIAppCommand getLCGInstanceCmd =
        ENOVAppCommandFactory.createCommand(
          "EDL_GetLifecycleInstance",
          LCAJDialogUtils.getLogonToken(session).getSessionToken()) ;
      getLCGInstanceCmd.setXNodeSeqParameter(
        "Param0",
        xNode) ;
      getLCGInstanceCmd.execute() ;

      XNode[] xNodeResultSeq =
        getLCGInstanceCmd.getXNodeSeqResult("result") ;

      // Only the first result is used, and only when its name equals the requested name exactly.
      // With a null or empty lifecycleName, equals never matches, so the method returns null.
      if (xNodeResultSeq.length > 0
        && null != xNodeResultSeq[0]
        && xNodeResultSeq[0].Name.equals(_lifecycleName)) {
        XNode lcResultNode = xNodeResultSeq[0] ;
        _lifecycleObj = new LCAJLifecycleGraph(lcResultNode) ;

        //Collects the info of each gate
        getGatesInfo() ;

        //Lays out the lifecycle graph
        _lifecycleObj.doLayout() ;

        // buildGraphXML reads _noOfGates and the gate arrays, so getGatesInfo must run before it.
        rtStr = buildGraphXML(session) ;
      }
    } catch (Exception ex) {
      ex.printStackTrace() ;
    } finally {
      trace.endMethod() ;
    }

    return rtStr ;
  }

  /**
   * This method collects the transition name, previous and next state of each gate
   */
  private void getGatesInfo() {
    if (null != _lifecycleObj) {
      // The three arrays share the gate index: entry i in each describes the same gate.
      _noOfGates = _lifecycleObj.getGatesNum() ;
      _transNames = new String[_noOfGates] ;
      _prevState = new String[_noOfGates] ;
      _nextState = new String[_noOfGates] ;

      for (int i = 0; i < _noOfGates; i++) {
        _gates.add(_lifecycleObj.getNthGate(i)) ;
        _transNames[i] = _lifecycleObj.getNthGate(i).getTerminal() ;
        _prevState[i] = _lifecycleObj.getNthGate(i).getPrevState() ;
        _nextState[i] = _lifecycleObj.getNthGate(i).getNextState() ;
      }
    }
  }

  /**
   * This method used to build the xml string for clientside consumption
   * @return  String     : xmlstring generated from dom doc
   */
  private String buildGraphXML(CATSession session) {
    WSTrace trace =
      WSTraceMgr.startMethod(
        TRACE_NAME,
        "LCAJLCycleInstanceHandler::buildGraphXML()") ;
    String xmlStr = null ;
    DocumentBuilderFactory factory = null ;
    DocumentBuilder builder = null ;

    // Only parser configuration failures are caught here; other exceptions reach execute, which
    // then returns null.
    try {
      Locale locale = null ;
      // With no logon token, locale stays null and is passed as null to every resource lookup.
      if (null != LCAJDialogUtils.getLogonToken(session))
        locale =
          LCAJDialogUtils.getLogonToken(session).getLocale() ;

      factory = DocumentBuilderFactory.newInstance() ;
      builder = factory.newDocumentBuilder() ;

      if (null != builder && null != _lifecycleObj) {
        _document = builder.newDocument() ;

        //Creates the  Elment <SDM > and appends  in  the doc
        _sdmElem = _document.createElement(TAG_SDM) ;
        _document.appendChild(_sdmElem) ;

        //Need to build for each State in lifeCycle
        int stateNum = _lifecycleObj.getStatesNum() ;
        _stateElem = new Element[stateNum] ;
        _xPropElem = new Element[stateNum] ;
        _namePropElem = new Element[stateNum] ;
        _yPropElem = new Element[stateNum] ;
        _currStatPropElem = new Element[stateNum] ;

        _xText = new Text[stateNum] ;
        _nameText = new Text[stateNum] ;
        _yText = new Text[stateNum] ;
        _currStatText = new Text[stateNum] ;

        for (int i = 0; i < stateNum; i++) {
          //hold each state entry  data
          _stateElem[i] = _document.createElement(TAG_STATE) ;
          _sdmElem.appendChild(_stateElem[i]) ;
          //Stores the localized Status name
          String stateName = _lifecycleObj.getNthState(i).getState() ;
          String keyStateName = removeWhiteSpaces(stateName) ;
          // The key is "Status." plus the name without whitespace, falling back to the raw name.
          // For example, "In Work" looks up "Status.InWork".
          String strstateName =
            ResourceManager.getStringValue(
              locale,
              PROP_FILE,
              "Status." + keyStateName,
              stateName) ;

          //Sets the bolean value for the current Status value
          String strIsCurrStat = "no" ;
          // The current status match ignores case; at most one state is expected to be marked
          // "yes".
          if (stateName.equalsIgnoreCase(_currStatus))
            strIsCurrStat = "yes" ;

          // The state id is the localized name, not the internal one.
          _stateElem[i].setAttribute(TAG_ID, strstateName) ;

          //get the coordinates of the state
          Point stateGravityPnt =
            _lifecycleObj.getNthState(i).getCoordinates() ;

          // Layout coordinates are scaled by 150 pixels per cell. For example, point (2,1) gives x
          // "300.0" and y "150.0".
          double x = stateGravityPnt.getX() * 150 ;
          double y = stateGravityPnt.getY() * 150 ;

          String strx = Double.toString(x) ;
          String stry = Double.toString(y) ;

          //Post created nodes for each Status
          _currStatPropElem[i] = _document.createElement(TAG_PROPERTY) ;
          _stateElem[i].appendChild(_currStatPropElem[i]) ;
          _currStatPropElem[i].setAttribute(TAG_NAME, TAG_IS_CURRENT_STATUS) ;
          _currStatText[i] = _document.createTextNode(strIsCurrStat) ;
          _currStatPropElem[i].appendChild(_currStatText[i]) ;

          _xPropElem[i] = _document.createElement(TAG_PROPERTY) ;
          _stateElem[i].appendChild(_xPropElem[i]) ;
          _xPropElem[i].setAttribute(TAG_NAME, TAG_X) ;
          _xText[i] = _document.createTextNode(strx) ;
          _xPropElem[i].appendChild(_xText[i]) ;

          _namePropElem[i] = _document.createElement(TAG_PROPERTY) ;
          _stateElem[i].appendChild(_namePropElem[i]) ;
          _namePropElem[i].setAttribute(TAG_NAME, TAG_NAME) ;
          _nameText[i] = _document.createTextNode(strstateName) ;
          _namePropElem[i].appendChild(_nameText[i]) ;

          _yPropElem[i] = _document.createElement(TAG_PROPERTY) ;
          _stateElem[i].appendChild(_yPropElem[i]) ;
          _yPropElem[i].setAttribute(TAG_NAME, TAG_Y) ;
          _yText[i] = _document.createTextNode(stry) ;
          _yPropElem[i].appendChild(_yText[i]) ;
        }

        //Need to build for each transition in lifeCycle
        int transNum = _noOfGates ;
        _transElem = new Element[transNum] ;
        _isOutGoingPropElemTrans = new Element[transNum] ;
        _isOutGoingTextTrans = new Text[transNum] ;

        for (int i = 0; i < transNum; i++) {
          //hold each Transition entry  data
          _transElem[i] = _document.createElement(TAG_TRANSITION) ;
          _sdmElem.appendChild(_transElem[i]) ;
          // Every transition element is marked as a link.
          _transElem[i].setAttribute(TAG_ISLINK, "true") ;

          String strTransName = _transNames[i] ;
          String keyTransName = removeWhiteSpaces(strTransName) ;
          // Transition keys carry no "Status." prefix, unlike state keys.
          String strLocaleTransName =
            ResourceManager.getStringValue(
              locale,
              PROP_FILE,
              keyTransName,
              strTransName) ;
          //Postes Transition Internal Names
          _transElem[i].setAttribute(TAG_TOOLTIP, strLocaleTransName) ;
          // The internal name is kept alongside the localized tooltip, so the client can request
          // the transition by its real name.
          _transElem[i].setAttribute(TAG_TRANS_NAME, strTransName) ;

          // The index suffix keeps ids unique when several gates share a name, for example
          // "Promote0" and "Promote1".
          _transElem[i].setAttribute(
            TAG_ID,
            strLocaleTransName + i) ;
          //Postes prevStatus and nextStatus
          String strPrevState = _prevState[i] ;
          String keyPrevState = removeWhiteSpaces(strPrevState) ;
          String strPrevStateName =
            ResourceManager.getStringValue(
              locale,
              PROP_FILE,
              "Status." + keyPrevState,
              strPrevState) ;

          // From and to use the same "Status." lookup as the state ids, so each link resolves to a
          // state element.
          _transElem[i].setAttribute(TAG_FROM, strPrevStateName) ;

          String strNextState = _nextState[i] ;
          String keyNextState = removeWhiteSpaces(strNextState) ;
          String strNextStateName =
            ResourceManager.getStringValue(
              locale,
              PROP_FILE,
              "Status." + keyNextState,
              strNextState) ;

          _transElem[i].setAttribute(TAG_TO, strNextStateName) ;

          //Sets the outgoing attribute as yes for the current status else sets no
          String isOutGoing = "no" ;
          // A transition is outgoing when its source state is the current status, compared
          // ignoring case.
          if (strPrevState.equalsIgnoreCase(_currStatus)) {
            isOutGoing = "yes" ;
          } else {
            isOutGoing = "no" ;
          }

          //Creates the Tag Property in transition Tag
          _isOutGoingPropElemTrans[i] = _document.createElement(TAG_PROPERTY) ;
          _transElem[i].appendChild(_isOutGoingPropElemTrans[i]) ;
          _isOutGoingPropElemTrans[i].setAttribute(TAG_NAME, TAG_IS_OUTGOING) ;
          _isOutGoingTextTrans[i] = _document.createTextNode(isOutGoing) ;
          _isOutGoingPropElemTrans[i].appendChild(_isOutGoingTextTrans[i]) ;
        }

        //Converting DOM Doc  to string
        xmlStr = getXmlString() ;
      }
    } catch (FactoryConfigurationError fce) {
      fce.printStackTrace() ;
    } catch (ParserConfigurationException pce) {
      pce.printStackTrace() ;
    } finally {
      trace.endMethod() ;
    }

    return xmlStr ;
  }

  /**
   * This method used to convert the DOM doc to string
   * @return  String : String of the DOM document
   */
  private String getXmlString() {
    WSTrace trace =
      WSTraceMgr.startMethod(
        TRACE_NAME,
        "LCAJLCycleInstanceHandler::getXmlString()") ;
    // "UTF8" is the Java alias for UTF-8.
    String sysLangEncoding = "UTF8" ;
    String xmlString = null ;

    try {
      ByteArrayOutputStream xmlOutStream = new ByteArrayOutputStream() ;
      XMLWriter xmlWriter = new XMLWriter(xmlOutStream) ;
      xmlWriter.print(_document) ;
      xmlString = xmlOutStream.toString(sysLangEncoding) ;
      // Line breaks become spaces so the XML is a single line; the string length is unchanged.
      xmlString = xmlString.replace('\n', ' ') ;
      xmlString = xmlString.replace('\r', ' ') ;
    } catch (Exception e) {
      // On failure the method returns null.
      e.printStackTrace(System.out) ;
    } finally {
      trace.endMethod() ;
    }

    return xmlString ;
  }

  /**
   * This method used to trims the whitespace from string
   * @param str : String containing whitespace
   * @return  String : String after removing the whitespace
   */
  private String removeWhiteSpaces(String str) {
    // Null input returns null; otherwise the string is trimmed first.
    if (null != str) {
      str = str.trim() ;
      if (null != str) {
        char[] array = str.toCharArray() ;
        StringBuffer strBuffer = new StringBuffer() ;
        for (int i = 0; null != array && i < array.length; i++) {
          if (Character.isWhitespace(array[i])) {
            array[i] = array[++i] ;
          }
          strBuffer.append(array[i]) ;
        }
        str = strBuffer.toString() ;
      }
    }

    return str ;
  }
}
