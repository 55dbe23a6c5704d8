/*
 * Runs change and regret scenarios against the cash changer service through the base class
 * lifecycle: register listeners, init and log in, pause, call regret() and/or change(), then log
 * out and exit. Each test uses its own cashRegId and cashierId pair (11/12, 21/22, 31/32). Fixed
 * sleeps separate the steps, and every device call is timed with System.currentTimeMillis() and
 * the elapsed milliseconds printed.
 */
package com.dralelia.integration.services.cashchanger.junit;

import com.dralelia.integration.services.cashchanger.exceptions.CashChangerException;

/**

 * test deposit and change


 */
public class TestCGCashChangerChange extends TestAbstractCGCashChanger
{

    /*****************************************************************************
     *
     ******************************* public ***************************************
     *
     ******************************************************************************/

    public TestCGCashChangerChange()
    {
    }

    /**
     * Logs in, waits 15 s, calls change() once and waits another 15 s before logging out; the
     * printed time is the wall-clock duration of change() in milliseconds.
     */
    public void testSimpleChange()
    {
        int cashRegId = 11;
        int cashierId = 12;
        long t1 = 0;
        long t2 = 0;

        assertNotNull(_service);

        //Register Listeners()
        doRegisterListeners();

        //InitLogin()

        doInitLogin(cashRegId, cashierId, true);

        try
        {
            // An interruption is swallowed and only shortens the wait; the test carries on to
            // change().
            Thread.sleep(15000);
        }
        catch (Exception e)
        {
        }

        //9 change
        try
        {
            System.out.println("java TestCGCashChangerChange: change()->");
            t1 = System.currentTimeMillis();
            _service.change();
            t2 = System.currentTimeMillis();
            System.out.println("java TestCGCashChangerChange: change()<- time: " + String.valueOf(t2 - t1));
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("change() error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }

        try
        {
            Thread.sleep(15000);
        }
        catch (Exception e)
        {
        }

        // Reached only when every earlier step passed; after a failure, tearDown() logs out and
        // exits instead.
        doLogoutExit();

    }

    /**
     * Calls regret(0), pauses 5 s, then change(), and logs out at once with no closing pause; a
     * failure in regret(0) stops the test before change() runs.
     */
    public void testSimpleRegretAndChange()
    {
        int cashRegId = 21;
        int cashierId = 22;
        long t1 = 0;
        long t2 = 0;

        assertNotNull(_service);

        //Register Listeners()
        doRegisterListeners();

        //InitLogin()

        doInitLogin(cashRegId, cashierId, false);

        try
        {
            Thread.sleep(15000);
        }
        catch (Exception e)
        {
        }

        //regretting

        try
        {
            System.out.println("java TestCGCashChangerChange: regret(0)->");
            t1 = System.currentTimeMillis();
            // The argument is passed through as given; the two regret tests differ only in 0
            // versus 1 and in the 5 s pause that follows here.
            _service.regret(0);
            t2 = System.currentTimeMillis();
            System.out.println("java TestCGCashChangerChange: regret(0)<- time: " + String.valueOf(t2 - t1));
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("regret(0) error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }

        try
        {
            Thread.sleep(5000);
        }
        catch (Exception e)
        {
        }

        // change
        try
        {
            System.out.println("java TestCGCashChangerChange: change()->");
            t1 = System.currentTimeMillis();
            _service.change();
            t2 = System.currentTimeMillis();
            System.out.println("java TestCGCashChangerChange: change()<- time: " + String.valueOf(t2 - t1));
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("change() error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }

        doLogoutExit();

    }

    /**
     * Same order as testSimpleRegretAndChange but with regret(1) and no pause between regret and
     * change().
     */
    public void testFullRegretAndChange()
    {
        int cashRegId = 31;
        int cashierId = 32;
        long t1 = 0;
        long t2 = 0;

        assertNotNull(_service);

        //Register Listeners()
        doRegisterListeners();

        //InitLogin()

        doInitLogin(cashRegId, cashierId, true);

        try
        {
            Thread.sleep(15000);
        }
        catch (Exception e)
        {
        }

        //regretting

        try
        {
            System.out.println("java TestCGCashChangerChange: regret(1)->");
            t1 = System.currentTimeMillis();
            _service.regret(1);
            t2 = System.currentTimeMillis();
            System.out.println("java TestCGCashChangerChange: regret(1)<- time: " + String.valueOf(t2 - t1));
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("regret(1) error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }

        // change
        try
        {
            System.out.println("java TestCGCashChangerChange: change()->");
            t1 = System.currentTimeMillis();
            _service.change();
            t2 = System.currentTimeMillis();
            System.out.println("java TestCGCashChangerChange: change()<- time: " + String.valueOf(t2 - t1));
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("change() error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }

        doLogoutExit();

    }

}
