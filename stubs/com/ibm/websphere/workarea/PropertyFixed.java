/*
 * Stand-in for the application server's work-area service, which can no longer be had: thrown
 * when the property is fixed_normal or fixed_readonly.
 */
package com.ibm.websphere.workarea;

public class PropertyFixed extends Exception {
}
