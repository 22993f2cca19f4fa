/*
 * Home interface whose create call returns remote WorkAreaFvtSB1 bean references.
 */
package com.ibm.websphere.workarea.fvt.ejbs;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WorkAreaFvtSB1Home extends EJBHome {
    public WorkAreaFvtSB1 create() throws CreateException, RemoteException;
}
