/*
 * Stand-in for the application server's work-area service, which can no longer be had: the user's
 * view of the calling thread's work area, kept by WorkAreaService.
 */
package com.ibm.websphere.workarea;

import java.io.Serializable;

public interface UserWorkArea {

  /**
   * Opens a nested scope with this name, originated by the caller.
   */
  void begin(String name);

  /**
   * Closes the innermost scope.
   */
  void complete() throws NoWorkArea, NotOriginator;

  /**
   * The innermost scope's name, or null when no scope is open.
   */
  String getName();

  /**
   * Sets the key in normal mode.
   */
  void set(String key, Serializable value) throws NoWorkArea, NotOriginator, PropertyReadOnly;

  void set(String key, Serializable value, PropertyModeType mode) throws NoWorkArea, NotOriginator, PropertyReadOnly;

  Object get(String key);

  PropertyModeType getMode(String key);

  void remove(String key) throws NoWorkArea, NotOriginator, PropertyFixed;

  /**
   * The visible keys, outer scopes first, or null when there are none.
   */
  String[] retrieveAllKeys();
}
