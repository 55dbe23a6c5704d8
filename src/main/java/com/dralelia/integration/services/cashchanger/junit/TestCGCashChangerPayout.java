/*
 * Exercises payout2() and askPayout2() on a logged-in cash changer, using the base class to
 * register listeners, init, log in and finally log out and exit. Each test makes two calls
 * separated by a 15 s sleep, prints the elapsed milliseconds and the int each call returns, and
 * fails on any CashChangerException. Both tests log in as cash register 1, cashier 2.
 */
package com.dralelia.integration.services.cashchanger.junit;

import com.dralelia.integration.services.cashchanger.exceptions.CashChangerException;

/**
 * Test of payout functionallity

 */
public class TestCGCashChangerPayout extends TestAbstractCGCashChanger
{

    /*****************************************************************************
     *
     ******************************* public ***************************************
     *
     ******************************************************************************/

    public TestCGCashChangerPayout()
    {
    }

    /**
     * Pays out 250 and then 2050 with transaction texts A and B; results are printed but not
     * asserted, so only an exception fails the test. Unlike testAskPayout there is no pause
     * between login and the first payout.
     */
    public void testPayout()
    {
        int cashRegId = 1;
        int cashierId = 2;
        int res = 0;
        long t1 = 0;
        long t2 = 0;
        assertNotNull(_service);

        //Register Listeners()
        doRegisterListeners();

        //InitLogin()

        doInitLogin(cashRegId, cashierId, false);

        //10 payout
        try
        {
            System.out.println("java TestCGCashChangerPayout: payout2()->");
            t1 = System.currentTimeMillis();
            // The 0 and the transaction text are passed through unchanged; res holds whatever int
            // payout2() returns, shown as amtres.
            res = _service.payout2(250, 0, "transactid A");
            t2 = System.currentTimeMillis();
            System.out.println("java TestCGCashChangerPayout: payout2()<- time: " + String.valueOf(t2 - t1) + " amtres:" + String.valueOf(res));
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("payout2() error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }

        try
        {
            Thread.sleep(15000);
        }
        catch (Exception e)
        {
        }

        //10 payout
        try
        {
            System.out.println("java TestCGCashChangerPayout: payout2()->");
            t1 = System.currentTimeMillis();
            res = _service.payout2(2050, 0, "transactid B");
            t2 = System.currentTimeMillis();
            System.out.println("java TestCGCashChangerPayout: payout2()<- time: " + String.valueOf(t2 - t1) + " amtres:" + String.valueOf(res));
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("payout2() error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }

        doLogoutExit();

    }


    /**
     * Asks for 2500 and then 250000 after a 15 s pause following login; against INITSETTING's
     * AskPayOutAmountLimit of 100000 the first stays under and the second exceeds it, yet the test
     * accepts any returned value and fails only on an exception.
     */
    public void testAskPayout()
    {
        int cashRegId = 1;
        int cashierId = 2;
        int res = 0;
        long t1 = 0;
        long t2 = 0;
        int amount = 2500;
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

        //10 ask payout
        try
        {
            amount = 2500;
            System.out.println("java TestCGCashChangerPayout: askpayout2()->");
            t1 = System.currentTimeMillis();
            res = _service.askPayout2(amount);
            t2 = System.currentTimeMillis();
            System.out.println("java TestCGCashChangerPayout: askpayout2()<- time: " + String.valueOf(t2 - t1) + "amt:" + String.valueOf(amount) + " amtres:" + String.valueOf(res));
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("askpayout2() error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }
        try
        {
            Thread.sleep(15000);
        }
        catch (Exception e)
        {
        }

        //10 ask payout
        try
        {
            // Raised from 2500 to 250000, 2.5 times the 100000 limit in INITSETTING.
            amount = 250000;
            System.out.println("java TestCGCashChangerPayout: askpayout2()->");
            t1 = System.currentTimeMillis();
            res = _service.askPayout2(amount);
            t2 = System.currentTimeMillis();
            System.out.println("java TestCGCashChangerPayout: askpayout2()<- time: " + String.valueOf(t2 - t1) + "amt:" + String.valueOf(amount) + " amtres:" + String.valueOf(res));
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("askpayout2() error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }

        doLogoutExit();
    }

}
