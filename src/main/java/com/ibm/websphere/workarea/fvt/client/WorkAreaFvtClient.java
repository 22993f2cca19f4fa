package com.ibm.websphere.workarea.fvt.client;

import com.ibm.websphere.workarea.UserWorkArea;
import com.ibm.websphere.workarea.fvt.ejbs.WorkAreaFvtSB1Home;
import com.ibm.websphere.workarea.fvt.ejbs.WorkAreaFvtSB2Home;
import com.ibm.websphere.workarea.fvt.ejbs.WorkAreaFvtSB3Home;
import com.ibm.websphere.workarea.fvt.ejbs.webservice.WebServiceTestHome;

import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * The start: boots the embedded EJB container with this project's beans, begins the caller's work
 * area from the arguments and calls one bean's test(id, subTest, param).
 */
public class WorkAreaFvtClient {

  static final List<String> BEANS = List.of("WorkAreaFvtSB1", "WorkAreaFvtSB2", "WorkAreaFvtSB3", "WebServiceTest");

  static final String USAGE = "usage: WorkAreaFvtClient <" + String.join("|", BEANS) + "> <id> <subTest> [<profile> [key=value ...]]";

  /**
   * Boots the container, which deploys the beans of META-INF/ejb-jar.xml, with the work-area
   * service's user work area as a resource, and returns its naming context.
   */
  public static Context boot() throws NamingException {
    Properties properties = new Properties();
    properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
    properties.put("UserWorkArea", "new://Resource?type=com.ibm.websphere.workarea.UserWorkArea"
        + "&class-name=com.ibm.ws.workarea.UserWorkAreaImpl");
    return new InitialContext(properties);
  }

  /**
   * The caller's own user work area; the java:comp name the beans use is bound only inside them.
   */
  public static UserWorkArea userWorkArea(Context context) throws NamingException {
    return (UserWorkArea) context.lookup("openejb:Resource/UserWorkArea");
  }

  /**
   * Creates the named bean through its remote home and returns what its test call returns, or null
   * for an unknown bean.
   */
  public static String call(Context context, String bean, int id, int subTest, Object[] param) throws Exception {
    switch (bean) {
      case "WorkAreaFvtSB1":
        return home(context, bean, WorkAreaFvtSB1Home.class).create().test(id, subTest, param);
      case "WorkAreaFvtSB2":
        return home(context, bean, WorkAreaFvtSB2Home.class).create().test(id, subTest, param);
      case "WorkAreaFvtSB3":
        return home(context, bean, WorkAreaFvtSB3Home.class).create().test(id, subTest, param);
      case "WebServiceTest":
        return home(context, bean, WebServiceTestHome.class).create().test(id, subTest, param);
      default:
        return null;
    }
  }

  private static <T> T home(Context context, String bean, Class<T> type) throws NamingException {
    return type.cast(PortableRemoteObject.narrow(context.lookup(bean + "RemoteHome"), type));
  }

  /**
   * Begins the caller's work area with the profile name, sets each key to its value in normal mode
   * and returns the param that the beans' checks take: { keys, values, profile }.
   */
  public static Object[] begin(UserWorkArea workArea, String profile, String[] keys, String[] values) throws Exception {
    workArea.begin(profile);
    for (int i = 0; i < keys.length; i++) {
      workArea.set(keys[i], values[i]);
    }
    return new Object[] { keys, values, profile };
  }

  private static void usage() {
    System.err.println(USAGE);
    System.exit(1);
  }

  public static void main(String[] args) throws Exception {
    if (args.length < 3 || !BEANS.contains(args[0]) || !args[1].matches("-?\\d+") || !args[2].matches("-?\\d+")) {
      usage();
    }
    String[] keys = new String[Math.max(args.length - 4, 0)];
    String[] values = new String[keys.length];
    for (int i = 0; i < keys.length; i++) {
      int equals = args[i + 4].indexOf('=');
      if (equals < 1) {
        usage();
      }
      keys[i] = args[i + 4].substring(0, equals);
      values[i] = args[i + 4].substring(equals + 1);
    }

    Context context = boot();
    UserWorkArea workArea = null;
    Object[] param = null;
    if (args.length > 3) {
      workArea = userWorkArea(context);
      param = begin(workArea, args[3], keys, values);
    }
    System.out.println(call(context, args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]), param));
    if (workArea != null) {
      workArea.complete();
    }
    context.close();
  }
}
