/*
 * Collects three JUnit 3 cash changer test classes, covering payout, change and reset, into one
 * suite and runs it with the text runner when started from the command line.
 */
package com.dralelia.integration.services.cashchanger.junit;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestRunner {

    public static Test suite() {
        TestSuite suite= new TestSuite();
        // The suite runs the test classes in the order they are added here.
        suite.addTestSuite(TestCGCashChangerPayout.class);
        suite.addTestSuite(TestCGCashChangerChange.class);
        suite.addTestSuite(TestCGCashChangerReset.class);
        return suite;
    }

    public static void main(String[] args) {
        junit.textui.TestRunner.run(TestRunner.suite());
    }
}
