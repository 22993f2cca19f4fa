/*
 * Remote EJB view of the web service test bean, with one String-returning test call.
 */
package com.ibm.websphere.workarea.fvt.ejbs.webservice;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface WebServiceTest extends EJBObject
{
    public String test(int operationID, int part, Object[] contextVal) throws RemoteException;
}
