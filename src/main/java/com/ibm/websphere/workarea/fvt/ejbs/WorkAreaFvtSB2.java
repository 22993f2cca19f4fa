/*
 * Remote EJB view with one test call that reports its outcome as a String.
 */
package com.ibm.websphere.workarea.fvt.ejbs;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface WorkAreaFvtSB2 extends EJBObject {
    public String test(int operation, int offset, Object[] expectedValues)
            throws RemoteException;
}
