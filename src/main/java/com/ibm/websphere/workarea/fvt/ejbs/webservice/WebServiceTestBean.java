/*
 * Session bean that passes each test call on to a WorkAreaFvtSB1 bean. It finds and creates that
 * bean through JNDI only on first use. Exceptions from lookup, creation or the forwarded call are
 * caught in test and added to the returned string rather than thrown.
 */
package com.ibm.websphere.workarea.fvt.ejbs.webservice;

import com.ibm.websphere.workarea.fvt.ejbs.WorkAreaFvtSB1;
import com.ibm.websphere.workarea.fvt.ejbs.WorkAreaFvtSB1Home;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class WebServiceTestBean implements SessionBean{
	private String ejbJndiName = "java:comp/env/ejb/WorkAreaFvtSB1";
	/**
	 * Static, so every instance of this bean shares one reference; it stays null until getBean
	 * succeeds.
	 */
	static WorkAreaFvtSB1 bean;
	private SessionContext mySessionCtx;
	public SessionContext getSessionContext(){return mySessionCtx;}
	public void setSessionContext(SessionContext ctx){mySessionCtx=ctx;}
	public void ejbCreate()throws CreateException{}
	public void ejbActivate(){}
	public void ejbPassivate(){}
	public void ejbRemove(){}

	public String test(int operationID, int part, Object[] contextVal)
			{
		System.out.println("*** WebServiceTestBean.test(" + operationID + ", " + part + ")");
		String str = "";
		String debugInfo = "";
		try {
			if (bean == null)
				getBean();
			str = bean.test(operationID, part, contextVal);
		} catch (Exception e) {
			debugInfo += "ERROR 1: Not expected exception occurred in WebServiceTestBean: " + e + "\n";
			e.printStackTrace();
		}

		// The result is wrapped only on failure. A failed lookup leaves str empty, so the caller
		// gets the prefix plus the debug text.
		if (!debugInfo.equals("")) {
			str = "WebServiceTestBean: " + str + "\n debugInfo: " + debugInfo;
			System.out.println(debugInfo);
		}

		return str;
	}

	//obtain ejb
	public void getBean() throws Exception
	{
	    Context ic;
        try {
            ic = new InitialContext();
            Object homeObject = ic.lookup(ejbJndiName);
            if (homeObject == null) throw (new Exception ("ERROR: lookup failed"));
            WorkAreaFvtSB1Home home = (WorkAreaFvtSB1Home) PortableRemoteObject.narrow (
                        homeObject, WorkAreaFvtSB1Home.class);
            bean = home.create();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown after logging so that test records the failure in its debug text.
            throw e;
        }
	
	}
}
