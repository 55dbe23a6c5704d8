/*
 * Exercises the cash changer service from CGCashChangerServiceFactory through sales, payouts,
 * dispensing, deposits, listeners and inventory. setUp registers this object as all four listeners
 * before init, since init raises an error while any kind is missing, and tearDown calls exit,
 * ignoring the exception a test that already exited causes. Each callback appends its event to its
 * own list, which the tests read for amounts and codes. expect runs a lambda, checks the
 * exception's exact class and error code, and returns it. Implementing ICGStatus lets the status
 * codes be used unqualified.
 */
package com.dralelia.integration.services.cashchanger;

import com.dralelia.common.log.AbstractLogJunitComponent;
import com.dralelia.integration.services.ICGInfoType;
import com.dralelia.integration.services.ICGLevelWarningType;
import com.dralelia.integration.services.ICGStatus;
import com.dralelia.integration.services.ICGStatusType;
import com.dralelia.integration.services.cashchanger.events.CGCashSessionEvent;
import com.dralelia.integration.services.cashchanger.events.CGErrorEvent;
import com.dralelia.integration.services.cashchanger.events.CGLevelWarningEvent;
import com.dralelia.integration.services.cashchanger.events.CGStatusEvent;
import com.dralelia.integration.services.cashchanger.events.ICGCashSessionListener;
import com.dralelia.integration.services.cashchanger.events.ICGErrorListener;
import com.dralelia.integration.services.cashchanger.events.ICGLevelWarningListener;
import com.dralelia.integration.services.cashchanger.events.ICGStatusListener;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerBusyException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerClosedException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerErrorException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerInputParamErrorException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerNotSupportedException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerPayoutLimitException;

import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The service's jobs through CGCashChangerServiceFactory and the stand-in library in stubs/. Each
 * test starts with this object registered as all four listeners and the service initialized, and
 * ends with exit().
 */
public class CGCashChangerServiceTest extends AbstractLogJunitComponent implements ICGErrorListener, ICGStatusListener, ICGLevelWarningListener, ICGCashSessionListener, ICGStatus
{

    /**
     * Also expected back from infoCG in the master field.
     */
    private static final String PORTSETTINGS = "Type:RS232;Name:COM8";

    /**
     * The limit of 100000 is what askPayout2(250000) returns, what payout2(100001) exceeds, and
     * the info value infoCG reports.
     */
    private static final String INITSETTING = "AskPayOutAmountLimit:100000;PayOutOkCheck:0;";

    private ICGCashChangerService _service = null;

    private List<CGStatusEvent> _statusEvents = new ArrayList<CGStatusEvent>();
    private List<CGErrorEvent> _errorEvents = new ArrayList<CGErrorEvent>();
    private List<CGLevelWarningEvent> _levelWarningEvents = new ArrayList<CGLevelWarningEvent>();
    private List<CGCashSessionEvent> _cashSessionEvents = new ArrayList<CGCashSessionEvent>();

    /**
     * Unlike Runnable, this lets the lambdas given to expect throw checked exceptions.
     */
    private interface Call
    {
        void run() throws Exception;
    }

    public void setUp() throws Exception
    {
        // Listeners are added again in every setUp because exit removes them all, as testExit
        // checks.
        _service = CGCashChangerServiceFactory.getInstance();
        _service.addErrorListener(this);
        _service.addStatusListener(this);
        _service.addLevelWarningListener(this);
        _service.addCashSessionListener(this);
        // Must come after all four adds; testInit shows init fails with CG_STATUS_ERROR while the
        // cash session listener is missing.
        _service.init(PORTSETTINGS, INITSETTING);
    }

    public void tearDown()
    {
        try
        {
            _service.exit();
        }
        catch (CashChangerException e)
        {
            // the test has already exited
        }
    }

    public void testInit() throws Exception
    {
        // After exit the listeners are gone, so this test rebuilds the state through the setters
        // and the no-argument init.
        _service.exit();
        _service.setPortSettings(null);
        CashChangerException e = expect(CG_STATUS_INPUT_PARAM_ERROR, CashChangerInputParamErrorException.class, () -> _service.init());
        assertEquals("errorCode:4, errorCodeExtended:0, message:Port Settings has not been set ", e.toString());

        _service.addErrorListener(this);
        _service.addStatusListener(this);
        _service.addLevelWarningListener(this);
        _service.setPortSettings(PORTSETTINGS);
        // Only three kinds of listener are registered here, so init still fails.
        expect(CG_STATUS_ERROR, CashChangerErrorException.class, () -> _service.init());

        _service.addCashSessionListener(this);
        _service.setInitSettings(INITSETTING);
        _service.init();
        // init alone does not open the service; only login does, as testLoginLogout shows.
        assertFalse(_service.isOpen());
    }

    public void testListeners() throws Exception
    {
        // Before login a call fails as closed and also delivers an error event with the error
        // status type.
        expect(CG_STATUS_CLOSED, CashChangerClosedException.class, () -> _service.dispense(100));
        CGErrorEvent error = _errorEvents.get(_errorEvents.size() - 1);
        assertEquals(CG_STATUS_CLOSED, error.getErrorCode());
        assertEquals(ICGStatusType.CG_STATUSTYPE_ERROR, error.getStatusType());

        _statusEvents.clear();
        _service.login("1", "2");
        assertEquals(1, _statusEvents.size());
        // The login status event carries amount 0, status 0 and mode 1 after the time stamp
        // written by CGEvent.
        assertTrue(_statusEvents.get(0).toString(), _statusEvents.get(0).toString().matches("CGStatusEvent:time:\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} amount:0 status:0 mode:1 "));

        // Dispensing 95000 leaves 5000, reported as a low level warning, plus one withdrawal
        // session event of 95000; with testCashInventory's 250 leaving 99750, both fit a starting
        // level of 100000.
        assertEquals(95000, _service.dispense(95000));
        assertEquals(1, _levelWarningEvents.size());
        assertEquals(ICGLevelWarningType.CG_LEVEL_LOW, _levelWarningEvents.get(0).getLevelWarningType());
        assertEquals(5000, _levelWarningEvents.get(0).getAmount());
        assertEquals(1, _cashSessionEvents.size());
        assertEquals(ICGInfoType.CG_INFOTYPE_CR_WITHDRAWAL, _cashSessionEvents.get(0).getInfoType());
        assertEquals(95000, _cashSessionEvents.get(0).getAmount());

        // a cash session listener that throws must not make the next removal wait
        ICGCashSessionListener failing = e -> { throw new IllegalStateException("listener failed"); };
        _service.addCashSessionListener(failing);
        // An exception thrown by a listener surfaces as CG_STATUS_ERROR from the call that fired
        // the event.
        expect(CG_STATUS_ERROR, CashChangerErrorException.class, () -> _service.dispense(100));
        long start = System.currentTimeMillis();
        // Removal must return within 500 ms even after a listener failed.
        _service.removeCashSessionListener(failing);
        assertTrue(System.currentTimeMillis() - start < 500);

        _service.removeStatusListener(this);
        // Mixes single and remove-all calls so both ways of removing are covered.
        _service.removeAllErrorListeners();
        _service.removeLevelWarningListener(this);
        _service.removeAllCashSessionListeners();
        assertFalse(_service.statusListenerExists());
        assertFalse(_service.errorListenerExists());
        assertFalse(_service.levelWarningListenerExists());
        assertFalse(_service.cashSessionListenerExists());
        _statusEvents.clear();
        _errorEvents.clear();
        _levelWarningEvents.clear();
        _cashSessionEvents.clear();
        // regret(7) is outside the accepted values; with no listeners left, its failure and the
        // following dispense must add no events.
        expect(CG_STATUS_INPUT_PARAM_ERROR, CashChangerInputParamErrorException.class, () -> _service.regret(7));
        _service.dispense(1000);
        assertEquals(0, _statusEvents.size() + _errorEvents.size() + _levelWarningEvents.size() + _cashSessionEvents.size());
    }

    public void testLoginLogout() throws Exception
    {
        // Logout before any login fails as closed.
        expect(CG_STATUS_CLOSED, CashChangerClosedException.class, () -> _service.logout());
        _service.login("11", "12");
        assertTrue(_service.isOpen());
        // A second login while open is busy, and the error event carries the busy status type.
        expect(CG_STATUS_BUSY, CashChangerBusyException.class, () -> _service.login("11", "12"));
        assertEquals(ICGStatusType.CG_STATUSTYPE_BUSY, _errorEvents.get(_errorEvents.size() - 1).getStatusType());
        _service.logout();
        assertFalse(_service.isOpen());
    }

    public void testSale() throws Exception
    {
        _service.login("1", "2");
        // amountDue returns what was inserted, 3000 for a 2050 sale; change then pays 3000 - 2050
        // = 950, seen in the last status event.
        assertEquals(3000, _service.amountDue(2050));
        _service.change();
        assertEquals(950, lastStatusAmount());

        assertEquals(1000, _service.amountDue(1000));
        // A new sale is refused as busy while the previous one is still pending.
        expect(CG_STATUS_BUSY, CashChangerBusyException.class, () -> _service.amountDue(500));
        // regret(0) reports the 1000 inserted but leaves the sale pending, so the next amountDue
        // is still busy; regret(1) ends it, and the 700 sale takes 1000 and pays back 300.
        _service.regret(0);
        assertEquals(1000, lastStatusAmount());
        expect(CG_STATUS_BUSY, CashChangerBusyException.class, () -> _service.amountDue(500));
        _service.regret(1);
        assertEquals(1000, _service.amountDue(700));
        expect(CG_STATUS_INPUT_PARAM_ERROR, CashChangerInputParamErrorException.class, () -> _service.regret(2));
        _service.change();
        assertEquals(300, lastStatusAmount());
    }

    public void testPayout() throws Exception
    {
        _service.login("1", "2");
        // askPayout2 returns the requested amount when within the limit, otherwise the limit
        // itself.
        assertEquals(2500, _service.askPayout2(2500));
        assertEquals(100000, _service.askPayout2(250000));
        assertEquals(2050, _service.payout2(2050, 0));
        // 100001 is one over the limit; this also covers the overload with a transaction id.
        expect(CG_STATUS_PAYOUT_LIMIT, CashChangerPayoutLimitException.class, () -> _service.payout2(100001, 0, "transactid A"));
    }

    public void testDispenseAndDeposit() throws Exception
    {
        _service.login("1", "2");
        assertEquals(500, _service.dispense(500));

        // Payin must be enabled for deposit; the refill event carries the 2000 set by amountDue,
        // and after disablePayin deposit is not supported.
        _service.enablePayin();
        _service.amountDue(2000);
        _service.deposit("transactid A");
        CGCashSessionEvent refill = _cashSessionEvents.get(_cashSessionEvents.size() - 1);
        assertEquals(ICGInfoType.CG_INFOTYPE_CR_REFILL, refill.getInfoType());
        assertEquals(2000, refill.getAmount());
        _service.disablePayin();
        expect(CG_STATUS_NOT_SUPPORTED, CashChangerNotSupportedException.class, () -> _service.deposit());
    }

    public void testResetInfoAndSettings() throws Exception
    {
        _service.login("1", "2");
        _service.amountDue(1500);
        // After reset during a 1500 sale the last status amount is 2000.
        _service.reset();
        assertEquals(2000, lastStatusAmount());

        int[] level = new int[1];
        String[] commands = new String[1];
        String[] master = new String[1];
        String[] info = new String[1];
        // Each one-element array is an out parameter that infoCG fills at index 0.
        _service.infoCG(level, commands, master, info);
        assertEquals(0, level[0]);
        assertEquals("CashLevel", commands[0]);
        assertEquals(PORTSETTINGS, master[0]);
        assertEquals("100000", info[0]);
        // the stand-in's input error is not declared by infoCG, so it comes out as an error
        expect(CG_STATUS_ERROR, CashChangerErrorException.class, () -> _service.infoCG(new int[0], commands, master, info));

        // Lowering the limit to 500 caps the next askPayout2(2500) at 500.
        _service.changeSettings("AskPayOutAmountLimit:500;", 0);
        assertEquals(500, _service.askPayout2(2500));
    }

    public void testExit() throws Exception
    {
        // After exit every listener is gone and even isOpen fails with an error.
        _service.exit();
        assertFalse(_service.errorListenerExists() || _service.statusListenerExists() || _service.levelWarningListenerExists() || _service.cashSessionListenerExists());
        expect(CG_STATUS_ERROR, CashChangerErrorException.class, () -> _service.isOpen());
    }

    public void testCashInventory() throws Exception
    {
        _service.login("1", "2");
        _service.dispense(250);
        // Element 0 is the cash level as text and element 1 a string of 14 digits.
        String[] inventory = _service.cashInventory();
        assertEquals("99750", inventory[0]);
        assertTrue(inventory[1], inventory[1].matches("\\d{14}"));

        // Once cginventory.dat in the working directory holds these contents, cashInventory is
        // expected to fail with CG_STATUS_ERROR.
        FileWriter writer = new FileWriter("cginventory.dat");
        writer.write("\nK");
        writer.close();
        expect(CG_STATUS_ERROR, CashChangerErrorException.class, () -> _service.cashInventory());
    }

    /**
     * Runs the call and checks that it raises the given exception carrying the given code.
     */
    private CashChangerException expect(int errorCode, Class<?> type, Call call) throws Exception
    {
        try
        {
            // Exceptions other than CashChangerException pass through and end the test as an error
            // rather than a failure.
            call.run();
        }
        catch (CashChangerException e)
        {
            // Compares exact classes, so a subclass of the expected exception does not pass.
            assertEquals(type, e.getClass());
            assertEquals(errorCode, e.getErrorCode());
            return e;
        }
        fail(type.getSimpleName() + " expected");
        // Never reached, since fail throws; it only satisfies the compiler.
        return null;
    }

    private long lastStatusAmount()
    {
        // Assumes at least one status event has arrived; an empty list throws
        // IndexOutOfBoundsException.
        return _statusEvents.get(_statusEvents.size() - 1).getAmount();
    }

    public void errorOccurred(CGErrorEvent e)
    {
        // Events are stored in delivery order, which the tests rely on when reading the last
        // entry.
        _errorEvents.add(e);
    }

    public void statusOccurred(CGStatusEvent e)
    {
        _statusEvents.add(e);
    }

    public void levelWarningOccurred(CGLevelWarningEvent e)
    {
        _levelWarningEvents.add(e);
    }

    public void cashSessionOccurred(CGCashSessionEvent e)
    {
        _cashSessionEvents.add(e);
    }
}
