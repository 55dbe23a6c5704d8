/*
 * Base JUnit 3 test holding the cash changer lifecycle shared by the concrete tests. setUp()
 * fetches the service from CGCashChangerServiceFactory into _service; a test then calls
 * doRegisterListeners() so this object receives error, status, level warning and cash session
 * events, then doInitLogin() to walk init, login and the isOpen() checks, runs its own device
 * calls, and ends with doLogoutExit(). The four listener callbacks only print, so events never
 * fail a test; only exceptions and isOpen() results do. tearDown() cleans up the service when a
 * test stops before doLogoutExit().
 */
package com.dralelia.integration.services.cashchanger.junit;

import com.dralelia.integration.services.cashchanger.CGCashChangerServiceFactory;
import com.dralelia.integration.services.cashchanger.ICGCashChangerService;
import com.dralelia.integration.services.cashchanger.events.CGCashSessionEvent;
import com.dralelia.integration.services.cashchanger.events.CGErrorEvent;
import com.dralelia.integration.services.cashchanger.events.CGLevelWarningEvent;
import com.dralelia.integration.services.cashchanger.events.CGStatusEvent;
import com.dralelia.integration.services.cashchanger.events.ICGCashSessionListener;
import com.dralelia.integration.services.cashchanger.events.ICGErrorListener;
import com.dralelia.integration.services.cashchanger.events.ICGLevelWarningListener;
import com.dralelia.integration.services.cashchanger.events.ICGStatusListener;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerErrorException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerException;

import junit.framework.TestCase;

abstract public class TestAbstractCGCashChanger extends TestCase implements ICGErrorListener, ICGStatusListener, ICGLevelWarningListener, ICGCashSessionListener
{

    /**
     * First argument of init() in doInitLogin(): semicolon-separated Key:Value pairs naming an
     * RS232 port. Being static and non-final, one value is shared by every subclass in the same
     * JVM.
     */
    protected static String PORTSETTINGS ="Type:RS232;Name:COM8";

    /**
     * Second argument of init(), in the same Key:Value; format; testAskPayout asks for amounts on
     * both sides of the AskPayOutAmountLimit given here.
     */
    protected static String INITSETTING ="AskPayOutAmountLimit:100000;PayOutOkCheck:0;";

    /**
     * Null until setUp() assigns it, and reassigned by a new factory call before every test
     * method.
     */
    protected ICGCashChangerService _service = null;

    /*****************************************************************************
     *
     ******************************* public ***************************************
     *
     ******************************************************************************/

    public TestAbstractCGCashChanger()
    {
    }

    public TestAbstractCGCashChanger(String name)
    {
        super(name);
    }

    /**
     * runs before each test, creates the service.
     *
     * @throws Exception
     */
    public void setUp() throws Exception
    {
        // instantiate service and check if we are ok.
        try
        {
            _service = CGCashChangerServiceFactory.getInstance();
        }
        catch (Exception e)
        {
            // Any exception from the factory becomes a test failure; the exception itself is not
            // kept, only this fixed message.
            fail("Exception thrown when initiating service");
        }
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown()
    {
        // A test that fails after doRegisterListeners() never reaches doLogoutExit(), whose exit()
        // removes the listeners. Log out and exit here, so the next test starts uninitiated.
        if (!_service.errorListenerExists())
            return;
        try
        {
            // Logout runs only while the device reports open, so a test that failed before or
            // during login adds no logout error; if isOpen() itself throws, logout is skipped and
            // the exception is printed.
            if (_service.isOpen())
                _service.logout();
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
        }
        // A separate try block, so exit() still runs when isOpen() or logout() threw; failures
        // here are printed and never fail the test.
        try
        {
            _service.exit();
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
        }
    }

    /********************************************************************************
     *
     ******************************* protected **************************************
     *
     ********************************************************************************/
    protected void doRegisterListeners()
    {
        // Each add is guarded by its exists check, so this object is only added for a listener
        // kind the service reports as absent; a service still holding listeners from an earlier
        // run keeps that registration.
        if (!_service.errorListenerExists())
            _service.addErrorListener(this);
        if (!_service.statusListenerExists())
            _service.addStatusListener(this);
        if (!_service.levelWarningListenerExists())
            _service.addLevelWarningListener(this);
        if (!_service.cashSessionListenerExists())
            _service.addCashSessionListener(this);
    }

    /**
     * Brings the service from uninitiated to logged in, asserting its state at each step: isOpen()
     * must throw CashChangerErrorException before init(), return false after init(PORTSETTINGS,
     * INITSETTING), and return true after login(). Each step's CashChangerException is printed and
     * turned into a failure carrying getErrorCode() and getMessage(), which stops the remaining
     * steps.
     */
    protected void doInitLogin(int cashRegId, int cashierId, boolean loginAsString)
    {

        boolean isOpen = false;

        loginAsString = true;

        assertNotNull(_service);
        //
        // InitLogin()
        //
        // 1
        // check if open
        //
        try
        {
            System.out.println("java TestAbstractCGCashChanger: isOpen()1->");
            // A normal return from isOpen() reaches fail(); only a CashChangerErrorException
            // counts as the expected not-initiated state, and the value read here is discarded.
            isOpen = _service.isOpen();
            fail("isOpen() error");
        }
        catch (CashChangerErrorException ccee)
        {
            //ok
            System.out.println("java TestAbstractCGCashChanger: isOpen()<-1 is not initiated");
        }
        //2 init()
        try
        {
            //init com port and set internal parameters
            System.out.println("java TestAbstractCGCashChanger: init()->");
            // Must precede login(); afterwards the test requires isOpen() to answer false instead
            // of throwing, so init alone does not count as open.
            _service.init(PORTSETTINGS, INITSETTING);
            System.out.println("java TestAbstractCGCashChanger: init()<-");
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("init() error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }
        //3
        // check if open
        //
        try
        {
            System.out.println("java TestAbstractCGCashChanger: isOpen()2->");
            isOpen = _service.isOpen();
            assertFalse("java isopen()<-2 isOpen", isOpen);
            System.out.println("java TestAbstractCGCashChanger: isOpen()<-2 isOpen:" + isOpen);
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("isopen() error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }
        if (loginAsString)
        {
            try
            {
                System.out.println("java TestAbstractCGCashChanger: login(String)->");
                // Both ids go to login() as decimal strings, e.g. cashRegId 11 and cashierId 12
                // become "11" and "12".
                _service.login(String.valueOf(cashRegId), String.valueOf(cashierId));
                System.out.println("java TestAbstractCGCashChanger: login(String)<-");
            }
            catch (CashChangerException cce)
            {
                cce.printStackTrace();
                fail("login() error:" + cce.getErrorCode() + " " + cce.getMessage());
                throw new RuntimeException(cce);
            }
        }
        //
        //5 isOpen()
        //
        try
        {
            System.out.println("java TestAbstractCGCashChanger: isopen()3->");
            isOpen = _service.isOpen();
            assertTrue("java isOpen()<-3 isOpen", isOpen);
            System.out.println("java TestAbstractCGCashChanger: isOpen()<-3 isOpen:" + isOpen);
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("isopen() error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }
    }

    /**
     * Reverses doInitLogin(): logout(), then isOpen() must be false, then exit(), each failure
     * printed and failing the test. After a clean exit the service holds no error listener, so the
     * tearDown() that follows returns without touching the device.
     */
    protected void doLogoutExit()
    {
        boolean isOpen = false;

        assertNotNull(_service);
        // 6 logout()
        try
        {
            System.out.println("java TestAbstractCGCashChanger: logout()->");
            _service.logout();
            System.out.println("java TestAbstractCGCashChanger: logout()<-");
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("logout() error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }
        //7 isopen()
        try
        {
            System.out.println("java TestAbstractCGCashChanger: isopen()4->");
            // Logout must leave the device closed but still initiated, so isOpen() returns false
            // here rather than throwing as it did before init().
            isOpen = _service.isOpen();
            assertFalse("java isopen()<-4 isOpen", isOpen);
            System.out.println("java TestAbstractCGCashChanger: isOpen()<-4 isOpen:" + isOpen);
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("isOpen() error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }
        // 8 exit()
        try
        {
            System.out.println("java TestAbstractCGCashChanger: exit()->");
            _service.exit();
            System.out.println("java TestAbstractCGCashChanger: exit()<-");
        }
        catch (CashChangerException cce)
        {
            cce.printStackTrace();
            fail("exit() error:" + cce.getErrorCode() + " " + cce.getMessage());
            throw new RuntimeException(cce);
        }
    }

    /****************************************************************************
     *
     * ICGErrorListener implementation
     *
     ****************************************************************************/
    public void errorOccurred(CGErrorEvent e)
    {
        // The event is printed with this test's toString(), which tells which test instance
        // received it; nothing is asserted, so an event never fails a test.
        System.out.println("java TestAbstractCGCashChanger: errorOccurred() " + e.toString() + "listener:" + toString());
    }

    /****************************************************************************
     *
     * ICGStatusListener implementation
     *
     ****************************************************************************/

    public void statusOccurred(CGStatusEvent e)
    {
        // Status events are only logged to standard output, in the same form as errors.
        System.out.println("java TestAbstractCGCashChanger: statusOccurred() " + e.toString() + "listener:" + toString());

    }

    /****************************************************************************
     *
     * ICGLevelWarningListener implementation
     *
     ******************************************************************************/
    public void levelWarningOccurred(CGLevelWarningEvent e)
    {
        System.out.println("java TestAbstractCGCashChanger: levelWarningOccurred() " + e.toString() + "listener:" + toString());

    }

    /****************************************************************************
     *
     * ICGCashSessionListener implementation
     *
     ****************************************************************************/

    public void cashSessionOccurred(CGCashSessionEvent e)
    {
        System.out.println("java TestAbstractCGCashChanger: cashSessionOccurred() " + e.toString() + "listener:" + toString());

    }

}
