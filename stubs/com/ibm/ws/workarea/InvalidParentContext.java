/*
 * Stand-in for the application server's work-area service, which can no longer be had: thrown
 * when a resume finds no valid parent context to attach.
 */
package com.ibm.ws.workarea;

public class InvalidParentContext extends Exception {
}
