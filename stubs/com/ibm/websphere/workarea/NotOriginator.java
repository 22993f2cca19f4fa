/*
 * Stand-in for the application server's work-area service, which can no longer be had: thrown
 * when the innermost scope was not begun by the caller.
 */
package com.ibm.websphere.workarea;

public class NotOriginator extends Exception {
}
