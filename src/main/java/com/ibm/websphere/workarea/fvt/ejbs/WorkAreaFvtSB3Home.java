/*
 * Home interface whose create call returns remote WorkAreaFvtSB3 bean references.
 */
package com.ibm.websphere.workarea.fvt.ejbs;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WorkAreaFvtSB3Home extends EJBHome {
    public WorkAreaFvtSB3 create() throws CreateException, RemoteException;
}
