/*
 * Checks that reset() succeeds on a logged-in cash changer: the test logs in through the base
 * class, waits 5 s, calls reset() through doReset(), waits 5 s more, then logs out and exits.
 */
package com.dralelia.integration.services.cashchanger.junit;

import com.dralelia.integration.services.cashchanger.exceptions.CashChangerException;

/**
 * Test the reset command
 */
public class TestCGCashChangerReset extends TestAbstractCGCashChanger
{

    /*****************************************************************************
     *
     ******************************* public ***************************************
     *
     ******************************************************************************/

    public TestCGCashChangerReset()
    {
    }

    public void testSimpleReset()
    {
        int cashRegId = 1;
        int cashierId = 2;
        assertNotNull(_service);

        //Register Listeners()
        doRegisterListeners();

        //InitLogin()

        doInitLogin(cashRegId, cashierId, false);

        // wait

        try
        {
            // A swallowed interruption only shortens the pause; the sequence still goes on to
            // reset().
            Thread.sleep(5000);
        }
        catch (Exception e)
        {
        }
        // reset
        doReset();
        try
        {
            Thread.sleep(5000);
        }
        catch (Exception e)
        {
        }

        doLogoutExit();

    }

    /*****************************************************************************
     *
     ******************************* private ***************************************
     *
     ******************************************************************************/
    private void doReset()
    {
        int res = 0;
        long t1 = 0;
        long t2 = 0;

        // reset
        try
        {
            System.out.println("java TestCGCashChangerReset: reset()->");
            // Times reset() in wall-clock milliseconds; any CashChangerException is printed and
            // turned into a failure with its code and message, which stops the test before logout.
            t1 = System.currentTimeMillis();
            _service.reset();
            t2 = System.currentTimeMillis();
            System.out.println("java TestCGCashChangerReset: reset()<- time: " + String.valueOf(t2 - t1) +
                    " amtres:" + String.valueOf(res));
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("reset() error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }

    }

}
