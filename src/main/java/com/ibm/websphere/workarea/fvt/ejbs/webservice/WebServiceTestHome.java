/*
 * Home interface whose create call returns remote WebServiceTest references for clients.
 */
package com.ibm.websphere.workarea.fvt.ejbs.webservice;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WebServiceTestHome extends EJBHome
{
    public WebServiceTest  create() throws CreateException, RemoteException;
}
