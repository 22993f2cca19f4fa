/*
 * Stand-in for the application server's work-area service, which can no longer be had: thrown
 * when no work-area scope is open.
 */
package com.ibm.websphere.workarea;

public class NoWorkArea extends Exception {
}
