/*
 * Stand-in for the application server's work-area service, which can no longer be had: the step
 * at each remote call's boundary that carries the caller's work area to the callee. It is bound
 * to every bean in META-INF/ejb-jar.xml.
 */
package com.ibm.ws.workarea;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

public class WorkAreaInterceptor {

  /**
   * Runs the call with a fresh work area holding one scope that the callee did not begin: the
   * caller's innermost scope name with all the caller's visible keys and modes, or no scope when
   * the caller had none. The caller's own work area is put back on return.
   */
  @AroundInvoke
  public Object carryWorkArea(InvocationContext invocation) throws Exception {
    WorkAreaService.State caller = WorkAreaService.STATE.get();
    WorkAreaService.State callee = new WorkAreaService.State();
    WorkAreaService.Scope innermost = caller.current.peek();
    if (innermost != null) {
      WorkAreaService.Scope imported = new WorkAreaService.Scope(innermost.name, false);
      for (String key : caller.current.visibleKeys()) {
        imported.properties.put(key, caller.current.find(key));
      }
      callee.current.push(imported);
    }
    WorkAreaService.STATE.set(callee);
    try {
      return invocation.proceed();
    }
    finally {
      WorkAreaService.STATE.set(caller);
    }
  }
}
