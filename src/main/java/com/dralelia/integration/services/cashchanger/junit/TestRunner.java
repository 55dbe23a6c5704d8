package com.dralelia.integration.services.cashchanger.junit;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestRunner {
    static Class payoutTestClass;
    static Class changeTestClass;
    static Class resetTestClass;

    public static Test suite() {
        TestSuite suite= new TestSuite();
        // Each test class is looked up by name only on the first call and kept in its static
        // field; later calls to suite() reuse it.
        suite.addTestSuite( payoutTestClass==null?(payoutTestClass= classForName("com.dralelia.integration.services.cashchanger.junit.TestCGCashChangerPayout")):payoutTestClass);
        suite.addTestSuite( changeTestClass==null?(changeTestClass= classForName("com.dralelia.integration.services.cashchanger.junit.TestCGCashChangerChange")):changeTestClass);
        suite.addTestSuite( resetTestClass==null?(resetTestClass= classForName("com.dralelia.integration.services.cashchanger.junit.TestCGCashChangerReset")):resetTestClass);
        return suite;
    }

    public static void main(String[] args) {
        junit.textui.TestRunner.run(TestRunner.suite());
    }

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so suite() needs no
     * throws clause and a missing test class aborts the run.
     */
    static Class classForName( String s ) {
        try
        {
            return Class.forName( s );
        }
        catch( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage());
        }
    }
}
