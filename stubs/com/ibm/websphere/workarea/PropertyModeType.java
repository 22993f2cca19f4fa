/*
 * Stand-in for the application server's work-area service, which can no longer be had: the modes
 * a work-area property is set with.
 */
package com.ibm.websphere.workarea;

public enum PropertyModeType {
  normal, read_only, fixed_normal, fixed_readonly;

  public int value() {
    return ordinal();
  }
}
