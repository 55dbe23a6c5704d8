package com.dralelia.integration.services.cashchanger.junit;

import junit.framework.TestCase;
import junit.framework.TestResult;

/**
 * The hardware test base against the stand-in library in stubs/: a failed test must leave the
 * service as the next test needs it.
 */
public class TestAbstractCGCashChangerTest extends TestCase
{

    public static class LoginTests extends TestAbstractCGCashChanger
    {
        public LoginTests(String name)
        {
            super(name);
        }

        public void testFailAfterLogin()
        {
            doRegisterListeners();
            doInitLogin(1, 2, false);
            fail("failed with a cashier logged in");
        }

        public void testInitLogin()
        {
            doRegisterListeners();
            doInitLogin(1, 2, false);
            doLogoutExit();
        }
    }

    public void testFailedTestLeavesNoSessionOpen()
    {
        TestResult result = new TestResult();
        new LoginTests("testFailAfterLogin").run(result);
        new LoginTests("testInitLogin").run(result);
        assertEquals(1, result.failureCount());
        assertEquals(0, result.errorCount());
    }
}
