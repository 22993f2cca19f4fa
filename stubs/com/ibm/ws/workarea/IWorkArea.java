/*
 * Stand-in for the application server's work-area service, which can no longer be had: the
 * service's view of a thread's work-area contexts.
 */
package com.ibm.ws.workarea;

public interface IWorkArea {

  /**
   * The calling thread's current context, which can be detached and attached again.
   */
  interface Current {

    /**
     * Detaches the current context, leaves a fresh empty one and returns a token for the detached
     * one.
     */
    WorkAreaToken suspend();

    /**
     * Attaches the context of the token again, or with null the most recently suspended one;
     * InvalidParentContext when null finds none suspended.
     */
    void resume(WorkAreaToken token) throws InvalidParentContext;
  }

  /**
   * Stands for a suspended context.
   */
  interface WorkAreaToken {
  }
}
