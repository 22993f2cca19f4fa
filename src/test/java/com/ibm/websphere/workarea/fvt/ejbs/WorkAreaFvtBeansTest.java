/*
 * Runs the remote bean checks inside one embedded container that the whole class shares: it is
 * booted once before the first test and closed after the last. Where a check needs a caller work
 * area, a test opens one through begin, which returns the { keys, values, profile } param, then
 * asserts on the string the bean returns, with "true" as the pass result. The caller's work area
 * is one static object for all tests, so scopes a test leaves open would reach the next test's
 * calls unless closed after each test.
 */
package com.ibm.websphere.workarea.fvt.ejbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.workarea.UserWorkArea;
import com.ibm.websphere.workarea.fvt.client.WorkAreaFvtClient;

import javax.naming.Context;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Deploys the beans as the start does and calls them through their remote homes, playing the
 * caller's part with the caller's own work area.
 */
public class WorkAreaFvtBeansTest {

  static final String[] KEYS_A_B = { "A", "B" };
  static final String[] VALUES_A_B = { "x", "y" };

  static Context context;
  static UserWorkArea workArea;

  @BeforeClass
  public static void boot() throws Exception {
    context = WorkAreaFvtClient.boot();
    workArea = WorkAreaFvtClient.userWorkArea(context);
  }

  @AfterClass
  public static void shutDown() throws Exception {
    context.close();
  }

  @After
  public void completeCallerWorkArea() throws Exception {
    // getName gives null only when no scope is open, so this loop closes any number of scopes left
    // open, not just the one begin opens.
    while (workArea.getName() != null) {
      workArea.complete();
    }
  }

  static String call(String bean, int id, int subTest, Object[] param) throws Exception {
    return WorkAreaFvtClient.call(context, bean, id, subTest, param);
  }

  /**
   * Every test uses the profile name client-1, which the hand-built param at 220 repeats so that
   * only the missing scope differs.
   */
  static Object[] begin(String[] keys, String[] values) throws Exception {
    return WorkAreaFvtClient.begin(workArea, "client-1", keys, values);
  }

  @Test
  public void userWorkAreaApiChecksPass() throws Exception {
    assertEquals("true", call("WorkAreaFvtSB3", 1, 1, null));
  }

  @Test
  public void importedWorkAreaIsReadOnlyToCalleeAndGoneAfterCall() throws Exception {
    // The same param serves both calls because the scope it describes stays open between them.
    Object[] param = begin(KEYS_A_B, VALUES_A_B);
    assertEquals("true", call("WorkAreaFvtSB3", 2, 1, param));
    assertEquals("true", call("WorkAreaFvtSB3", 5, 2, param));
  }

  @Test
  public void nestedScopesOverImportedOneKeepAllKeys() throws Exception {
    assertEquals("true", call("WorkAreaFvtSB3", 3, 1, begin(KEYS_A_B, VALUES_A_B)));
  }

  @Test
  public void suspendResumeAndNestingVariantsPass() throws Exception {
    for (int subTest : new int[] { 3, 4, 5, 6, 8, 9, 10 }) {
      // The message names the subTest, so a failure shows which pass of the loop broke.
      assertEquals("4 " + subTest, "true", call("WorkAreaFvtSB3", 4, subTest, null));
    }
  }

  @Test
  public void remoteVerificationWithAndWithoutCallerWorkArea() throws Exception {
    assertEquals("true", call("WorkAreaFvtSB3", 5, 1, null));
    assertEquals("true", call("WorkAreaFvtSB3", 5, 3, begin(KEYS_A_B, VALUES_A_B)));
  }

  @Test
  public void sb1AndSb2RunTheSameChecks() throws Exception {
    assertEquals("true", call("WorkAreaFvtSB1", 1, 1, null));
    assertEquals("true", call("WorkAreaFvtSB2", 1, 1, null));
  }

  @Test
  public void webServiceTestForwardsWorkAreaToSb1() throws Exception {
    assertEquals("true", call("WebServiceTest", 2, 1, begin(KEYS_A_B, VALUES_A_B)));
  }

  @Test
  public void unmatchedIdOrSubTestIsReportedAsFailure() throws Exception {
    assertEquals(">>>>>>>\n WorkAreaFvtSB3Bean: No case match the passed parameter\n<<<<<<<<<", call("WorkAreaFvtSB3", 9, 1, null));
    // Only asserts the result is not "true", leaving the exact failure text free.
    assertNotEquals("true", call("WorkAreaFvtSB3", 1, 2, null));
  }

  @Test
  public void missingOrUnexpectedCallerWorkAreaIsReported() throws Exception {
    // The param claims a caller work area, but no scope is begun, so the bean is handed keys it
    // cannot find.
    Object[] param = { KEYS_A_B, VALUES_A_B, "client-1" };
    assertTrue(call("WorkAreaFvtSB3", 2, 1, param).contains("Errors 1 in verifyCurrentWorkAreaSetting()"));
    // The opposite case: a scope is open but the param is null; the method run after each test
    // closes this scope.
    begin(KEYS_A_B, VALUES_A_B);
    assertTrue(call("WorkAreaFvtSB3", 5, 1, null).contains("ERROR 3: receive WorkArea"));
  }

  @Test
  public void webServiceTestHandsBackSb1FailureUnchanged() throws Exception {
    // Both calls use id 9, so the check holds only if the WebServiceTest result equals the SB1
    // failure text for the same arguments.
    assertEquals(call("WorkAreaFvtSB1", 9, 1, null), call("WebServiceTest", 9, 1, null));
  }
}
