/*
 * Stand-in for the application server's work-area service, which can no longer be had. Each
 * thread has a current context, a stack of nested named scopes each holding its own properties,
 * and the contexts suspended from it.
 */
package com.ibm.ws.workarea;

import com.ibm.websphere.workarea.PropertyModeType;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class WorkAreaService {

  static final ThreadLocal<State> STATE = ThreadLocal.withInitial(State::new);

  private static final IWorkArea.Current CURRENT = new IWorkArea.Current() {

    public IWorkArea.WorkAreaToken suspend() {
      State state = STATE.get();
      Context suspended = state.current;
      state.suspended.push(suspended);
      state.current = new Context();
      return suspended;
    }

    public void resume(IWorkArea.WorkAreaToken token) throws InvalidParentContext {
      State state = STATE.get();
      if (token == null) {
        token = state.suspended.poll();
        if (token == null) {
          throw new InvalidParentContext();
        }
      }
      else {
        state.suspended.remove(token);
      }
      state.current = (Context) token;
    }
  };

  private WorkAreaService() {
  }

  public static IWorkArea.Current getCurrent() {
    return CURRENT;
  }

  /**
   * A thread's work area: its current context and the contexts suspended from it, most recent
   * first.
   */
  static final class State {
    Context current = new Context();
    final Deque<Context> suspended = new ArrayDeque<>();
  }

  /**
   * A stack of scopes, innermost first.
   */
  static final class Context extends ArrayDeque<Scope> implements IWorkArea.WorkAreaToken {

    /**
     * The visible entry of the key: the innermost scope's that holds it, or null where none does
     * or that scope removed it.
     */
    Property find(String key) {
      for (Scope scope : this) {
        if (scope.properties.containsKey(key)) {
          Property property = scope.properties.get(key);
          return property.value == null ? null : property;
        }
      }
      return null;
    }

    /**
     * The visible keys, outer scopes first, each in the order it was first set.
     */
    Set<String> visibleKeys() {
      Set<String> keys = new LinkedHashSet<>();
      for (Iterator<Scope> outerFirst = descendingIterator(); outerFirst.hasNext();) {
        for (String key : outerFirst.next().properties.keySet()) {
          if (find(key) != null) {
            keys.add(key);
          }
        }
      }
      return keys;
    }
  }

  static final class Scope {
    final String name;
    final boolean originated;
    final Map<String, Property> properties = new LinkedHashMap<>();

    Scope(String name, boolean originated) {
      this.name = name;
      this.originated = originated;
    }
  }

  /**
   * A value with its mode; a null value marks a key removed in its scope.
   */
  static final class Property {
    final Serializable value;
    final PropertyModeType mode;

    Property(Serializable value, PropertyModeType mode) {
      this.value = value;
      this.mode = mode;
    }
  }
}
