/*
 * Drives functional checks of the UserWorkArea service from inside a session bean. test(id,
 * subTest, param) routes each request to a test method, and every test method returns the string
 * "true" on success or a concatenated report of the checks that failed. All methods share the
 * static userWorkArea handle, which variation1 or getUserWorkArea fills by a JNDI lookup, and the
 * static currentImpl, which suspends and resumes the thread's work area context. The static key,
 * value and mode arrays are fixtures paired by index; tests write them into nested scopes opened
 * with begin and closed with complete in stack order, then read them back. test2_1, test3 and
 * test5 take the caller's keys, values and scope name from param[0], param[1] and param[2].
 */
package com.ibm.websphere.workarea.fvt.ejbs;

import com.ibm.websphere.workarea.NoWorkArea;
import com.ibm.websphere.workarea.NotOriginator;
import com.ibm.websphere.workarea.PropertyModeType;
import com.ibm.websphere.workarea.PropertyReadOnly;
import com.ibm.websphere.workarea.UserWorkArea;
import com.ibm.ws.workarea.IWorkArea.Current;
import com.ibm.ws.workarea.IWorkArea.WorkAreaToken;
import com.ibm.ws.workarea.InvalidParentContext;
import com.ibm.ws.workarea.WorkAreaService;

import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * Implements the SessionBean callbacks. The work area handle, the Current object and all fixtures
 * are static, so every instance in the JVM reads and writes the same ones; only mySessionCtx,
 * failReport and index belong to a single instance.
 */
public class WorkAreaFvtSB3Bean implements javax.ejb.SessionBean {

  /**
   * Set by the container through setSessionContext and handed back by getSessionContext; no test
   * method reads it.
   */
  private SessionContext mySessionCtx = null;

  /**
   * Name in the component environment that getBean looks up to reach the WorkAreaFvtSB3 home
   * interface.
   */
  private String ejbJndiName = "java:comp/env/ejb/WorkAreaFvtSB3";

  /**
   * Remote reference filled by getBean from home.create(). When the lookup or create fails it
   * keeps whatever value it had, because getBean only prints the exception.
   */
  static WorkAreaFvtSB3 bean;

  /**
   * Handle to the work area service, null until variation1 or getUserWorkArea looks it up. Most
   * test methods call getUserWorkArea first when it is still null, but variation2 to variation6
   * use it directly and depend on variation1 having set it.
   */
  static UserWorkArea userWorkArea = null;
  /**
   * Fetched once at class initialization. Its suspend returns a WorkAreaToken for the context it
   * takes off the thread, and resume is called here with such a token or with null.
   */
  static Current currentImpl = WorkAreaService.getCurrent();

  /**
   * keys_1 and values_1 are paired by index, so key one holds 1 and key four holds 4. When a
   * variation writes them, key i gets mode[i], which makes one normal, two read_only, three
   * fixed_normal and four fixed_readonly.
   */
  static String[] keys_1 = { "one", "two", "three", "four" };
  static String[] values_1 = { "1", "2", "3", "4" };
  /**
   * Indices 2 and 3 are the keys written with the two fixed modes. They are therefore the entries
   * variation4 expects to survive removal, in this order; mode_fixed lists their modes in the same
   * order.
   */
  static String[] keys_1_fixed = { keys_1[2], keys_1[3] };
  static String[] values_1_fixed = { values_1[2], values_1[3] };

  /**
   * Written into the inner scope of variation6 with the same mode-by-index rule, so one is normal,
   * three read_only, five fixed_normal and six fixed_readonly. One and three overlap keys_1, so
   * they override or combine with the outer entries.
   */
  static String[] keys_2 = { "one", "three", "five", "six" };
  static String[] values_2 = { "11", "33", "55", "66" };

  /**
   * Expected merged view in variation6 once the inner scope is filled. Inner values win for one
   * and three (11 and 33), the outer-only keys two and four keep 2 and 4, and the inner-only keys
   * five and six show 55 and 66. Key three comes out fixed_readonly because the outer fixed_normal
   * combines with the inner read_only, the same rule variation5 checks on key1.
   */
  static String[] WA2_keys = { "one", "two", "three", "four", "five", "six" };
  static String[] WA2_values = { "11", "2", "33", "4", "55", "66" };
  static PropertyModeType[] WA2_mode = { PropertyModeType.normal, PropertyModeType.read_only, PropertyModeType.fixed_readonly, PropertyModeType.fixed_readonly, PropertyModeType.fixed_normal,
      PropertyModeType.fixed_readonly };

  static String[] keys_3 = { "A", "B", "C", "D" };
  static String[] values_3 = { "a", "b", "c", "d" };

  static String[] keys_4 = { "E", "F", "G", "H" };
  static String[] values_4 = { "e", "f", "g", "h" };

  /**
   * Order matters here. Loops give the i-th key mode[i], and the outer-view check in variation6
   * expects keys written with mode[0] to mode[3] to report getMode values 0 to 3. A key beyond
   * index 3 falls back to mode[0].
   */
  static PropertyModeType[] mode = { PropertyModeType.normal, PropertyModeType.read_only, PropertyModeType.fixed_normal, PropertyModeType.fixed_readonly };
  static PropertyModeType[] mode_fixed = { PropertyModeType.fixed_normal, PropertyModeType.fixed_readonly };

  static String[] keys_10 = { "1000", "2000", "3000", "4000" };
  static String[] keys_5 = { "I", "J", "K", "L" };
  static String[] keys_6 = { "M", "N", "O", "P" };
  /**
   * keys_7/values_7 and keys_8/values_8 are what the server side writes into its first and second
   * nested scopes in test2_1, test3 and test5. Their letters do not overlap, so each combined
   * expected array holds every server key once.
   */
  static String[] keys_7 = { "Q", "R", "S", "T" };
  static String[] keys_8 = { "U", "V", "W", "X" };
  static String[] keys_9 = { "1111", "2222", "3333", "4444" };

  static String[] values_10 = { "1000", "2000", "3000", "4000" };
  static String[] values_5 = { "I", "J", "K", "L" };
  static String[] values_6 = { "M", "N", "O", "P" };
  static String[] values_7 = { "Q", "R", "S", "T" };
  static String[] values_8 = { "U", "V", "W", "X" };
  static String[] values_9 = { "1111", "2222", "3333", "4444" };

  /**
   * Failures recorded by variation6, each bean instance its own. index is reset at each run.
   */
  String[] failReport = new String[140];

  /**
   * Next free slot of failReport. variation6 resets it to 0 and each recorded failure advances it
   * by one, so slots at or past the current value may still hold codes from an earlier run.
   */
  int index = 0;

  static final long serialVersionUID = 3206093459760846163L;

  /**
   * Returns "true" only when both arrays are non-null, of equal length and equal element by
   * element; otherwise it returns a report of every mismatch. Two null arrays count as a mismatch.
   * For {"a","b"} against {"a","c"}, the report holds the shared length 2 and a line for index 1.
   */
  public String compareScopeHolderInfo(String[] scopeHolderInfo1, String[] scopeHolderInfo2) {

    boolean compareFlag = true;
    String errMsg = "";
    String retMsg = "true";
    if (scopeHolderInfo1 != null && scopeHolderInfo2 != null) {
      if (scopeHolderInfo1.length == scopeHolderInfo2.length) {
        // The length line is recorded even when the arrays match. It is returned only when
        // compareFlag becomes false, so a full match still yields "true".
        errMsg = errMsg + "scopeHolderInfo1.length = scopeHolderInfo2.length = " + scopeHolderInfo1.length + "\n";
        for (int i = 0; i < scopeHolderInfo1.length; i++) {
          if (!scopeHolderInfo1[i].equals(scopeHolderInfo2[i])) {
            compareFlag = false;
            errMsg = errMsg + "scopeHolderInfo1[" + i + "]=" + scopeHolderInfo1[i] + "\t scopeHolderInfo2[" + i + "]=" + scopeHolderInfo2[i] + "\n";
          }
        }
      }
      else {
        compareFlag = false;
        errMsg = errMsg + "scopeHolderInfo1.length=" + scopeHolderInfo1.length + "\t scopeHolderInfo2.length=" + scopeHolderInfo2.length + "\n";
      }
    }
    else if (scopeHolderInfo1 != null && scopeHolderInfo2 == null) {
      compareFlag = false;
      errMsg = errMsg + "scopeHolderInfo1.length=" + scopeHolderInfo1.length + "\t scopeHolderInfo2 = null" + "\n";
    }
    else if (scopeHolderInfo1 == null && scopeHolderInfo2 != null) {
      compareFlag = false;
      errMsg = errMsg + "scopeHolderInfo1 = null" + "\t scopeHolderInfo2.length=" + scopeHolderInfo2.length + "\n";
    }
    else {
      // With both inputs null there is nothing to compare, and that is reported as a failure
      // rather than treated as equal.
      compareFlag = false;
      errMsg = errMsg + "scopeHolderInfo1 = null" + "\t scopeHolderInfo2 = null" + "\n";
    }
    if (compareFlag == false) {
      retMsg = errMsg + "\n";
    }
    return retMsg;
  }

  /**
   * The lifecycle callbacks do nothing. All test state lives in static fields or in failReport,
   * and none of it is set up or released here.
   */
  public void ejbActivate() throws java.rmi.RemoteException {
  }

  public void ejbCreate() throws javax.ejb.CreateException {
  }

  public void ejbPassivate() throws java.rmi.RemoteException {
  }

  public void ejbRemove() throws java.rmi.RemoteException {
  }

  public String getEjbJndiName() {
    return ejbJndiName;
  }

  /**
   * Looks up the home through ejbJndiName, narrows it to WorkAreaFvtSB3Home and creates an
   * instance into the static bean. Every failure, including a null lookup result turned into an
   * Exception, is printed and swallowed, so a caller cannot tell from the return whether bean was
   * set.
   */
  public void getBean() {
    try {
      Context initial = new InitialContext();
      Object objref = initial.lookup(getEjbJndiName());
      if (objref == null) {
        throw new Exception("ERROR: lookup failed");
      }
      // narrow converts the looked-up object, which may be an RMI-IIOP stub, to the home type; a
      // plain cast is not enough for a stub.
      WorkAreaFvtSB3Home home = (WorkAreaFvtSB3Home) PortableRemoteObject.narrow(objref, WorkAreaFvtSB3Home.class);

      bean = home.create();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public javax.ejb.SessionContext getSessionContext() {
    return mySessionCtx;
  }

  public void setSessionContext(javax.ejb.SessionContext ctx) throws java.rmi.RemoteException {
    mySessionCtx = ctx;
  }

  /**
   * Routes (id, subTest) to a test method and returns "true" or the failure text wrapped in marker
   * lines. For ids 1, 2 and 4, a subTest without a branch leaves tcResult empty. The empty string
   * is not "true", so it becomes the result and is wrapped. For example, test(4, 2, p) returns the
   * markers around an empty message. Any id outside 1 to 5 reports that no case matched.
   */
  public String test(int id, int subTest, Object[] param) {
    System.out.println("*** WorkAreaFvtSB3.test(" + id + ", " + subTest + ")");
    String returnValue = "true";
    String tcResult = "";
    try {

      // Cases 3 and 5 pass subTest straight through as the scenario id. Cases 1, 2 and 4 use
      // subTest to choose a method.
      switch (id) {
        case 1:
          if (subTest == 1) {
            tcResult = test1_1(param);
          }
          if (!tcResult.equals("true")) {
            returnValue = tcResult;
          }
          break;
        case 2:
          if (subTest == 1) {
            tcResult = test2_1(param);
          }
          if (!tcResult.equals("true")) {
            returnValue = tcResult;
          }
          break;
        case 3:
          tcResult = test3(subTest, param);
          if (!tcResult.equals("true")) {
            returnValue = tcResult;
          }
          break;
        case 4:
          if (subTest == 3) {
            tcResult = test4_3(param);
          }
          else if (subTest == 4) {
            tcResult = test4_4(param);
          }
          else if (subTest == 5) {
            tcResult = test4_5(param);
          }
          else if (subTest == 6) {
            tcResult = test4_6(param);
          }
          else if (subTest == 7) {
            tcResult = test4_7(param);
          }
          else if (subTest == 8) {
            tcResult = test4_8(param);
          }
          else if (subTest == 9) {
            tcResult = test4_9(param);
          }
          else if (subTest == 10) {
            tcResult = test4_10(param);
          }
          if (!tcResult.equals("true")) {
            returnValue = tcResult;
          }
          break;
        case 5:
          tcResult = test5(subTest, param);
          if (!tcResult.equals("true")) {
            returnValue = tcResult;
          }
          break;

        default:
          returnValue = "No case match the passed parameter";
      }
    }
    catch (Exception e) {
      // The message carries returnValue as it stood before the throw, not the exception text; the
      // stack trace goes to standard output.
      returnValue = "Unexcpected exception in test(): " + returnValue;
      System.out.println("*** TESTCASE FAILED ***");
      e.printStackTrace();
    }
    // Only failures are wrapped and printed. A passing call returns exactly "true", so the caller
    // can test the result with equals.
    if (!returnValue.equals("true")) {
      returnValue = ">>>>>>>\n WorkAreaFvtSB3Bean: " + returnValue + "\n<<<<<<<<<";
      System.out.println(returnValue);
    }

    return returnValue;
  }

  //test case: verify UserWorkArea interface as defined in the spec
  public String test1_1(Object[] param) {

    // Runs the six variations in order and concatenates each non-"true" result under its label.
    // variation1 must come first because its lookup sets userWorkArea, which the others use
    // unchecked. On their normal paths the variations complete every scope they begin, which lets
    // variation6 demand that no scope is active when it starts.
    String returnMsg = "true";
    String errMsg = "";
    String tmp = "";

    try {
      tmp = variation1();
      if (!tmp.equals("true")) {
        errMsg = errMsg + "variation 1: <br> \n" + tmp;
      }

      tmp = variation2();
      if (!tmp.equals("true")) {
        errMsg = errMsg + "variation 2: <br> \n" + tmp;
      }

      tmp = variation3();
      if (!tmp.equals("true")) {
        errMsg = errMsg + "variation 3: <br> \n" + tmp;
      }

      tmp = variation4();
      if (!tmp.equals("true")) {
        errMsg = errMsg + "variation 4: <br> \n" + tmp;
      }

      tmp = variation5();
      if (!tmp.equals("true")) {
        errMsg = errMsg + "variation 5: <br> \n" + tmp;
      }

      tmp = variation6();
      if (!tmp.equals("true")) {
        errMsg = errMsg + "variation 6: <br> \n" + tmp;
      }
    }
    catch (Exception e) {
      errMsg = errMsg + "ERROR 1: Not expected exception occurred: " + e + "\n";
      e.printStackTrace();
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }
    return returnMsg;
  }

  //test case : WorkArea get imported with ServiceContext
  public String test2_1(Object[] param) {

    // Expects to run inside a work area begun and propagated by the caller. param[0] and param[1]
    // are the caller's keys and values, paired by index, and param[2] is the caller's scope name.
    // The server nests two scopes of its own above that scope, checks the merged view, completes
    // its scopes and checks that the caller's scope is unchanged.
    String testcase = "test2_1";
    String returnMsg = "true";
    String errMsg = "";
    String tmp = "";

    String[] clientKeys = (String[]) param[0];
    String[] clientValues = (String[]) param[1];
    String clientProfile = (String) param[2];
    String serverProfile1 = "WorkAreaTest-server-1";
    String serverProfile2 = "WorkAreaTest-server-2";
    String tempKey = "tempKey";
    String tempValue = "tempValue";
    String[] tmpKeys = null;
    String[] tmpValues = null;
    String s1; //actual server profile name

    // The first verifyCurrentWorkAreaSetting call also looks up userWorkArea when it is still
    // null. Every later call in this method uses the handle directly and depends on that lookup.
    try {
      //Verfiy the userWorkarea
      tmp = verifyCurrentWorkAreaSetting(clientProfile, clientKeys, clientValues, testcase, "i1");
      if (!tmp.equals("true")) {
        errMsg = errMsg + "Errors 1 in verifyCurrentWorkAreaSetting() : \n " + tmp;
      }

      //set, remove, complete will get NotOriginator unless previous begin has
      //been conducted
      try {
        // While only the caller's scope is active, set, remove and complete must each throw
        // NotOriginator, because this side did not begin that scope. A normal return is the
        // failure case.
        userWorkArea.set(tempKey, tempValue);
        errMsg = errMsg + "ERROR 2: NotOriginator Exception didn't occur as expected \n";
      }
      catch (NotOriginator e) {
      }
      catch (Exception e) {
        errMsg = errMsg + "ERROR 7: Not expected exception occurred: " + e + "\n";
        errMsg = errMsg + "\t key=" + tempKey + "\n";
        errMsg = errMsg + "\t get(key)=" + userWorkArea.get(tempKey) + "\n";
        errMsg = errMsg + "\t getMode(key).value()=" + userWorkArea.getMode(tempKey).value() + "\n";
        e.printStackTrace();
      }

      try {
        userWorkArea.remove(tempKey);
        errMsg = errMsg + "ERROR 3: NotOriginator Exception didn't occur as expected \n";
      }
      catch (NotOriginator e) {
      }
      catch (Exception e) {
        errMsg = errMsg + "ERROR 9: Not expected exception occurred: " + e + "\n";
        e.printStackTrace();
      }

      try {
        userWorkArea.complete();
        errMsg = errMsg + "ERROR 4: NotOriginator Exception didn't occur as expected \n";
      }
      catch (NotOriginator e) {
      }
      catch (Exception e) {
        errMsg = errMsg + "ERROR 5: Not expected exception occurred: " + e + "\n";
        e.printStackTrace();
      }

      // From here the server is the originator of two nested scopes above the caller's, so its set
      // calls are allowed. Each key gets mode[j], which makes Q normal, R read_only, S
      // fixed_normal and T fixed_readonly.
      userWorkArea.begin(serverProfile1);
      //set some keys/values
      tmpKeys = keys_7;
      tmpValues = values_7;

      for (int j = 0; j < tmpKeys.length; j++) {
        // The bound check matters only for key arrays longer than mode; the four-key fixtures
        // always take mode[j].
        if (j < mode.length) {
          userWorkArea.set(tmpKeys[j], tmpValues[j], mode[j]);
        }
        else {
          userWorkArea.set(tmpKeys[j], tmpValues[j], mode[0]);
        }
      }
      
      // In the second nested scope, U to X get the same four modes in the same order.
      userWorkArea.begin(serverProfile2);
      //set some keys/values
      tmpKeys = keys_8;
      tmpValues = values_8;
      
      for (int j = 0; j < tmpKeys.length; j++) {
        if (j < mode.length) {
          userWorkArea.set(tmpKeys[j], tmpValues[j], mode[j]);
        }
        else {
          userWorkArea.set(tmpKeys[j], tmpValues[j], mode[0]);
        }
      }

      // getName reports the innermost active scope, so after the two begins it must be
      // serverProfile2.
      s1 = userWorkArea.getName();
      if (!s1.equals(serverProfile2)) {
        errMsg = errMsg + "ERROR 6: the profile name of the most"
            + " nested imported UserWorkArea is not same as client \n";
      }

      //Verify the visibility and overridability of userWorkArea
      //all keys and values includes the client and the current ones
      String[] keys_client_all = combineStringArray(clientKeys, keys_7, keys_8);
      // The expected arrays are the caller's entries, then keys_7, then keys_8, index-aligned with
      // their values; see combineStringArray.
      String[] values_client_all = combineStringArray(clientValues, values_7, values_8);

      //verify all value has been set/overridden/added under multiplier nested levels
      for (int j = 0; j < keys_client_all.length; j++) {
        // If get returns null for any key, the equals call throws. The outer catch reports that as
        // ERROR 16, and every later step is skipped, including the two completes.
        if (!userWorkArea.get(keys_client_all[j]).equals(values_client_all[j])) {
          errMsg = errMsg + "ERROR 7-" + j + ":" + "!userWorkArea.get(currentKeys[i]).equals(currentValues[i])  \n";
        }
      }

      //verify the visbility under multiplier nested levels
      for (int j = 0; j < clientKeys.length; j++) {

        // Rechecks only the caller's entries inside the nested scopes. Their values must still
        // come through from the caller's scope beneath.
        if (!userWorkArea.get(clientKeys[j]).equals(clientValues[j])) {
          errMsg = errMsg + "ERROR 8-" + j + ":" + "!userWorkArea.get(keys_client_all[i]).equals(values_client_all[i]  \n";
        }
      }

      //Complete these imported userWorkArea will return the original one
      //which is associated with the client
      userWorkArea.complete();
      // The two completes close serverProfile2 and then serverProfile1, the reverse of the order
      // they were begun, which should leave the caller's scope current again.
      userWorkArea.complete();

      //Verify that the original userWorkArea is not modified
      //verfiy the userWorkarea
      tmp = verifyCurrentWorkAreaSetting(clientProfile, clientKeys, clientValues, testcase, "i2");
      if (!tmp.equals("true")) {
        errMsg = errMsg + "Errors 9: in verifyCurrentWorkAreaSetting() : \n " + tmp;
      }

      //set, remove, complete will get NotOriginator unless previous begin has
      //been conducted
      try {
        // Repeats the NotOriginator checks from before the nested scopes. They confirm that
        // completing the server's scopes made the caller's scope current again, rather than
        // leaving one of the server's active.
        userWorkArea.set(tempKey, tempValue);
        errMsg = errMsg + "ERROR 10: NotOriginator Exception didn't occur as expected \n";
      }
      catch (NotOriginator e) {
      }
      catch (Exception e) {
        errMsg = errMsg + "ERROR 11: Not expected exception occurred: " + e + "\n";
        errMsg = errMsg + "\t key=" + tempKey + "\n";
        errMsg = errMsg + "\t get(key)=" + userWorkArea.get(tempKey) + "\n";
        errMsg = errMsg + "\t getMode(key).value()=" + userWorkArea.getMode(tempKey).value() + "\n";
        e.printStackTrace();
      }

      try {
        userWorkArea.remove(tempKey);
        errMsg = errMsg + "ERROR 12: NotOriginator Exception didn't occur as expected \n";
      }
      catch (NotOriginator e) {
      }
      catch (Exception e) {
        errMsg = errMsg + "ERROR 13: Not expected exception occurred: " + e + "\n";
        e.printStackTrace();
      }

      try {
        userWorkArea.complete();
        errMsg = errMsg + "ERROR 14: NotOriginator Exception didn't occur as expected \n";
      }
      catch (NotOriginator e) {
      }
      catch (Exception e) {
        errMsg = errMsg + "ERROR 15: Not expected exception occurred: " + e + "\n";
        e.printStackTrace();
      }

      // serverProfile1 is begun again and filled with keys_7, but this scope is not completed
      // before the method returns, so it stays active above the caller's scope.
      userWorkArea.begin(serverProfile1);
      //set some keys/values
      tmpKeys = keys_7;
      tmpValues = values_7;

      for (int j = 0; j < tmpKeys.length; j++) {
        if (j < mode.length) {
          userWorkArea.set(tmpKeys[j], tmpValues[j], mode[j]);
        }
        else {
          userWorkArea.set(tmpKeys[j], tmpValues[j], mode[0]);
        }
      }

    }
    catch (Exception e) {
      errMsg = errMsg + "ERROR 16: Not expected exception occurred: " + e + "\n";
      e.printStackTrace();
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }
    return returnMsg;
  }

  //test Case: verify no scope message gets unintended delete
  public String test3(int id, Object[] param) {

    // Builds the same two server scopes as test2_1 through setUpWorkArea. It then expects the
    // innermost view to report serverProfile2 and to hold the caller's entries plus keys_7 and
    // keys_8. The id argument is not read. Neither scope is completed here; cleanUpWorkArea is the
    // method that closes two.
    String testcase = "test3";
    String returnMsg = "true";
    String errMsg = "";
    String tmp = "";

    String[] clientKeys = (String[]) param[0];
    String[] clientValues = (String[]) param[1];
    String clientProfile = (String) param[2];
    String serverProfile1 = "WorkAreaTest-server-1";
    String serverProfile2 = "WorkAreaTest-server-2";
    String[] tmpKeys1 = keys_7;
    String[] tmpValues1 = values_7;
    String[] tmpKeys2 = keys_8;
    String[] tmpValues2 = values_8;
    String[] keys = null;
    String[] values = null;

    try {
      // The order of this array is the contract with setUpWorkArea: the two scope names, then the
      // first key and value arrays, then the second.
      Object[] para = { serverProfile1, serverProfile2, tmpKeys1, tmpValues1, tmpKeys2, tmpValues2 };
      tmp = setUpWorkArea(para);
      if (!tmp.equals("true")) {
        errMsg = errMsg + "ERRORS in setUpWorkArea(): " + tmp + " \n";
      }

      //all keys and values includes the client and the current ones
      keys = combineStringArray(clientKeys, tmpKeys1, tmpKeys2);
      values = combineStringArray(clientValues, tmpValues1, tmpValues2);

      //Verify the userWorkarea with the specified profile in the command
      //in the ascending order of detail of exception type testing
      tmp = verifyCurrentWorkAreaSetting(serverProfile2, keys, values, testcase, "i3");
      if (!tmp.equals("true")) {
        errMsg = errMsg + "Errors in verifyCurrentWorkAreaSetting() : \n " + tmp;
      }

      //Verify the userWorkarea
      // Same check as i3, told apart in the report by the invocation id.
      tmp = verifyCurrentWorkAreaSetting(serverProfile2, keys, values, testcase, "i4");
      if (!tmp.equals("true")) {
        errMsg = errMsg + "Errors in post verifyCurrentWorkAreaSetting() : \n " + tmp;
      }
    }
    catch (Exception e) {
      errMsg = errMsg + "ERROR 10: Not expected exception occurred: " + e + "\n";
      e.printStackTrace();
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }

    return returnMsg;
  }

  //begin WorkArea without completing it
  public String test4_3(Object[] param) {

    // Suspends whatever context the thread has, then begins two nested scopes named test and
    // returns without completing them. The test passes as long as no call throws.
    String returnMsg = "true";
    String errMsg = "";
    String tmp = "";

    try {
      if (userWorkArea == null) {
        // The string from getUserWorkArea is not inspected; the null test that follows decides
        // whether a handle exists.
        tmp = getUserWorkArea();
      }
      if (userWorkArea == null) {
        errMsg = errMsg + "Errors 2 in getting WorkArea : \n ";
      }
      else {
        //test begin while previous WorkArea scope is still active
        currentImpl.suspend();

        userWorkArea.begin("test");
        userWorkArea.begin("test");
      }

    }
    catch (Exception e) {
      errMsg = errMsg + "ERROR 1: Not expected exception occurred: " + e + "\n";
      e.printStackTrace();
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }
    return returnMsg;
  }

  //begin multiple WorkArea without completing them
  public String test4_4(Object[] param) {
    // Opens four scopes, each in a fresh context after suspending the previous one. The tokens
    // from suspend are dropped, so none of those contexts is resumed here, and the last scope
    // stays current on return.
    String returnMsg = "true";
    String errMsg = "";
    String tmp = "";

    try {
      if (userWorkArea == null) {
        tmp = getUserWorkArea();
      }
      if (userWorkArea == null) {
        errMsg = errMsg + "Errors 2 in getting WorkArea : \n ";
      }
      else {
        //begin multiple WorkArea associated with the same Thread
        userWorkArea.begin("test");
        currentImpl.suspend();
        userWorkArea.begin("test");
        currentImpl.suspend();
        userWorkArea.begin("test");
        currentImpl.suspend();
        userWorkArea.begin("test");
      }
    }
    catch (Exception e) {
      errMsg = errMsg + "ERROR 1: Not expected exception occurred: " + e + "\n";
      e.printStackTrace();
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }
    return returnMsg;
  }

  //test WorkArea out-of-order scopeMessage context id
  public String test4_5(Object[] param) {
    // Calls suspend and resume(null) outside the usual pairing. After two begins in separate
    // contexts it suspends once more, resumes with no token, then begins two more scopes. Passing
    // means only that no call throws.
    String returnMsg = "true";
    String errMsg = "";
    String tmp = "";

    try {
      if (userWorkArea == null) {
        tmp = getUserWorkArea();
      }
      if (userWorkArea == null) {
        errMsg = errMsg + "Errors 2 in getting WorkArea : \n ";
      }
      else {
        //test scope suspend/resume out of order
        currentImpl.suspend();
        userWorkArea.begin("test");
        currentImpl.suspend();
        userWorkArea.begin("test");
        currentImpl.suspend();
        currentImpl.resume(null);
        userWorkArea.begin("test");
        currentImpl.suspend();
        userWorkArea.begin("test");
      }

    }
    catch (Exception e) {
      errMsg = errMsg + "ERROR 1: Not expected exception occurred: " + e + "\n";
      e.printStackTrace();
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }
    return returnMsg;
  }

  //test UserWorkArea stack
  public String test4_6(Object[] param) {
    // Runs a fixed sequence of begin, suspend, resume(null) and complete calls. The step comments
    // name the stack operation each group is labelled with. Passing means only that no call
    // throws.
    String returnMsg = "true";
    String errMsg = "";
    String tmp = "";

    try {
      if (userWorkArea == null) {
        tmp = getUserWorkArea();
      }
      if (userWorkArea == null) {
        errMsg = errMsg + "Errors 2 in getting WorkArea : \n ";
      }
      else {
        //test WorkArea stack
        //pushBranchToStack
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        currentImpl.suspend();

        //pushBufferToStack
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        currentImpl.suspend();
        currentImpl.resume(null);

        //popBufferFromStack
        userWorkArea.complete();
        userWorkArea.complete();
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        currentImpl.suspend();
        currentImpl.resume(null);
        //popBranchFromStack
        userWorkArea.complete();
        userWorkArea.complete();

      }
    }
    catch (Exception e) {
      errMsg = errMsg + "ERROR 1: Not expected exception occurred: " + e + "\n";
      e.printStackTrace();
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }
    return returnMsg;
  }

  //test popRootFromStack
  public String test4_7(Object[] param) {
    // Five identical blocks each run begin, begin, complete, begin, begin, which leaves three
    // scopes open, and then suspend. The tail resumes with no token and completes three scopes,
    // does the same again, and then a third resume(null) must throw InvalidParentContext.
    String returnMsg = "true";
    String errMsg = "";
    String tmp = "";

    try {
      if (userWorkArea == null) {
        tmp = getUserWorkArea();
      }
      if (userWorkArea == null) {
        errMsg = errMsg + "Errors 2 in getting WorkArea : \n ";
      }
      else {
        //test popRootFromStack
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        userWorkArea.complete();
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        currentImpl.suspend();

        userWorkArea.begin("test");
        userWorkArea.begin("test");
        userWorkArea.complete();
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        currentImpl.suspend();

        userWorkArea.begin("test");
        userWorkArea.begin("test");
        userWorkArea.complete();
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        currentImpl.suspend();

        userWorkArea.begin("test");
        userWorkArea.begin("test");
        userWorkArea.complete();
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        currentImpl.suspend();

        userWorkArea.begin("test");
        userWorkArea.begin("test");
        userWorkArea.complete();
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        currentImpl.suspend();
        currentImpl.resume(null);
        // These three completes match the three scopes each block leaves open.
        userWorkArea.complete();
        userWorkArea.complete();
        userWorkArea.complete();

        currentImpl.resume(null);
        userWorkArea.complete();
        userWorkArea.complete();
        userWorkArea.complete();

        try {
          // ERROR 2 records the case where this resume returns normally. InvalidParentContext is
          // the exception meant here.
          currentImpl.resume(null);
          errMsg = errMsg + "ERROR 2: InvalidParentContext Exception didn't occur as expected \n";
        }
        catch (InvalidParentContext e) {
        }
        catch (Exception e) {
          errMsg = errMsg + "ERROR 3: Not expected exception occurred: " + e + "\n";
          e.printStackTrace();
        }
      }
    }
    catch (Exception e) {
      errMsg = errMsg + "ERROR 8: Not expected exception occurred: " + e + "\n";
      e.printStackTrace();
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }
    return returnMsg;
  }

  //test begin and complete WorkArea associated with two branches
  public String test4_8(Object[] param) {
    // Works with two saved contexts at once and switches between them by token. Passing means only
    // that no call throws.
    String returnMsg = "true";
    String errMsg = "";
    String tmp = "";

    try {
      if (userWorkArea == null) {
        tmp = getUserWorkArea();
      }
      if (userWorkArea == null) {
        errMsg = errMsg + "Errors 2 in getting WorkArea : \n ";
      }
      else {
        //test WorkArea transaction on two branches
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        userWorkArea.complete();

        // Each group runs begin, begin, complete, begin, so every context holds two open scopes
        // when it is suspended. uwa2 is the token for the first context and uwa3 for the second;
        // the third context's token is dropped.
        userWorkArea.begin("test");

        //WorkArea II begin
        WorkAreaToken uwa2 = currentImpl.suspend();
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        userWorkArea.complete();
        userWorkArea.begin("test");

        //WorkArea III begin
        WorkAreaToken uwa3 = currentImpl.suspend();
        userWorkArea.begin("test");
        userWorkArea.begin("test");
        userWorkArea.complete();
        userWorkArea.begin("test");
        currentImpl.suspend();
        //switch WorkArea III to Current view
        currentImpl.resume(uwa3);

        //WorkArea III end
        userWorkArea.complete();
        // resume(uwa3) brought back the second context, and these two completes close its two open
        // scopes. The first context, resumed next through uwa2, keeps its two scopes open on
        // return.
        userWorkArea.complete();

        //switch WorkArea II to Current view
        currentImpl.resume(uwa2);
      }

    }
    catch (Exception e) {
      errMsg = errMsg + "ERROR 3: Not expected exception occurred: " + e + "\n";
      e.printStackTrace();
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }
    return returnMsg;
  }

  //test WorkArea reentrance
  public String test4_9(Object[] param) {
    // Suspends and then resumes with the token that suspend returned. A begin and complete pair
    // then opens and closes one scope, leaving the number of open scopes as it was.
    String returnMsg = "true";
    String errMsg = "";
    String tmp = "";

    try {
      if (userWorkArea == null) {
        tmp = getUserWorkArea();
      }
      if (userWorkArea == null) {
        errMsg = errMsg + "Errors 2 in getting WorkArea : \n ";
      }
      else {
        WorkAreaToken second = currentImpl.suspend();
        currentImpl.resume(second);
        //same root branch scope
        userWorkArea.begin("test");
        userWorkArea.complete();
      }
    }
    catch (Exception e) {
      errMsg = errMsg + "ERROR 9: Not expected exception occurred: " + e + "\n";
      e.printStackTrace();
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }

    return returnMsg;
  }

  //test nested WorkArea.begin()
  public String test4_10(Object[] param) {
    // Begins two nested scopes and returns with both still open. Success means only that a nested
    // begin does not throw.
    String returnMsg = "true";
    String errMsg = "";
    String tmp = "";

    try {
      if (userWorkArea == null) {
        tmp = getUserWorkArea();
      }
      if (userWorkArea == null) {
        errMsg = errMsg + "Errors 2 in getting WorkArea : \n ";
      }
      else {
        userWorkArea.begin("test");
        userWorkArea.begin("test");

      }
    }
    catch (Exception e) {
      errMsg = errMsg + "ERROR 6: Not expected exception occurred: " + e + "\n";
      e.printStackTrace();
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }
    return returnMsg;
  }

  //remote verification
  public String test5(int id, Object[] param) {

    // Checks, from the server side, the work area the caller sends with the call, with id
    // selecting the scenario. id 1 expects no scope at all and needs no param, and id 2 expects
    // exactly the caller's scope. id 3 also expects suspend to hide the caller's scope and
    // resume(null) to show it again. It then stacks the two server scopes and verifies the merged
    // view.
    String testcase = "test5";
    String returnMsg = "true";
    String errMsg = "";
    String tmp = "";

    String[] clientKeys = null;
    String[] clientValues = null;
    String clientProfile = null;

    // param is optional. When it is null the client fields stay null, and the id 2 and id 3 checks
    // then report errors from verifyCurrentWorkAreaSetting.
    if (param != null) {
      clientKeys = (String[]) param[0];
      clientValues = (String[]) param[1];
      clientProfile = (String) param[2];
    }

    String serverProfile1 = "WorkAreaTest-server-1";
    String serverProfile2 = "WorkAreaTest-server-2";
    String[] tmpKeys1 = keys_7;
    String[] tmpValues1 = values_7;
    String[] tmpKeys2 = keys_8;
    String[] tmpValues2 = values_8;
    String[] keys = null;
    String[] values = null;

    try {
      if (userWorkArea == null) {
        tmp = getUserWorkArea();
        if (!tmp.equals("true")) {
          errMsg = errMsg + "Errors 1 in getUserWorkArea() : \n " + tmp;
        }
      }
      // A second lookup attempt. Its message is ignored, and only the null test below records a
      // failure.
      if (userWorkArea == null) {
        tmp = getUserWorkArea();
      }
      if (userWorkArea == null) {
        errMsg = errMsg + "Errors 2 in getting WorkArea : \n ";
      }

      // id 1 expects getName to return null, meaning no scope was begun here or received from the
      // caller.
      if (id == 1) {
        //verify No UserWorkArea imported by the caller
        //since this is the first time calling the test, no userWorkArea is active
        try {
          if (userWorkArea.getName() != null) {
            errMsg = errMsg + "ERROR 3: receive WorkArea, which shouldn't happen \n";
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          errMsg = errMsg + "ERROR 4: Not expected exception occurred: " + e + "\n";
        }
      }
      else if (id == 2) {
        //Verify in test2 the local and imported userworkarea have been removed/completed
        //Verfiy the userWorkarea
        tmp = verifyCurrentWorkAreaSetting(clientProfile, clientKeys, clientValues, testcase, "i5");
        if (!tmp.equals("true")) {
          errMsg = errMsg + "Errors 5 in verifyCurrentWorkAreaSetting() : \n " + tmp;
        }
      }
      else if (id == 3) {
        //verfiy the userWorkarea is consistent with the client
        tmp = verifyCurrentWorkAreaSetting(clientProfile, clientKeys, clientValues, testcase, "i6");
        if (!tmp.equals("true")) {
          errMsg = errMsg + "Errors 6 in verifyCurrentWorkAreaSetting() : \n " + tmp;
        }
        // move userWorkArea out from scope and verify Current scope is clear
        currentImpl.suspend();
        // After suspend the thread should see no scope, so a non-null name means the suspend left
        // one visible.
        try {
          if (userWorkArea.getName() != null) {
            errMsg = errMsg + "ERROR 7: A WorkArea has been begun, which shouldn't happened \n";
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          errMsg = errMsg + "ERROR 8: Not expected exception occurred: " + e + "\n";
        }
        // resume(null) is expected to bring back the caller's scope: the i7 check right after it
        // requires the same name, keys and values as before the suspend.
        currentImpl.resume(null);

        //verify the userworkarea that received at begining is intact
        tmp = verifyCurrentWorkAreaSetting(clientProfile, clientKeys, clientValues, testcase, "i7");
        if (!tmp.equals("true")) {
          errMsg = errMsg + "Errors 10 in verifyCurrentWorkAreaSetting() : \n " + tmp;
        }

        //Verfiy the userWorkarea with the specified profile in the command
        //in the ascending order of detail of exception type testing
        Object[] para = { serverProfile1, serverProfile2, tmpKeys1, tmpValues1, tmpKeys2, tmpValues2 };
        // Both server scopes are left open on return, and the i8 and i9 checks run against them as
        // the innermost view.
        tmp = setUpWorkArea(para);
        if (!tmp.equals("true")) {
          errMsg = errMsg + "ERRORS 12 in setUpWorkArea(): " + tmp + " \n";
        }

        //all keys and values includes the client and the current ones
        keys = combineStringArray(clientKeys, tmpKeys1, tmpKeys2);
        values = combineStringArray(clientValues, tmpValues1, tmpValues2);
        tmp = verifyCurrentWorkAreaSetting(serverProfile2, keys, values, testcase, "i8");
        if (!tmp.equals("true")) {
          errMsg = errMsg + "Errors 13 in verifyCurrentWorkAreaSetting() : \n " + tmp;
        }

        //verify the userWorkarea again
        tmp = verifyCurrentWorkAreaSetting(serverProfile2, keys, values, testcase, "i9");
        if (!tmp.equals("true")) {
          errMsg = errMsg + "Errors 15 in post verifyCurrentWorkAreaSetting() : \n " + tmp;
        }
      }
    }
    catch (Exception e) {
      errMsg = errMsg + "ERROR 11: Not expected exception occurred: " + e + "\n";
      e.printStackTrace();
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }

    return returnMsg;
  }

  /**
   * Looks up the handle into the static userWorkArea and expects no active scope. A failed lookup
   * is caught as Throwable and leaves userWorkArea as it was. If the handle is still null, the
   * getName call then throws and is reported as ERROR 3.
   */
  public String variation1() {
    System.out.println("variation 1: WorkArea Service Basic Verification");
    String returnMsg = "true";
    String errMsg = "";

    try {
      Context jndiNaming = new InitialContext();
      userWorkArea = (UserWorkArea) jndiNaming.lookup("java:comp/websphere/UserWorkArea");
    }
    catch (Throwable e) {
      errMsg = errMsg + "ERROR 1: Fail in jndiNaming.lookup(\"java:comp/websphere/UserWorkArea\") \n";
    }

    try {
      if (userWorkArea.getName() != null) {
        errMsg = errMsg + "ERROR 2: A WorkArea has been begun, which shouldn't happened \n";
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      errMsg = errMsg + "ERROR 3: Not expected exception occurred: " + e + "\n";
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }
    return returnMsg;
  }

  /**
   * Checks that getName tracks the innermost scope. Two nested begins report WorkAreaTest-1 and
   * then WorkAreaTest-2, and complete pops back to WorkAreaTest-1. A second complete leaves no
   * name, and a third complete, with nothing active, must throw NoWorkArea.
   */
  public String variation2() {
    System.out.println("variation 2: verify begin, complete, and getName operation");
    String returnMsg = "true";
    String errMsg = "";

    try {
      userWorkArea.begin("WorkAreaTest-1");

      if (!userWorkArea.getName().equals("WorkAreaTest-1")) {
        errMsg = errMsg + "ERROR 1: profile name defined in begin is not" + " consistent with getName \n";
      }

      userWorkArea.begin("WorkAreaTest-2");
      if (!userWorkArea.getName().equals("WorkAreaTest-2")) {
        errMsg = errMsg + "ERROR 2: profile name defined in begin is not" + " consistent with getName \n";
      }

      userWorkArea.complete();
      if (!userWorkArea.getName().equals("WorkAreaTest-1")) {
        errMsg = errMsg + "ERROR 3: the current profile name is not " + "consistent after completed WA 2 \n";
      }

      userWorkArea.complete();
      if (userWorkArea.getName() != null) {
        errMsg = errMsg + "ERROR 4: There should be no profile active" + " after completed WA 1 \n";
      }

      try {
        // No scope is left to close here, so NoWorkArea is the expected outcome; a normal return
        // is recorded as ERROR 5.
        userWorkArea.complete();
        errMsg = errMsg + "ERROR 5: complete() didn't throw NoWorkArea ex. which it was supposed to do \n";
      }
      catch (NoWorkArea e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 6: Not expected exception occurred: " + e + "\n";
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      errMsg = errMsg + "ERROR 7: Not expected exception occurred: " + e + "\n";
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }

    return returnMsg;
  }

  /**
   * Checks behaviour with no scope begun. retrieveAllKeys and get return null, and any null
   * argument to set, get, getMode or remove throws NullPointerException. Well-formed set and
   * remove calls throw NoWorkArea. Because null arguments must give NullPointerException rather
   * than NoWorkArea, the test requires argument checks to come before the scope check.
   */
  public String variation3() {
    System.out.println("variation 3: verify retrieveAllKeys set, get, getMode," + " remove operation before begin UserWorkArea");
    String returnMsg = "true";
    String errMsg = "";

    try {
      try {
        if (userWorkArea.retrieveAllKeys() != null) {
          errMsg = errMsg + "ERROR 1: retrieveAllKeys() not return null before" + " begin UserWorkArea \n";
        }
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 2: Not expected exception occurred: " + e + "\n";
      }

      String key = "one";
      String value = "1";

      try {
        userWorkArea.set(null, value);
        errMsg = errMsg + "ERROR 3: set(null,value) didn't throw NullPointerException" + " ex. which it was supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 4: Not expected exception occurred: " + e + "\n";
      }

      try {
        userWorkArea.set(key, null);
        errMsg = errMsg + "ERROR 5: set(key,null) didn't throw NullPointerException" + " ex. which it was supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 6: Not expected exception occurred: " + e + "\n";
      }

      try {
        userWorkArea.set(null, null);
        errMsg = errMsg + "ERROR 7: set(null,null) didn't throw NullPointerException" + " ex. which it was supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 8: Not expected exception occurred: " + e + "\n";
      }

      try {
        // A well-formed set can fail here only because no scope is active, so NoWorkArea is the
        // pass.
        userWorkArea.set(key, value);
        errMsg = errMsg + "ERROR 9: set(key,value) didn't throw NoWorkArea ex." + " which it was supposed to do \n";
      }
      catch (NoWorkArea e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 10: Not expected exception occurred: " + e + "\n";
      }

      // code is a valid mode, so the three-argument set below can fail only because no scope is
      // active.
      PropertyModeType code = PropertyModeType.normal;

      try {
        userWorkArea.set(key, value, null);
        errMsg = errMsg + "ERROR 11: set(key,value,null) didn't throw" + " NullPointerException ex. which it was supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 12: Not expected exception occurred: " + e + "\n";
      }

      try {
        userWorkArea.set(null, null, null);
        errMsg = errMsg + "ERROR 13: set(null,null,null) didn't throw " + "NullPointerException ex. which it was supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 14: Not expected exception occurred: " + e + "\n";
      }

      try {
        userWorkArea.set(key, value, code);
        errMsg = errMsg + "ERROR 15: set(key,value,normalMode) didn't throw" + " NoWorkArea ex. which it was supposed to do \n";
      }
      catch (NoWorkArea e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 16: Not expected exception occurred: " + e + "\n";
      }

      try {
        userWorkArea.get(null);
        errMsg = errMsg + "ERROR 17: get(null) didn't throw NullPointerExcepiton,"
            + " which it is supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 18: Not expected exception occurred: " + e + "\n";
      }

      try {
        if (userWorkArea.get(key) != null) {
          errMsg = errMsg + "ERROR 19: get(key) didn't return null," + " which it was supposed to do" + " \n";
        }
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 20: Not expected exception occurred: " + e + "\n";
      }

      try {
        userWorkArea.getMode(null);
        errMsg = errMsg + "ERROR 21: getMode(null) didn't throw" + " NullPointerExcepiton, which it is supposed to do" + " \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 22: Not expected exception occurred: " + e + "\n";
      }

      try {
        // With no scope, getMode on an absent key is expected to report normal, not null or an
        // error.
        if (!userWorkArea.getMode(key).equals(PropertyModeType.normal)) {
          errMsg = errMsg + "ERROR 23: getMode(key) didn't return " + "PropertyModeType.normal \n";
        }
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 24: Not expected exception occurred: " + e + "\n";
      }

      try {
        userWorkArea.remove(null);
        errMsg = errMsg + "ERROR 25: remove(null) didn't throw " + "NullPointerExcepiton, which it is supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 26: Not expected exception occurred: " + e + "\n";
      }

      try {
        userWorkArea.remove(key);
        errMsg = errMsg + "ERROR 27: remove(key) didn't throw NoWorkArea ex." + " which it was supposed to do \n";
      }
      catch (NoWorkArea e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 28: Not expected exception occurred: " + e + "\n";
      }

    }
    catch (Exception e) {
      e.printStackTrace();
      errMsg = errMsg + "ERROR 29: Not expected exception occurred: " + e + "\n";
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }
    return returnMsg;
  }

  /**
   * Repeats the argument checks of variation3 inside one begun scope, then makes two
   * fill-and-remove passes. An empty scope must report null from retrieveAllKeys, not an empty
   * array, both right after begin and after every key is removed. The second pass writes keys_1
   * with the four modes and expects removal to succeed for normal and read_only and to throw
   * PropertyFixed for the two fixed modes.
   */
  public String variation4() {
    System.out.println("variation 4: verify retrieveAllKeys set, get, getMode, " + "remove operation after begin UserWorkArea");
    String returnMsg = "true";
    String errMsg = "";

    try {
      userWorkArea.begin("WorkAreaTest-1");

      try {
        if (userWorkArea.retrieveAllKeys() != null) {
          errMsg = errMsg + "ERROR 1: retrieveAllKeys() not return null before" + " begin UserWorkArea \n";
        }
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 2: Not expected exception occurred: " + e + "\n";
      }

      String key = "one";
      String value = "1";

      try {
        userWorkArea.set(null, value);
        errMsg = errMsg + "ERROR 3: set(null,value) didn't throw NullPointerException" + " ex. which it was supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 4: Not expected exception occurred: " + e + "\n";
      }

      try {
        userWorkArea.set(key, null);
        errMsg = errMsg + "ERROR 5: set(key,null) didn't throw NullPointerException" + " ex. which it was supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 6: Not expected exception occurred: " + e + "\n";
      }

      try {
        userWorkArea.set(null, null);
        errMsg = errMsg + "ERROR 7: set(null,null) didn't throw NullPointerException" + " ex. which it was supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 8: Not expected exception occurred: " + e + "\n";
      }

      PropertyModeType code = PropertyModeType.normal;
      try {
        userWorkArea.set(key, value, null);
        errMsg = errMsg + "ERROR 9: set(key,value,null) didn't throw NullPointerException" + " ex. which it was supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 10: Not expected exception occurred: " + e + "\n";
      }

      try {
        userWorkArea.set(null, null, null);
        errMsg = errMsg + "ERROR 11: set(null,null,null) didn't throw NullPointerException" + " ex. which it was supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 12: Not expected exception occurred: " + e + "\n";
      }

      try {
        userWorkArea.get(null);
        errMsg = errMsg + "ERROR 13: get(null) didn't throw NullPointerExcepiton," + " which it is supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 14: Not expected exception occurred: " + e + "\n";
      }

      try {
        if (userWorkArea.get(key) != null) {
          errMsg = errMsg + "ERROR 15: get(key) didn't return null," + " which it was supposed to do" + " \n";
        }
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 16: Not expected exception occurred: " + e + "\n";
      }

      try {
        userWorkArea.getMode(null);
        errMsg = errMsg + "ERROR 17: getMode(null) didn't throw NullPointerExcepiton," + " which it is supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 18: Not expected exception occurred: " + e + "\n";
      }

      try {
        // Inside a scope, an absent key is expected to report mode value 0.
        if (userWorkArea.getMode(key).value() != 0) {
          errMsg = errMsg + "ERROR 19: getMode(key) didn't return mode =0. " + "userWorkArea.getMode(key).value() = " + userWorkArea.getMode(key).value() + "\n";
        }
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 20: Not expected exception occurred: " + e + "\n";
      }

      try {
        userWorkArea.remove(null);
        errMsg = errMsg + "ERROR 21: remove(null) didn't throw NullPointerExcepiton, " + "which it is supposed to do \n";
      }
      catch (NullPointerException e) {
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 22: Not expected exception occurred: " + e + "\n";
      }

      //add a few keys and values
      try {
        for (int i = 0; i < keys_1.length; i++) {
          // The two-argument set takes a default mode, and the loop below expects that mode to be
          // mode[0], normal.
          userWorkArea.set(keys_1[i], values_1[i]);
        }
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 23: Not expected exception occurred: " + e + "\n";
      }

      try {
        String[] keys = userWorkArea.retrieveAllKeys();

        if (keys == null) {
          errMsg = errMsg + "ERROR 24: retrieveAllKeys() return null, which" + " is wrong"
              + " \n";
        }
        else if (keys.length != keys_1.length) {
          // The scope was empty before these four sets, so retrieveAllKeys must return exactly
          // four keys.
          errMsg = errMsg + "ERROR 25: keys.length != keys_1.length" + " \n";
        }
        else {
          //verfiy key/value are set and returned correctly
          String[] tmpKeys = keys_1;

          for (int i = 0; i < tmpKeys.length; i++) {
            if (!userWorkArea.get(tmpKeys[i]).equals(values_1[i])) {
              errMsg = errMsg + "ERROR 26-" + i + ": !userWorkArea.get(keys[i]).equals(values_1[i])" + " \n";
            }
          }

          //verify all modes are "normal"
          for (int i = 0; i < tmpKeys.length; i++) {
            if (!userWorkArea.getMode(tmpKeys[i]).equals(mode[0])) {
              errMsg = errMsg + "ERROR 27-" + i + ": the default mode is not" + " normal \n";
            }
          }

          //remove them all
          for (int i = 0; i < tmpKeys.length; i++) {
            try {
              userWorkArea.remove(tmpKeys[i]);
            }
            catch (Exception e) {
              e.printStackTrace();
              errMsg = errMsg + "ERROR 28: Not expected exception occurred: " + e + "\n";
            }
          }

          // Removing every key leaves an empty scope, which again must report null from
          // retrieveAllKeys.
          if (userWorkArea.retrieveAllKeys() != null) {
            errMsg = errMsg + "ERROR 29: retrieveAllKeys() not return null" + " after remove all keys \n";
          }
        }
      }
      catch (Exception e) {
        errMsg = errMsg + "ERROR 30: Not expected exception occurred: " + e + "\n";
      }

      //add the keys/values in different mode
      try {
        for (int i = 0; i < keys_1.length; i++) {
          if (i < mode.length) {
            userWorkArea.set(keys_1[i], values_1[i], mode[i]);
          }
          else {
            userWorkArea.set(keys_1[i], values_1[i], mode[0]);
          }
        }
      }
      catch (Exception e) {
        errMsg = errMsg + "ERROR 31: Not expected exception occurred: " + e + "\n";
      }

      //verify the key and values
      try {
        String[] keys = userWorkArea.retrieveAllKeys();

        if (keys == null) {
          errMsg = errMsg + "ERROR 32: retrieveAllKeys() return null, which" + " is wrong \n";
        }
        else if (keys.length != keys_1.length) {
          errMsg = errMsg + "ERROR 33: keys.length != keys_1.length" + " \n";
        }
        else {
          //verfiy key/value are set and returned correctly
          String[] tmpKeys = keys_1;

          for (int i = 0; i < tmpKeys.length; i++) {
            if (!userWorkArea.get(tmpKeys[i]).equals(values_1[i])) {
              errMsg = errMsg + "ERROR 34-" + i + ": !userWorkArea.get(keys[i])" + ".equals(values_1[i]) \n";
            }
          }

          //verify mode are set correctly
          for (int i = 0; i < tmpKeys.length; i++) {
            // Uses the same index rule as the set loop, so key i is expected to report mode[i].
            if (i < mode.length) {
              if (!userWorkArea.getMode(tmpKeys[i]).equals(mode[i])) {
                errMsg = errMsg + "ERROR 35-" + i + ":  !userWorkArea." + "getMode(keys[i]).equals(mode[i])" + " \n";
              }
            }
            else {
              if (!userWorkArea.getMode(tmpKeys[i]).equals(mode[0])) {
                errMsg = errMsg + "ERROR 36-" + i + ":  !userWorkArea." + "getMode(keys[i]).equals(mode[i])" + " \n";
              }
            }
          }

          //remove
          for (int i = 0; i < tmpKeys.length; i++) {
            //normal, read-only
            if (i <= 1) {
              // Indices 0 and 1 hold the normal and read_only keys, whose removal must succeed.
              // Indices 2 and 3 hold the fixed keys, for which remove must throw PropertyFixed.
              try {
                userWorkArea.remove(tmpKeys[i]);
              }
              catch (Exception e) {
                e.printStackTrace();
                errMsg = errMsg + "ERROR 37-" + i + ": Not expected exception occurred: " + e + "\n";
              }
            }

            //fixed-normal, fixed-readonly
            else {
              try {
                userWorkArea.remove(tmpKeys[i]);
                errMsg = errMsg + "ERROR 38-" + i + ": remove(key) didn't " + "throw PropertyFixed ex. which it was supposed to do \n";
              }
              catch (com.ibm.websphere.workarea.PropertyFixed e) {
              }
              catch (Exception e) {
                e.printStackTrace();
                errMsg = errMsg + "ERROR 39-" + i + ": Not expected exception occurred: " + e + "\n";
              }
            }
          }
          //Only fixed keys/values should be left now
          String[] keys1 = userWorkArea.retrieveAllKeys();
          // Two keys, three and four, must remain. The comparison is positional, so
          // retrieveAllKeys must list them in the order they were set to match keys_1_fixed and
          // mode_fixed.
          if (keys1 != null) {
            if (keys1.length != 2) {
              errMsg = errMsg + "ERROR 40: keys.length != 2" + " \n";
            }
            else {
              // verify the left keys and values
              for (int i = 0; i < keys1.length; i++) {
                if (!keys1[i].equals(keys_1_fixed[i])) {
                  errMsg = errMsg + "ERROR 41-" + i + ": !keys[i].equals(keys_1[i]) \n";
                }
              }
              for (int i = 0; i < keys1.length; i++) {
                if (!userWorkArea.get(keys1[i]).equals(values_1_fixed[i])) {
                  errMsg = errMsg + "ERROR 42-" + i + ": !userWorkArea.get(keys[i])" + ".equals(values_1_fixed[i]) \n";
                }
              }
              for (int i = 0; i < keys1.length; i++) {
                if (!userWorkArea.getMode(keys1[i]).equals(mode_fixed[i])) {
                  errMsg = errMsg + "ERROR 43-" + i + ":  !userWorkArea." + "getMode(keys[i]).equals(mode_Fixed[i])" + " \n";
                }
              }
            }
          }
          else {
            errMsg = errMsg + "ERROR 44: retrieveAllKeys() return null, which" + " is wrong \n";
          }

        }
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 45: Not expected exception occurred: " + e + "\n";
      }

      //cleanup environment
      userWorkArea.complete();
      //verify that the userWorkArea has been gone
      if (userWorkArea.retrieveAllKeys() != null) {
        // Completing the only scope also drops the fixed entries, so retrieveAllKeys must be null
        // again.
        errMsg = errMsg + "ERROR 46: retrieveAllKeys() not return null" + " after remove all keys \n";
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      errMsg = errMsg + "ERROR 47: Not expected exception occurred: " + e + "\n";
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }

    return returnMsg;
  }

  /**
   * Checks the four modes within one scope. Normal values can be changed and removed, and
   * read_only values refuse set with PropertyReadOnly but can be removed. Fixed_normal values can
   * be changed but not removed, and fixed_readonly values can be neither. Each block first
   * confirms that its key really has the expected mode, and reports an error instead of testing
   * when it does not.
   */
  public String variation5() {
    // Scenario : 1-level nested userWorkArea
    System.out.println("variation 5: Modification Verification on the same level of" + " UserWorkArea");
    String returnMsg = "true";
    String errMsg = "";

    try {
      userWorkArea.begin("WorkAreaTest-1");

      // Set: add some keys and values in different mode
      for (int i = 0; i < keys_1.length; i++) {
        if (i < mode.length) {
          userWorkArea.set(keys_1[i], values_1[i], mode[i]);
        }
        else {
          userWorkArea.set(keys_1[i], values_1[i], mode[0]);
        }
      }

      String[] tmpKeys = keys_1;
      String modifiedValue = "MODIFIED";

      // normal mode
      if (userWorkArea.getMode(tmpKeys[0]).equals(mode[0])) {
        try {
          // We modify the value
          userWorkArea.set(tmpKeys[0], modifiedValue);
          if (!userWorkArea.get(tmpKeys[0]).equals(modifiedValue)) {
            errMsg = errMsg + "ERROR 1: value not modified under normal mode \n";
          }

          //We delete it
          userWorkArea.remove(tmpKeys[0]);
          if (userWorkArea.get(tmpKeys[0]) != null) {
            errMsg = errMsg + "ERROR 2: Can't delete key with normal mode \n";
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          errMsg = errMsg + "ERROR 3: Not expected exception occurred: " + e + "\n";
        }
      }
      else {
        errMsg = errMsg + "ERROR 4: not normal mode we want to verify \n";
      }

      // read-only mode
      if (userWorkArea.getMode(tmpKeys[1]).equals(mode[1])) {
        //We should not be able to modify it
        try {
          userWorkArea.set(tmpKeys[1], modifiedValue);
          errMsg = errMsg + "ERROR 5: we shouldn't be able to modify the" + " value under read-only mode \n";
        }
        catch (PropertyReadOnly e) {
        }
        catch (Exception e) {
          e.printStackTrace();
          errMsg = errMsg + "ERROR 6: Not expected exception occurred: " + e + "\n";
        }
        // The null guard keeps this check from throwing if the key is missing; only a changed
        // non-null value counts as a failure.
        if (userWorkArea.get(tmpKeys[1]) != null && !userWorkArea.get(tmpKeys[1]).equals(values_1[1])) {
          errMsg = errMsg + "ERROR 7: value has been changed under read-only" + " mode. userWorkArea.get(keys[1])=" + userWorkArea.get(tmpKeys[1]) + " \n";
        }

        //We should be able to delete it
        try {
          userWorkArea.remove(tmpKeys[1]);
        }
        catch (Exception e) {
          e.printStackTrace();
          errMsg = errMsg + "ERROR 8: Not expected exception occurred: " + e + "\n";
        }
        if (userWorkArea.get(tmpKeys[1]) != null) {
          errMsg = errMsg + "ERROR 9: Can't delete key with read-only mode \n";
        }
      }
      else {
        errMsg = errMsg + "ERROR 10: not read-only mode we want to verify \n";
      }

      // fixed-normal
      if (userWorkArea.getMode(tmpKeys[2]).equals(mode[2])) {
        try {
          //We should be able to modify the value without changing
          //mode
          userWorkArea.set(tmpKeys[2], modifiedValue);
          if (!userWorkArea.get(tmpKeys[2]).equals(modifiedValue)) {
            errMsg = errMsg + "ERROR 11: value not modified under fixed mode \n";
          }
          // The two-argument set must leave the mode fixed_normal.
          if (!userWorkArea.getMode(tmpKeys[2]).equals(mode[2])) {
            errMsg = errMsg + "ERROR 12: fix_normal has been changed to mode " + userWorkArea.getMode(tmpKeys[2]).value() + " \n";
          }

          //set the value with a normal mode, the fixed mode stays
          userWorkArea.set(tmpKeys[2], values_1[2], mode[2]);
          // The line before restores value 3 with fixed_normal. This set, with mode normal, must
          // still change the value, while the check below expects the mode to stay fixed_normal: a
          // normal mode passed in does not lower a fixed entry.
          userWorkArea.set(tmpKeys[2], modifiedValue, mode[0]);
          if (!userWorkArea.get(tmpKeys[2]).equals(modifiedValue)) {
            errMsg = errMsg + "ERROR 13: value not modified under fixed mode \n";
          }

          if (!userWorkArea.getMode(tmpKeys[2]).equals(mode[2])) {
            errMsg = errMsg + "ERROR 14: fix_normal has been changed to mode " + userWorkArea.getMode(tmpKeys[2]).value() + " \n";
          }

          //reset the value, to undo the above setting
          userWorkArea.set(tmpKeys[2], values_1[2], mode[2]);
          // Setting again with the same fixed_normal mode must change the value and keep the mode.
          userWorkArea.set(tmpKeys[2], modifiedValue, mode[2]);
          if (!userWorkArea.get(tmpKeys[2]).equals(modifiedValue)) {
            errMsg = errMsg + "ERROR 15: value not modified under fixed mode \n";
          }
          if (!userWorkArea.getMode(tmpKeys[2]).equals(mode[2])) {
            errMsg = errMsg + "ERROR 16: fix_normal has been changed to mode " + userWorkArea.getMode(tmpKeys[2]).value() + " \n";
          }
          //fix_normal changed to fixed_readonly
          userWorkArea.set("key1", "value1", mode[2]);
          userWorkArea.set("key2", "value2", mode[2]);
          // key1 and key2 start as fixed_normal. Setting key1 with read_only is expected to give
          // fixed_readonly, keeping the fixed flag and adding read-only.
          userWorkArea.set("key1", modifiedValue, mode[1]);
          if (!userWorkArea.get("key1").equals(modifiedValue)) {
            errMsg = errMsg + "ERROR 17: value not modified under fixed mode \n";
          }
          if (!userWorkArea.getMode("key1").equals(mode[3])) {
            errMsg = errMsg + "ERROR 18: fix_normal hasn't been changed to mode 3, " + "the current mode=" + userWorkArea.getMode("key1").value() + " \n";
          }

          // Setting a fixed_normal key with fixed_readonly must also give fixed_readonly.
          userWorkArea.set("key2", modifiedValue, mode[3]);
          if (!userWorkArea.get("key2").equals(modifiedValue)) {
            errMsg = errMsg + "ERROR 19: value not modified under fixed mode \n";
          }
          if (!userWorkArea.getMode("key2").equals(mode[3])) {
            errMsg = errMsg + "ERROR 20: fix_normal hasn't been changed to mode 3, " + "the current mode=" + userWorkArea.getMode("key2").value() + " \n";
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          errMsg = errMsg + "ERROR 21: Not expected exception occurred: " + e + "\n";
        }

        //no delete - mode stays the same
        try {
          // remove must throw PropertyFixed for a fixed_normal key, and the key must still be
          // present afterwards. If it is gone, every remaining key and value is dumped into the
          // report to show the scope's state.
          userWorkArea.remove(tmpKeys[2]);
          errMsg = errMsg + "ERROR 22: we shouldn't be able to remove the key under fixed mode. " + "mode=" + mode[2].value() + "\n";
        }
        catch (com.ibm.websphere.workarea.PropertyFixed e) {
        }
        catch (Exception e) {
          e.printStackTrace();
          errMsg = errMsg + "ERROR 23: Not expected exception occurred: " + e + "\n";
        }

        if (userWorkArea.get(tmpKeys[2]) == null) {
          errMsg = errMsg + "ERROR 24: has deleted a key with fixed mode \n";
          try {
            String[] keys1 = userWorkArea.retrieveAllKeys();
            if (keys1 != null) {
              for (int i = 0; i < keys1.length; i++) {
                errMsg = errMsg + "keys1[" + i + "]=" + keys1[i] + "\n";
                errMsg = errMsg + "value=" + userWorkArea.get(keys1[i]) + "\n";
              }
            }
            else {
              errMsg = errMsg + "keys1=null \n";
            }
          }
          catch (Exception e) {
            e.printStackTrace();
            errMsg = errMsg + "ERROR 25: Not expected exception occurred: " + e + "\n";
          }
        }
      }
      else {
        errMsg = errMsg + "ERROR 26: not fixed mode we want to verify \n";
      }

      //fixed-readonly
      if (userWorkArea.getMode(tmpKeys[3]).equals(mode[3])) {
        try {
          //we should not be able to modify it
          userWorkArea.set(tmpKeys[3], modifiedValue);
          errMsg = errMsg + "ERROR 27: we shouldn't be able to modify the value" + " under fixed read-only mode \n";
        }
        catch (com.ibm.websphere.workarea.PropertyReadOnly e) {
        }
        catch (Exception e) {
          e.printStackTrace();
          errMsg = errMsg + "ERROR 28: Not expected exception occurred: " + e + "\n";
        }
        // Checked only when the key is present; after the refused set, both the value and the mode
        // must be unchanged.
        if (userWorkArea.get(tmpKeys[3]) != null) {
          if (!userWorkArea.get(tmpKeys[3]).equals(values_1[3]) || !userWorkArea.getMode(tmpKeys[3]).equals(mode[3])) {
            errMsg = errMsg + "ERROR 29: value or mode has been changed under" + " fix_readonly mode \n";
          }
        }
        //fixed_readonly, no delete
        try {
          userWorkArea.remove(tmpKeys[3]);
          errMsg = errMsg + "ERROR 30: we shouldn't be able to remove the key" + " under fixed-readonly mode \n";
        }
        catch (com.ibm.websphere.workarea.PropertyFixed e) {
        }
        catch (Exception e) {
          e.printStackTrace();
          errMsg = errMsg + "ERROR 31: Not expected exception occurred: " + e + "\n";
        }
        if (userWorkArea.get(tmpKeys[3]) == null) {
          errMsg = errMsg + "ERROR 32: has deleted a key with fixed read-only" + " mode \n";
        }
      }
      else {
        errMsg = errMsg + "ERROR 33: not fixed-readonly mode we want to verify \n";
      }
      // Completing the only scope drops every entry, including the fixed ones and key1 and key2.
      userWorkArea.complete();
      if (userWorkArea.retrieveAllKeys() != null) {
        errMsg = errMsg + "ERROR 34: retrieveAllKeys() not return null" + " after complete userWorkArea \n";
      }

    }
    catch (Exception e) {
      e.printStackTrace();
      errMsg = errMsg + "ERROR 35: Not expected exception occurred: " + e + "\n";
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }

    return returnMsg;
  }

  /**
   * Checks how an inner scope sees, overrides and shadows the entries of an outer scope. The outer
   * scope holds keys_1 and the inner scope keys_2, each written with the four modes. Every inner
   * operation is checked against the merged view, and after the inner complete the outer entries
   * must be back unchanged. Each failure also records a code "6 section check" in failReport.
   * Section 1 is the start, 2 the merged view, 3 the outer keys, 4 the inner fixed keys, 5 the
   * final inner view, 6 the outer view after complete, 7 the state after both completes, and 0 an
   * unexpected exception.
   */
  public String variation6() {
    // Scenario : multiple nested levels:
    // begin(SP1)
    //  K/V in SP1                                 opc1
    //  begin(SP2)
    //    K/V in SP1 were overridden by K/V in SP2 ops2 = oc1 + oc2
    //    new Keys/Values in SP2       opc2
    //    end(SP2)

    System.out.println("variation 6: WorkArea Modification, Visibility and " + "Overridable verification under nested UserWorkArea");
    String returnMsg = "true";
    String errMsg = "";
    String modifiedValue = "MODIFIED";
    boolean ok = true;
    // Reset so this run's codes start at slot 0. Codes an earlier run left at or past the new
    // index are not cleared.
    index = 0;

    try {
      // No scope may be active on entry, which relies on the earlier variations having completed
      // theirs.
      if (userWorkArea.getName() != null) {
        failReport[index++] = "6 1 1";
        errMsg = errMsg + "ERROR 0: A WorkArea has been begun, which shouldn't happened \n";
      }

      // Outer Workarea
      userWorkArea.begin("WorkAreaTest-1");

      // Set: add K/V into outer WA
      for (int i = 0; i < keys_1.length; i++) {
        if (i < mode.length) {
          userWorkArea.set(keys_1[i], values_1[i], mode[i]);
        }
        else {
          userWorkArea.set(keys_1[i], values_1[i], mode[0]);
        }
      }

      // Inner Workarea
      userWorkArea.begin("WorkAreaTest-2");

      // Set: add K/V into inner WA
      for (int i = 0; i < keys_2.length; i++) {
        if (i < mode.length) {
          userWorkArea.set(keys_2[i], values_2[i], mode[i]);
        }
        else {
          userWorkArea.set(keys_1[i], values_1[i], mode[0]);
        }
      }

      // Verify: The visibility and overridabiliy
      for (int i = 0; i < WA2_keys.length; i++) {
        // WA2_keys, WA2_values and WA2_mode give the expected merged view key by key.
        if (!userWorkArea.get(WA2_keys[i]).equals(WA2_values[i])) {
          ok = false;
          errMsg = errMsg + "ERROR 1-" + i + ":" + "!userWorkArea.get(WA2_keys[i]).equals(WA2_values[i]  \n";
        }
        if (!userWorkArea.getMode(WA2_keys[i]).equals(WA2_mode[i])) {
          ok = false;
          errMsg = errMsg + "ERROR 2-" + i + ":" + "userWorkArea.getMode(WA2_keys[i]).equals(WA2_mode[i]  \n";
        }
      }
      if (ok == false) {
        failReport[index++] = "6 2 1";
      }

      // ---------------------------------------------------------------------
      // Verify the four types of property under inner Workarea
      // Scenario 1: Variation - visibility and overridabiltiy
      //             Normal overrides Normal/Normal->ReadOnly
      //             Normal->Fixed_Nomral,    Fixed_nomral won't change
      //             Fixed_NoNomral overrides Normal
      //             (1) WA2:set K/V/Node(normal), (2) WA2: rmv K
      // --------------------------------------------------------------------
      String[] localKeys = keys_1;

      // (1) WA2:set K/V/Node(normal), (2) WA2: rm K
      // Expected (1) WA2 no set fails. WA2 overrides K of WA1
      //          (2) in WA1, K has deleted
      try {
        // Key one is normal in both scopes. The inner set must change the value. Removing the key
        // in the inner scope must then leave it invisible there, with the mode value of mode[0],
        // even though the outer scope still holds one=1, as the check after the inner complete
        // expects.
        userWorkArea.set(localKeys[0], modifiedValue);
        if (!userWorkArea.get(localKeys[0]).equals(modifiedValue)) {
          failReport[index++] = "6 3 1";
          errMsg = errMsg + "ERROR 3: value not modified under normal mode \n";
        }
        //We delete it
        try {
          userWorkArea.remove(localKeys[0]);
        }
        catch (Exception e) {
          failReport[index++] = "6 3 2";
          e.printStackTrace();
          errMsg = errMsg + "ERROR 4: Not expected exception occurred: " + e + "\n";
        }
        // removing the key on WA2 also hides the same key of WA1
        if ((userWorkArea.get(localKeys[0]) != null || userWorkArea.getMode(localKeys[0]).value() != mode[0].value())) {
          failReport[index++] = "6 3 3";
          errMsg = errMsg + "ERROR 5: remove a key set on WA2 didn't make the same key " + "on WA1 un-visible \n";
        }
      }
      catch (Exception e) {
        e.printStackTrace();
        errMsg = errMsg + "ERROR 6: Not expected exception occurred: " + e + "\n";
      }

      // Read Only
      //(1) WA2: set K/V/No overrides but value not change
      //(2) WA2: rmv K
      //(3) WA1: got K at expected value
      // We should not be able to modify it
      try {
        // Key two exists only in the outer scope, as read_only. A set without a mode must throw
        // PropertyReadOnly and leave 2 visible, while remove in the inner scope must succeed.
        userWorkArea.set(localKeys[1], modifiedValue);
        failReport[index++] = "6 3 4";
        errMsg = errMsg + "ERROR 7: we shouldn't be able to modify the value" + " under read-only mode \n";
      }
      catch (com.ibm.websphere.workarea.PropertyReadOnly e) {
      }
      catch (Exception e) {
        failReport[index++] = "6 3 4";
        e.printStackTrace();
        errMsg = errMsg + "ERROR 8: Not expected exception occurred: " + e + "\n";
      }
      if (userWorkArea.get(localKeys[1]) != null && !userWorkArea.get(localKeys[1]).equals(values_1[1])) {
        failReport[index++] = "6 3 4";
        errMsg = errMsg + "ERROR 9: value has been changed under read-only mode \n";
      }
      //We should be able to delete it
      try {
        userWorkArea.remove(localKeys[1]);
      }
      catch (Exception e) {
        failReport[index++] = "6 3 5";
        e.printStackTrace();
        errMsg = errMsg + "ERROR 10: Not expected exception occurred: " + e + "\n";
      }
      // Over writing variation - Read Only -> Normal, overridable
      // (1) WA2: set K/V/Normal
      // (2) WA2: rm K -> should work (overridable)
      // (3) WA1: No K
      try {
        // After that remove, key two is set again in the inner scope with an explicit mode: normal
        // here, then read_only, then fixed_normal. Each set is checked by value and mode, and the
        // first two are removed again.
        userWorkArea.set(localKeys[1], modifiedValue, mode[0]);
      }
      catch (Exception e) {
        failReport[index++] = "6 3 6";
        e.printStackTrace();
        errMsg = errMsg + "ERROR 11: Not expected exception occurred: " + e + "\n";
      }
      if (userWorkArea.get(localKeys[1]) != null && (!userWorkArea.get(localKeys[1]).equals(modifiedValue)
          || userWorkArea.getMode(localKeys[1]).value() != mode[0].value())) {
        failReport[index++] = "6 3 6";
        errMsg = errMsg + "ERROR 12: value has been changed under read-only mode \n";
      }
      //We should be able to delete it because it is overridable
      try {
        userWorkArea.remove(localKeys[1]);
      }
      catch (Exception e) {
        failReport[index++] = "6 3 6";
        e.printStackTrace();
        errMsg = errMsg + "ERROR 13: Not expected exception occurred: " + e + "\n";
      }
      // Over writing variation - Read Only -> Read Only, overridable
      // (1) WA2: set K/V/ReadOnly
      // (2) WA2: rm K -> should work (overridable)
      // (3) WA1: No K
      try {
        userWorkArea.set(localKeys[1], modifiedValue, mode[1]);
      }
      catch (Exception e) {
        failReport[index++] = "6 3 7";
        e.printStackTrace();
        errMsg = errMsg + "ERROR 14: Not expected exception occurred: " + e + "\n";
      }
      if (userWorkArea.get(localKeys[1]) != null && (!userWorkArea.get(localKeys[1]).equals(modifiedValue)
          || userWorkArea.getMode(localKeys[1]).value() != mode[1].value())) {
        failReport[index++] = "6 3 7";
        errMsg = errMsg + "ERROR 15: value has been changed under read-only mode \n";
      }
      //We should be able to delete it
      try {
        userWorkArea.remove(localKeys[1]);
      }
      catch (Exception e) {
        failReport[index++] = "6 3 7";
        e.printStackTrace();
        errMsg = errMsg + "ERROR 16: Not expected exception occurred: " + e + "\n";
      }
      // Over writing variation - Read Only -> Fixed_Normal
      // (1) WA2: set K/V/Fixed_Normal
      // (2) WA2: rmv K -> should not work
      try {
        userWorkArea.set(localKeys[1], modifiedValue, mode[2]);
      }
      catch (Exception e) {
        failReport[index++] = "6 3 8";
        e.printStackTrace();
        errMsg = errMsg + "ERROR 17: Not expected exception occurred: " + e + "\n";
      }
      if (userWorkArea.get(localKeys[1]) != null && (!userWorkArea.get(localKeys[1]).equals(modifiedValue)
          || userWorkArea.getMode(localKeys[1]).value() != mode[2].value())) {
        failReport[index++] = "6 3 8";
        errMsg = errMsg + "ERROR 18: value has been changed under read-only mode \n";
      }
      //We should not be able to delete it
      try {
        // Once key two is fixed_normal in the inner scope, remove must throw PropertyFixed, so it
        // ends as MODIFIED with fixed_normal in the final inner view.
        userWorkArea.remove(localKeys[1]);
        failReport[index++] = "6 3 8";
        errMsg = errMsg + "ERROR 19: we shouldn't be able to remove this key" + "\n";
      }
      catch (com.ibm.websphere.workarea.PropertyFixed e) {
      }
      catch (Exception e) {
        failReport[index++] = "6 3 8";
        e.printStackTrace();
        errMsg = errMsg + "ERROR 20: Not expected exception occurred: " + e + "\n";
      }
      // Over writing variation - Fixed_Normal
      // (1) WA2: set K/V/Normal
      // (2) WA2: rmv K -> should fail
      try {
        // Key three is fixed_readonly in the merged view (outer fixed_normal combined with inner
        // read_only), so a set without a mode must throw PropertyReadOnly.
        userWorkArea.set(localKeys[2], modifiedValue);
        failReport[index++] = "6 3 9";
        errMsg = errMsg + "ERROR 21: we shouldn't be able to modify the value" + " under read-only mode \n";
      }
      catch (com.ibm.websphere.workarea.PropertyReadOnly e) {
      }
      catch (Exception e) {
        failReport[index++] = "6 3 9";
        e.printStackTrace();
        errMsg = errMsg + "ERROR 22: Not expected exception occurred: " + e + "\n";
      }
      //We should not be able to delete it
      try {
        // A PropertyFixed throw is accepted here, and a normal return is not flagged. Either way
        // the key must afterwards still read 33, which is values_2[1] because three is keys_2[1],
        // with mode fixed_readonly.
        userWorkArea.remove(localKeys[2]);
      }
      catch (com.ibm.websphere.workarea.PropertyFixed e) {
      }
      catch (Exception e) {
        failReport[index++] = "6 3 9";
        e.printStackTrace();
        errMsg = errMsg + "ERROR 23: Not expected exception occurred: " + e + "\n";
      }
      if (!userWorkArea.get(localKeys[2]).equals(values_2[1]) || userWorkArea.getMode(localKeys[2]).value() != mode[3].value()) {
        failReport[index++] = "6 3 9";
        errMsg = errMsg + "ERROR 24: The setting on this key is not right \n";
      }

      // Over writing variation - Fixed_ReadOnly
      // (1) WA2: set K/V/Normal -> should fail
      // (2) WA2: rm K -> should fail
      try {
        // Key four is fixed_readonly from the outer scope, so the inner scope must be refused both
        // set and remove.
        userWorkArea.set(localKeys[3], modifiedValue);
        failReport[index++] = "6 3 10";
        errMsg = errMsg + "ERROR 25: we shouldn't be able to modify the value " + "under fixed read-only mode \n";
      }
      catch (com.ibm.websphere.workarea.PropertyReadOnly e) {
      }
      catch (Exception e) {
        failReport[index++] = "6 3 10";
        e.printStackTrace();
        errMsg = errMsg + "ERROR 26: Not expected exception occurred: " + e + "\n";
      }
      //We should not be able to delete it because it is fixed
      try {
        userWorkArea.remove(localKeys[3]);
        failReport[index++] = "6 3 11";
        errMsg = errMsg + "ERROR 27: we shouldn't be able to remove a key set on parent userWorkArea \n";
      }
      catch (com.ibm.websphere.workarea.PropertyFixed e) {
      }
      catch (Exception e) {
        failReport[index++] = "6 3 11";
        e.printStackTrace();
        errMsg = errMsg + "ERROR 28 Not expected exception occurred: " + e + "\n";
      }

      // ---------------------------------------------------------------------
      // Verify the fixed properties set on the inner WorkArea
      // ---------------------------------------------------------------------
      localKeys = keys_2;
      // keys_2 indices 2 and 3 are five and six, set only in the inner scope as fixed_normal and
      // fixed_readonly. If a mode check fails, every code of that group is recorded at once.
      if (userWorkArea.getMode(localKeys[2]).equals(mode[2])) {
        try {
          //We should be able to modify the value without changing mode
          userWorkArea.set(localKeys[2], modifiedValue, mode[2]);
          if (!userWorkArea.get(localKeys[2]).equals(modifiedValue)) {
            failReport[index++] = "6 4 1";
            errMsg = errMsg + "ERROR 29: value not modified under fixed mode \n";
          }
        }
        catch (Exception e) {
          failReport[index++] = "6 4 1";
          e.printStackTrace();
          errMsg = errMsg + "ERROR 30: Not expected exception occurred: " + e + "\n";
        }
        //fixed_normal, no delete
        try {
          userWorkArea.remove(localKeys[2]);
          failReport[index++] = "6 4 2";
          errMsg = errMsg + "ERROR 31: we shouldn't be able to remove the key under fixed mode." + " \n";
        }
        catch (com.ibm.websphere.workarea.PropertyFixed e) {
        }
        catch (Exception e) {
          failReport[index++] = "6 4 2";
          e.printStackTrace();
          errMsg = errMsg + "ERROR 32: Not expected exception occurred: " + e + "\n";
        }
        if (userWorkArea.get(localKeys[2]) == null) {
          failReport[index++] = "6 4 3";
          errMsg = errMsg + "ERROR 33: has deleted a key with fixed mode \n";
        }
      }
      else {
        failReport[index++] = "6 4 1";
        failReport[index++] = "6 4 2";
        failReport[index++] = "6 4 3";
        errMsg = errMsg + "ERROR 34: not fixed mode we want to verify \n";
      }
      //fixed-readonly
      if (userWorkArea.getMode(localKeys[3]).equals(mode[3])) {
        try {
          //we should not be able to modify it
          userWorkArea.set(localKeys[3], modifiedValue);
          failReport[index++] = "6 4 4";
          errMsg = errMsg + "ERROR 35: we shouldn't be able to modify the value" + " under fixed read-only mode \n";
        }
        catch (com.ibm.websphere.workarea.PropertyReadOnly e) {
        }
        catch (Exception e) {
          failReport[index++] = "6 4 4";
          e.printStackTrace();
          errMsg = errMsg + "ERROR 36: Not expected exception occurred: " + e + "\n";
        }
        if (userWorkArea.get(localKeys[3]) != null) {
          // After the refused set, six must still read 66, its inner value.
          if (!userWorkArea.get(localKeys[3]).equals(values_2[3])) {
            failReport[index++] = "6 4 5";
            errMsg = errMsg + "ERROR 37: value has been changed under" + " fixed-readonly mode " + "userWorkArea.get(keys[3])= " + userWorkArea.get(localKeys[3]) + "values_1[3]=" + values_2[3] + "\n";
          }
        }
        //fixed_readonly, no delete
        try {
          userWorkArea.remove(localKeys[3]);
          failReport[index++] = "6 4 5";
          errMsg = errMsg + "ERROR 38: we shouldn't be able to remove the key" + " under fixed-readonly mode \n";
        }
        catch (com.ibm.websphere.workarea.PropertyFixed e) {
        }
        catch (Exception e) {
          failReport[index++] = "6 4 5";
          e.printStackTrace();
          errMsg = errMsg + "ERROR 39: Not expected exception occurred: " + e + "\n";
        }
        if (userWorkArea.get(localKeys[3]) == null) {
          failReport[index++] = "6 4 5";
          errMsg = errMsg + "ERROR 40: has deleted a key with fixed read-only" + " mode \n";
        }
      }
      else {
        failReport[index++] = "6 4 4";
        failReport[index++] = "6 4 5";
        errMsg = errMsg + "ERROR 41: not fixed-readonly mode we want to verify \n";
      }

      //Verification --- Check every value under local and outer is right
      String WA2_Value[] = { null, modifiedValue, "33", "4", modifiedValue, "66" };
      // Expected final inner view for keys one to six: one removed, two MODIFIED, three 33, four
      // 4, five MODIFIED and six 66. The mode values follow the order in mode: two and five were
      // last set fixed_normal (2), three, four and six are fixed_readonly (3), and the removed one
      // reports 0.
      int WA2_Modes[] = { 0, 2, 3, 3, 2, 3 };
      for (int i = 0; i < WA2_keys.length; i++) {
        // Key one was removed in the inner scope, so its expected value is null, checked with a
        // null test instead of equals.
        if (i == 0) {
          if (userWorkArea.get(WA2_keys[i]) != null) {
            failReport[index++] = "6 5 1";
            errMsg = errMsg + "ERROR 42-" + i + ":" + "!userWorkArea.get(WA2_keys[i]).equals(WA2_values[i]  \n";
          }
        }
        else {
          if (!userWorkArea.get(WA2_keys[i]).equals(WA2_Value[i])) {
            failReport[index++] = "6 5 1";
            errMsg = errMsg + "ERROR 43-" + i + ":" + "!userWorkArea.get(WA2_keys[i]).equals(WA2_values[i]  \n";
          }
        }
        if (userWorkArea.getMode(WA2_keys[i]).value() != WA2_Modes[i]) {
          failReport[index++] = "6 5 2";
          errMsg = errMsg + "ERROR 44-" + i + ":" + "userWorkArea.getMode(WA2_keys[i]).equals(WA2_mode[i]  \n";
        }
      }

      //complete inner Workarea
      userWorkArea.complete();
      // Verify the outer Workarea
      int WA1_Modes[] = { 0, 1, 2, 3, 0, 0 };
      // After the inner complete, the outer scope must show its original entries: one to four as 1
      // to 4 with the modes they were written with. Five and six, which only the inner scope held,
      // must be absent with mode value 0. keys_1 equals the first four WA2_keys, so either array
      // can index those keys.
      for (int i = 0; i < WA2_keys.length; i++) {
        if (i < keys_1.length) {
          if (!userWorkArea.get(keys_1[i]).equals(values_1[i])) {
            failReport[index++] = "6 6 1";
            errMsg = errMsg + "ERROR 45-" + i + ":" + "!userWorkArea.get(WA2_keys[i]).equals(WA2_values[i]  \n";
          }
        }
        else {
          if (userWorkArea.get(WA2_keys[i]) != null) {
            failReport[index++] = "6 6 2";
            errMsg = errMsg + "ERROR 46-" + i + ":" + "userWorkArea.get(WA2_keys[i]) != null  \n";
          }
        }
        if (userWorkArea.getMode(WA2_keys[i]).value() != WA1_Modes[i]) {
          failReport[index++] = "6 6 3";
          errMsg = errMsg + "ERROR 47-" + i + ":" + "userWorkArea.getMode(WA2_keys[i]).equals(WA2_mode[i]  \n";
        }
      }

      // Completing the outer scope leaves none active, so retrieveAllKeys must be null and every
      // key must read null.
      userWorkArea.complete();
      if (userWorkArea.retrieveAllKeys() != null) {
        failReport[index++] = "6 7 1";
        errMsg = errMsg + "ERROR 48: retrieveAllKeys() not return null" + " after complete all userWorkArea \n";
      }
      try {
        for (int i = 0; i < WA2_keys.length; i++) {
          if (userWorkArea.get(WA2_keys[i]) != null) {
            failReport[index++] = "6 7 1";
            errMsg = errMsg + "ERROR 49-" + i + ":userWorkArea.get(WA2_keys[i]) != null  \n";
          }
        }
      }
      catch (Exception e) {
        failReport[index++] = "6 7 1";
        errMsg = errMsg + "ERROR 50: Not expected exception occurred: " + e + "\n";
      }
    }
    catch (Exception e) {
      // An unexpected throw skips every later step, including the completes, so scopes begun in
      // this method can remain active after it returns.
      failReport[index++] = "6 0 0";
      e.printStackTrace();
      errMsg = errMsg + "ERROR 51: Not expected exception occurred: " + e + "\n";
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }
    return returnMsg;
  }

  //set up the userWorkarea
  public String setUpWorkArea(Object[] param) {

    // Opens two nested scopes named param[0] and param[1] and fills them from param[2]/param[3]
    // and param[4]/param[5], key i getting mode[i]. Both scopes stay open on return;
    // cleanUpWorkArea completes exactly two. If userWorkArea is still null after the lookup, begin
    // throws, and the catch reports ERROR 2.
    String returnMsg = "true";
    String errMsg = "";
    String tmp = null;
    String s1 = (String) param[0];
    String s2 = (String) param[1];
    String[] keys1 = (String[]) param[2];
    String[] values1 = (String[]) param[3];
    String[] keys2 = (String[]) param[4];
    String[] values2 = (String[]) param[5];

    try {
      if (userWorkArea == null) {
        tmp = getUserWorkArea();
        if (!tmp.equals("true")) {
          errMsg = errMsg + "Errors in getUserWorkArea() : \n " + tmp;
        }
      }

      //set up multi-level userWorkArea
      userWorkArea.begin(s1);

      for (int i = 0; i < keys1.length; i++) {
        if (i < mode.length) {
          userWorkArea.set(keys1[i], values1[i], mode[i]);
        }
        else {
          userWorkArea.set(keys1[i], values1[i], mode[0]);
        }
      }

      userWorkArea.begin(s2);

      for (int i = 0; i < keys2.length; i++) {
        if (i < mode.length) {
          userWorkArea.set(keys2[i], values2[i], mode[i]);
        }
        else {
          userWorkArea.set(keys1[i], values1[i], mode[0]);
        }
      }
    }
    catch (Exception e) {
      errMsg = errMsg + "ERROR 2: Not expected exception occurred: " + e + "\n";
      e.printStackTrace();
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
      System.out.println(errMsg);
    }
    return returnMsg;
  }

  //complete two nested userWorkArea
  public String cleanUpWorkArea() {

    // Completes two scopes, the pair that setUpWorkArea opens.
    String returnMsg = "true";
    String errMsg = null;

    try {
      userWorkArea.complete();
      userWorkArea.complete();
    }
    catch (Exception e) {
      e.printStackTrace();
      errMsg = errMsg + "ERROR 1: Not expected exception occurred: " + e + "\n";
    }

    // errMsg stays null unless a complete throws, and this null test is how a failure is told
    // apart from "true".
    if (errMsg != null) {
      returnMsg = errMsg;
    }
    return returnMsg;
  }

  //combine three string array
  public String[] combineStringArray(String[] part1, String[] part2, String[] part3) {
    //all keys and values includes the client and the current ones
    String[] combined = new String[part1.length + part2.length + part3.length];
    // Fills combined in one pass, choosing the source array by index range. With lengths 3, 4 and
    // 4, combined has 11 slots: slot 5 takes part2[5 - 3] = part2[2], and slot 9 takes part3[9 -
    // 7] = part3[2]. A null part throws NullPointerException when its length is read.
    for (int j = 0; j < combined.length; j++) {
      if (j < part1.length) {
        combined[j] = part1[j];
      }
      else if (j >= part1.length && j < part1.length + part2.length) {
        combined[j] = part2[j - part1.length];
      }
      else if (j >= part1.length + part2.length) {
        combined[j] = part3[j - part1.length - part2.length];
      }
    }
    return combined;
  }

  //Verfiy the userWorkarea with the specified profile in the command
  //in the ascending order of detail of exception type testing
  public String verifyCurrentWorkAreaSetting(String currentProfileName, String[] currentKeys, String[] currentValues, String testcase, String invocationId) {

    // Returns "true", or the failures prefixed with testcase and invocation id so that reports
    // from repeated checks can be told apart.
    String errMsg = "";
    // Checks three things in order: the innermost scope's name, the number of keys, and each
    // expected key's value. Extra keys are caught only by the count check, because the value loop
    // walks the expected list. A null name or a null value from get throws inside the try, which
    // ends the checks early and adds ERROR 5.
    String returnMsg = "true";
    String tmp = "";

    try {
      if (userWorkArea == null) {
        tmp = getUserWorkArea();
        if (!tmp.equals("true")) {
          errMsg = errMsg + "Errors in getUserWorkArea() : \n " + tmp;
        }
      }

      //current profile name
      String s1 = userWorkArea.getName();

      if (!s1.equals(currentProfileName)) {
        errMsg = errMsg + "\t ERROR 1: profileName not consistent \n";
        errMsg = errMsg + "\t \t : realProfileName=" + s1 + "  currentProfileName=" + currentProfileName + " \n";
      }

      //current keys and values
      String[] keys = userWorkArea.retrieveAllKeys();
      if (keys == null) {
        errMsg = errMsg + "\t ERROR 2: retrieveAllKeys() return null, which" + " is wrong \n";
      }
      else if (keys.length != currentKeys.length) {
        // On a count mismatch, both key lists are appended for comparison, but the value loop
        // below still runs.
        errMsg = errMsg + "ERROR 3: keys.length != currentKeys.length \n";
        errMsg = errMsg + "\t keys.length= " + keys.length + "\t currentKeys.length=" + currentKeys.length + "\n";
        String s = "\t keys = ";
        for (int j = 0; j < keys.length; j++) {
          s = s + keys[j] + "  ";
        }
        // Each of these two assignments puts a newline in front of the whole message so far, not
        // only in front of the appended list.
        errMsg = "\n" + errMsg + s + "\n";
        s = "\t currentKeys = ";
        for (int j = 0; j < currentKeys.length; j++) {
          s = s + currentKeys[j] + "  ";
        }
        errMsg = "\n" + errMsg + s + "\n";
      }

      for (int j = 0; j < currentKeys.length; j++) {
        if (!userWorkArea.get(currentKeys[j]).equals(currentValues[j])) {
          errMsg = errMsg + "\t ERROR 4-" + j + ":userWorkArea.get(currentKeys[i])=" + userWorkArea.get(currentKeys[j]) + "  currentValues[i])=" + currentValues[j] + "\n";
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      errMsg = errMsg + "\t ERROR 5: Not expected exception occurred: " + e + "\n";
    }

    if (!errMsg.equals("")) {
      returnMsg = "Partition: UserWorkArea, Test: " + testcase + ", " + "Invocation id: " + invocationId + " " + errMsg;
    }

    return returnMsg;
  }

  //lookup userWorkArea
  public String getUserWorkArea() {

    // Looks up the handle through JNDI and stores it in the static userWorkArea, returning "true"
    // or a failure message. Throwable is caught, so even an Error from the lookup becomes a
    // message. On any failure userWorkArea keeps its previous value, because the assignment never
    // happens.
    String errMsg = "";
    String returnMsg = "true";

    //the lookup happens here and we can catch error invocation
    try {
      Context jndiNaming = new InitialContext();
      userWorkArea = (UserWorkArea) jndiNaming.lookup("java:comp/websphere/UserWorkArea");
    }
    catch (Throwable e) {
      e.printStackTrace();
      errMsg = errMsg + "ERROR 1: Fail in jndiNaming.lookup(\"java:comp/websphere/UserWorkArea\") \n";
    }

    if (!errMsg.equals("")) {
      returnMsg = errMsg;
    }

    return returnMsg;
  }
}
