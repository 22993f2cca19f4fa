/*
 * Stand-in for the application server's work-area service, which can no longer be had: the user
 * work area that the beans look up, acting on the calling thread's current context.
 */
package com.ibm.ws.workarea;

import com.ibm.websphere.workarea.NoWorkArea;
import com.ibm.websphere.workarea.NotOriginator;
import com.ibm.websphere.workarea.PropertyFixed;
import com.ibm.websphere.workarea.PropertyModeType;
import com.ibm.websphere.workarea.PropertyReadOnly;
import com.ibm.websphere.workarea.UserWorkArea;

import java.io.Serializable;
import java.util.Set;

public class UserWorkAreaImpl implements UserWorkArea {

  private static WorkAreaService.Context context() {
    return WorkAreaService.STATE.get().current;
  }

  /**
   * The innermost scope, when the caller began it.
   */
  private static WorkAreaService.Scope originated() throws NoWorkArea, NotOriginator {
    WorkAreaService.Scope scope = context().peek();
    if (scope == null) {
      throw new NoWorkArea();
    }
    if (!scope.originated) {
      throw new NotOriginator();
    }
    return scope;
  }

  private static void checkKey(String key) {
    if (key == null) {
      throw new NullPointerException("key");
    }
  }

  public void begin(String name) {
    context().push(new WorkAreaService.Scope(name, true));
  }

  public void complete() throws NoWorkArea, NotOriginator {
    originated();
    context().pop();
  }

  public String getName() {
    WorkAreaService.Scope scope = context().peek();
    return scope == null ? null : scope.name;
  }

  public void set(String key, Serializable value) throws NoWorkArea, NotOriginator, PropertyReadOnly {
    set(key, value, PropertyModeType.normal);
  }

  public void set(String key, Serializable value, PropertyModeType mode) throws NoWorkArea, NotOriginator, PropertyReadOnly {
    checkKey(key);
    if (value == null || mode == null) {
      throw new NullPointerException(value == null ? "value" : "mode");
    }
    WorkAreaService.Scope scope = originated();
    WorkAreaService.Property visible = context().find(key);
    if (visible != null) {
      if (visible.mode == PropertyModeType.read_only || visible.mode == PropertyModeType.fixed_readonly) {
        throw new PropertyReadOnly();
      }
      // A fixed_normal entry stays fixed whatever mode is asked.
      if (visible.mode == PropertyModeType.fixed_normal && mode == PropertyModeType.normal) {
        mode = PropertyModeType.fixed_normal;
      }
      else if (visible.mode == PropertyModeType.fixed_normal && mode == PropertyModeType.read_only) {
        mode = PropertyModeType.fixed_readonly;
      }
    }
    scope.properties.put(key, new WorkAreaService.Property(value, mode));
  }

  public Object get(String key) {
    checkKey(key);
    WorkAreaService.Property visible = context().find(key);
    return visible == null ? null : visible.value;
  }

  public PropertyModeType getMode(String key) {
    checkKey(key);
    WorkAreaService.Property visible = context().find(key);
    return visible == null ? PropertyModeType.normal : visible.mode;
  }

  /**
   * Hides the key in the innermost scope, outer copies included, until that scope completes.
   */
  public void remove(String key) throws NoWorkArea, NotOriginator, PropertyFixed {
    checkKey(key);
    WorkAreaService.Scope scope = originated();
    WorkAreaService.Property visible = context().find(key);
    if (visible == null) {
      return;
    }
    if (visible.mode == PropertyModeType.fixed_normal || visible.mode == PropertyModeType.fixed_readonly) {
      throw new PropertyFixed();
    }
    scope.properties.put(key, new WorkAreaService.Property(null, PropertyModeType.normal));
  }

  public String[] retrieveAllKeys() {
    Set<String> keys = context().visibleKeys();
    return keys.isEmpty() ? null : keys.toArray(new String[0]);
  }
}
