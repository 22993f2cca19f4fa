/*
 * Home interface whose create call returns remote WorkAreaFvtSB2 bean references.
 */
package com.ibm.websphere.workarea.fvt.ejbs;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WorkAreaFvtSB2Home extends EJBHome {
    public WorkAreaFvtSB2 create() throws CreateException, RemoteException;
}
