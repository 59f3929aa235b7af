package com.ds.lcajlifecyclegraphviewer.lcajlifecyclegraphsrvr.controller;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

/**
 * Applies a lifecycle transition to one object through a client command and reports whether it
 * succeeded.
 */
public class LCAJLCycleChgStatusHandler 
{
  private static final String TRACE_NAME = "LCAJLifecycleGraphViewer.LCAJLifecycleGraphSrvr.LCAJLCycleChgStatusHandler" ;
	
  /**
   * Default Constructor
   */  

  public LCAJLCycleChgStatusHandler ()
  {
      WSTrace trace = WSTraceMgr.startMethod (TRACE_NAME, "LCAJLCycleChgStatusHandler::LCAJLCycleChgStatusHandler()");

      trace.endMethod ();
  }

  
  /**
   * This method changes the Status to the given target status
   * @param   
   *   session       : CATSession for the logged in user
   *   objectId      : Physical id of the object.
   *   transitionName: Name of the transition to change the Status to the target status
   *   transitionDesc: Description of the transition if any
   * @return  
   *   boolean     : True if success else false
   */	
  public boolean execute (CATSession session, String objectId, String transitionName,String transitionDesc)
  {
	WSTrace trace = WSTraceMgr.startMethod (TRACE_NAME, "LCAJLCycleChgStatusHandler::execute()");
	boolean retStatus = false;
	ENOVIClientCommand xCmd = null;
	try 
    {
		
		// A null session or object id skips the lookup, and the result stays false.
		if ((null != session) && (null != objectId)) 
		{
			ENOVIDataObject xDataObject = LCAJDialogUtils.getDataObject(session, objectId, ENOVTypeMask.READ_MASK);
			ENOVWebType xWeb = xDataObject.getWebType();
			if(null != xWeb)
			{

				
				// The object's type can name its own transition command; otherwise the generic one
				// is used.
				String commandName = xWeb.getCommandName("lcatransition");
				if(commandName==null) 
				{
					commandName = "GenericApplyTransitionCmd";
					
				}
				
				xCmd = ENOVCommandFactory.createClientCommand(commandName, LCAJDialogUtils.getLogonToken(session));
				xCmd.setParameter("object", xDataObject);
				xCmd.setParameter("transitionName", transitionName);
				// The description is optional and only set when given.
				if(null != transitionDesc)
					xCmd.setParameter("transitionDesc", transitionDesc);
				retStatus = xCmd.execute();
				if(retStatus == true)
					trace.println("Change Status command successful");
				else
					trace.printError("Change Status command failed");
			}
		}
    }
    catch (Exception e)
    {
        e.printStackTrace();
     
    }    
    finally
    {	
  		trace.endMethod ();
  		// Returning from finally means no exception leaves this method; any failure before the
  		// command runs gives false.
  		return retStatus;
    }
  }
	
}
