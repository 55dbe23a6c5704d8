/*
 * Wraps a native cash-handling library behind a Java service. The library is loaded once when the
 * class initializes. Each public operation logs the call, invokes one private native method, and
 * turns whatever the native side throws into the typed cash changer exceptions it declares.
 * Listener registration and the four static event callbacks all reach the controller through
 * getListenerController(), so registrations and delivered events use whatever
 * CGListenerControllerFactory returns. A caller supplies port settings, registers an error,
 * status, level warning and cash session listener, and only then calls init; exit removes every
 * listener before closing the native side. cashInventory makes no native call: it reads a path
 * from cgjavaapi.ini and unscrambles the first line of that file into an inventory string and a
 * timestamp.
 */
package com.dralelia.integration.services.cashchanger;

import com.dralelia.integration.services.CGAbstractService;
import com.dralelia.integration.services.cashchanger.events.CGCashSessionEvent;
import com.dralelia.integration.services.cashchanger.events.CGErrorEvent;
import com.dralelia.integration.services.cashchanger.events.CGLevelWarningEvent;
import com.dralelia.integration.services.cashchanger.events.CGListenerController;
import com.dralelia.integration.services.cashchanger.events.CGListenerControllerFactory;
import com.dralelia.integration.services.cashchanger.events.CGStatusEvent;
import com.dralelia.integration.services.cashchanger.events.ICGCashSessionListener;
import com.dralelia.integration.services.cashchanger.events.ICGErrorListener;
import com.dralelia.integration.services.cashchanger.events.ICGLevelWarningListener;
import com.dralelia.integration.services.cashchanger.events.ICGStatusListener;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerBusyException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerClosedException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerErrorException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerInputParamErrorException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerNotSupportedException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerPayClearErrorException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerPayoutLimitException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerSendFailedException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerTimeoutException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerWarningException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Each public operation follows one pattern. It logs at info, logs the native call at debug, and
 * calls it inside try. A caught exception is rethrown as a fresh instance of the matching declared
 * type with the same message and cause, and anything else becomes CashChangerErrorException. When
 * adding an operation, keep the instanceof chain in step with its throws clause, because any
 * checked type left out of the chain comes out as CashChangerErrorException.
 */
public class CGCashChangerService extends CGAbstractService implements ICGCashChangerService {

    /**
     * Reported by logEnvironment on each init call, so every log records which Java layer was in
     * use; it is never passed to the native library.
     */
    private static final String CG_JAVA_API_VERSION = "1.3.1.1";

    // The port settings value to be set by the setPortSettings() method
    private static String _portSettings = null;

    // The initialization settings value to be set by the setInitSettings() method
    private static String _initSettings = null;

    // ========================= Constructor ==================================

    public CGCashChangerService() {
        String functionName = "CGCashChangerService";
        info(functionName + "(): Constructor starting");

        // The cgCashChangerSynch field initializer runs before this constructor body, so the lock
        // handed to the listener controller here is already non-null.
        getListenerController().setSynchronizationObjectReference(cgCashChangerSynch);

        info(functionName + ": Constructor done");
    }

    static {
        // Runs once, when the class is initialized and before any instance exists, so a failure to
        // load the library ends the whole JVM rather than failing one call. Each failure kind has
        // its own exit status, 4 through 8, so the cause can be told from the process exit code
        // alone.
        try {
            // System.loadLibrary maps the bare name to the platform file name, such as
            // libcgjniconnection.so or cgjniconnection.dll, and searches java.library.path. Every
            // native method below depends on this succeeding.
            System.loadLibrary("cgjniconnection");
        }
        catch (SecurityException e) {
            // Raised when a security manager forbids loading native code; exit status 4.
            System.err.println("CGCashChangerService: loadLibrary(cgjniconnection) failed with a SecurityException! " + e.toString());
            // System.exit stops the JVM from inside class initialization, so the class never
            // finishes loading and no caller ever receives an exception for this failure.
            System.exit(4);
        }

        catch (UnsatisfiedLinkError e) {
            // UnsatisfiedLinkError means the library file was not found on java.library.path or
            // could not be linked, for example when its architecture differs from the JVM's; exit
            // status 5.
            System.err.println("CGCashChangerService: loadLibrary(cgjniconnection) failed with an UnsatisfiedLinkError! " + e.toString());
            System.exit(5);
        }
        
        catch (NullPointerException e) {
            System.err.println("CGCashChangerService: loadLibrary(cgjniconnection) failed with a NullPointerException! " + e.toString());
            System.exit(6);
        }
        
        catch (Exception e) {
            // The more specific catch clauses must stay above Exception and Throwable, since Java
            // rejects a catch of a subclass placed after one of its superclass as unreachable.
            System.err.println("CGCashChangerService: loadLibrary(cgjniconnection) failed with an Exception! " + e.toString());
            System.exit(7);
        }
        
        catch (Throwable e) {
            // Catches any remaining Error other than UnsatisfiedLinkError; exit status 8.
            System.err.println("CGCashChangerService: loadLibrary(cgjniconnection) failed with a Throwable! " + e.toString());
            System.exit(8);
        }
    }

    /**
     * The synchronization object of this API instance, shared with the listener controller.
     */
    public CGCashChangerServiceSynchronizationLock cgCashChangerSynch = new CGCashChangerServiceSynchronizationLock();

    /**
     * Returns the synchronization object for this API instance.
     *
     * @return a <code>CGCashChangerServiceSynchronizationLock</code> object.
     */
    public CGCashChangerServiceSynchronizationLock getSynchObj() {
        // Returns the same object handed to the listener controller in the constructor, so code
        // that synchronizes on it shares the lock with anything else holding that reference.
        return cgCashChangerSynch;
    }

    // ========================= Native Methods ===============================

    // These methods are implemented in the native cgjniconnection library

    private native void n_init(String port, String ini);

    /**
     * Takes the settings string and an int. changeSettings passes both straight through with no
     * check.
     */
    private native void n_change_settings(String ini, int at);

    /**
     * exit calls this only after all four listener kinds have been removed.
     */
    private native void n_exit();

    /**
     * login passes the register and cashier identifiers here unchanged.
     */
    private native void n_login_str(String reg, String usr);

    private native void n_logout();

    /**
     * Returns an int that isOpen treats as open only when it equals 1.
     */
    private native int n_isopen();

    /**
     * Both amountDue overloads end here. The one-argument form supplies an empty string as the
     * reference, and the int result is returned unchanged.
     */
    private native int n_amount_due(int amount, String ref);

    /**
     * Both payout2 overloads end here. The two-argument form supplies an empty string as the
     * reference.
     */
    private native int n_payout2(int due, int received, String ref);

    /**
     * Takes no arguments and returns nothing; change wraps it with six exception types.
     */
    private native void n_change();

    /**
     * regret passes its type argument through with no range check on the Java side.
     */
    private native void n_regret(int type);

    /**
     * reset wraps it; any failure reaches Java only as a thrown exception.
     */
    private native void n_reset();

    /**
     * askPayout2 returns the result of this call unchanged.
     */
    private native int n_ask_payout2(int amount);

    /**
     * Receives the four caller-owned arrays themselves, not copies. After it returns, infoCG reads
     * element 0 of each non-null, non-empty array, so the arrays serve as output slots and need at
     * least one element to report anything.
     */
    private native void n_info_cg(int[] level, String[] commands, String[] master, String[] info);

    /**
     * enablePayin and disablePayin wrap this pair with identical five-type exception handling.
     */
    private native void n_enable_payin();

    private native void n_disable_payin();

    /**
     * Both deposit overloads end here; deposit() passes an empty string.
     */
    private native void n_deposit(String ref);

    /**
     * Both dispense overloads end here, and the int result is returned unchanged.
     */
    private native int n_dispense(int amount, String ref);

    /**
     * Both init overloads call this immediately after n_init returns normally, and never when
     * n_init throws.
     */
    private native void n_init_callbacks(); // Initialize the API callback listeners

    // ========================= Setter/Getter Methods ========================

    public void setPortSettings(String portSettings) {
        // Stores into a static field, so the value is shared by every instance of this class and
        // the last call from any instance wins. init() fails with
        // CashChangerInputParamErrorException while the field is still null.
        String functionName = "setPortSettings";
        info(functionName + "(\"" + portSettings + "\") called.");
        _portSettings = portSettings;
        info(functionName + ": done");
    }

    /**
     * Logs and then returns the shared static value; init() reads the field directly rather than
     * through this getter.
     */
    private String getPortSettings() {
        String functionName = "getPortSettings";
        info(functionName + "() called.");
        info(functionName + ": done. Returning: \"" + _portSettings + "\"");
        return _portSettings;
    }

    /**
     * Also static and shared by all instances. A null here is acceptable, because init() replaces
     * it with an empty string before calling the native side.
     */
    public void setInitSettings(String initSettings) {
        String functionName = "setInitSettings";
        info(functionName + "(\"" + initSettings + "\") called.");
        _initSettings = initSettings;
        info(functionName + ": done");
    }

    /**
     * Returns the shared value as it stands. Once init() has got past its checks with a null
     * value, that value is the empty string.
     */
    private String getInitSettings() {
        String functionName = "getInitSettings";
        info(functionName + "() called.");
        info(functionName + ": done. Returning: \"" + _initSettings + "\"");
        return _initSettings;
    }

    // ========================== Public Methods ==============================

    private void logEnvironment() {
        // System.getProperty returns null for an absent key, and the concatenation below logs that
        // as the text null rather than failing.
        String osName = System.getProperty("os.name");
        String osArch = System.getProperty("os.arch");
        String osVersion = System.getProperty("os.version");
        String javaVersion = System.getProperty("java.version");
        String javaVendor = System.getProperty("java.vendor");
        String javaVMName = System.getProperty("java.vm.name");
        // The classpath can be long; it is logged whole at info level on every init call.
        String classpath = System.getProperty("java.class.path");

        info("OS Name: " + osName);
        info("OS Architecture: " + osArch);
        info("OS Version: " + osVersion);
        info("JVM Version: " + javaVersion);
        info("JVM Vendor: " + javaVendor);
        info("JVM Name: " + javaVMName);
        info("Classpath: " + classpath);
        info("CG Java API Version: " + CG_JAVA_API_VERSION);
    }

    /**
     * Initialize this Cash Changer object by activating the DraleLia communication stream and preparing all callback
     * event receivers.
     *
     * @throws CashChangerErrorException in case of failure.
     * @throws CashChangerWarningException in case of a warning.
     * @throws CashChangerInputParamErrorException in case of an invalid value for a parameter.
     */
    public void init() throws CashChangerErrorException, CashChangerWarningException, CashChangerInputParamErrorException {
        // Checks run in a fixed order: port settings first, then listeners. A call with neither
        // set therefore reports the missing port settings, not the listeners. Nothing native is
        // touched until both checks pass.
        String functionName = "init";

        info("====================================");
        info(functionName + "() called.");
        // Environment details are logged before validation, so they appear in the log even when
        // init then fails.
        logEnvironment();

        // _portSettings is static, so a value set through any instance satisfies this check.
        if (_portSettings == null) {
            error(functionName + ": _portSettings has not been set");
            throw new CashChangerInputParamErrorException("Port Settings has not been set");
        }

        // Requires at least one listener of each of the four kinds; allListenersExist stops at the
        // first kind that is missing.
        if (allListenersExist() == false) {
            error(functionName + ": All listeners aren't registered");
            throw new CashChangerErrorException("All listeners aren't registered");
        }

        // The empty string is written back to the static field. From here on, getInitSettings
        // returns an empty string instead of null for every instance.
        if (_initSettings == null) {
            _initSettings = "";
        }

        try {
            debug(functionName + ": calling n_init(\"" + _portSettings + "\", \"" + _initSettings + "\")");
            // If n_init throws, n_init_callbacks is skipped and the catch blocks below translate
            // the exception.
            n_init(_portSettings, _initSettings);

            debug(functionName + ": calling n_init_callbacks()");
            // Callback setup happens only after the native connection was opened without an
            // exception.
            n_init_callbacks();
        }
        catch (Exception e) {
            // Native code can throw checked exceptions that the native declarations do not list,
            // so Exception is caught and the exact type is recovered with instanceof. If one of
            // these types extends another, the first matching test wins.
            if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                // The new exception carries the caught one's message and cause, but not the caught
                // object itself.
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerInputParamErrorException) {
                error(functionName + ": Throwing CashChangerInputParamErrorException");
                throw new CashChangerInputParamErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerWarningException) {
                error(functionName + ": Throwing CashChangerWarningException");
                throw new CashChangerWarningException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done");
    }

    /**
     * Works from its arguments only. Neither value is stored into the static fields, so a later
     * init() still needs setPortSettings.
     */
    public void init(String portSettings, String initSettings) throws CashChangerErrorException,
                                                                    CashChangerWarningException,
                                                                    CashChangerInputParamErrorException {
        String functionName = "init";

        info(functionName + "(\"" + portSettings + "\", \"" + initSettings + "\") called.");
        logEnvironment();

        // Validated before the listener check, as in init(), but the message names the argument
        // rather than the setter.
        if (portSettings == null) {
            error(functionName + ": portSettings has not been set");
            throw new CashChangerInputParamErrorException("portSettings is null");
        }

        if (allListenersExist() == false) {
            error(functionName + ": All listeners aren't registered");
            throw new CashChangerErrorException("All listeners aren't registered");
        }

        // Only the local parameter is replaced; the static _initSettings keeps whatever it held.
        if (initSettings == null) {
            initSettings = "";
        }

        try {
            debug(functionName + ": calling n_init(\"" + portSettings + "\", \"" + initSettings + "\")");
            // Same order as init(): the connection first, then the callbacks, which are skipped if
            // n_init throws.
            n_init(portSettings, initSettings);

            debug(functionName + ": calling n_init_callbacks()");
            n_init_callbacks();
        }
        catch (Exception e) {
            if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerInputParamErrorException) {
                error(functionName + ": Throwing CashChangerInputParamErrorException");
                throw new CashChangerInputParamErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerWarningException) {
                error(functionName + ": Throwing CashChangerWarningException");
                throw new CashChangerWarningException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done");
    }

    /**
     * Neither argument is checked here; both reach n_change_settings as given, so any rejection
     * has to come back from the native side as an exception. Unlike init, this method does not
     * require listeners and does not touch the static settings fields.
     */
    public void changeSettings(String initSettings, int durationType) throws CashChangerErrorException,
                                                                             CashChangerInputParamErrorException {
        String functionName = "changeSettings";

        info(functionName + "(\"" + initSettings + "\", " + durationType + ") called.");

        try {
            debug(functionName + ": calling n_change_settings(\"" + initSettings + "\", " + durationType + ")");
            n_change_settings(initSettings, durationType);
        }
        catch (Exception e) {
            // Only the error and input-parameter types are recovered. Any other exception from the
            // native side falls to the last branch and is rethrown as CashChangerErrorException.
            if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerInputParamErrorException) {
                error(functionName + ": Throwing CashChangerInputParamErrorException");
                throw new CashChangerInputParamErrorException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done");
    }

    /**
     * Disable and release the Cash Changer.
     *
     * @throws CashChangerErrorException in case of failure.
     */
    public void exit() throws CashChangerErrorException {
        // Listeners are removed before n_exit, so events arriving during shutdown find none
        // registered. If n_exit then throws, the listeners stay removed and must be added again
        // before init can pass its listener check.
        String functionName = "exit";
        info(functionName + "() called.");

        debug(functionName + ": calling removeAllErrorListeners()");
        // Removal order is error, status, level warning, then cash session; each step delegates to
        // the listener controller.
        removeAllErrorListeners();

        debug(functionName + ": calling removeAllStatusListeners()");
        removeAllStatusListeners();

        debug(functionName + ": calling removeAllLevelWarningListeners()");
        removeAllLevelWarningListeners();

        debug(functionName + ": calling removeAllCashSessionListeners()");
        removeAllCashSessionListeners();

        try {
            debug(functionName + ": calling n_exit()");
            // Called last. An exception from it still leaves the Java side with no listeners.
            n_exit();
        }
        catch (Exception e) {
            // CashChangerErrorException is the only declared type, so both branches throw it; they
            // differ only in what is logged.
            if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done");
        // Logged only when n_exit returned normally.
        info("Java API Terminated");
        info("=====================================");
    }

    // ========================= Status Listener Methods ======================

    /**
     * Adds a status event listener
     *
     * @param statusListener the listener.
     */
    public void addStatusListener(ICGStatusListener statusListener) {
        String functionName = "addStatusListener";
        info(functionName + "() called.");

        debug(functionName + ": calling getListenerController().addStatusListener(statusListener)");
        // Uses the controller from getListenerController(), the same call the static callbacks
        // make. A listener added here is therefore reachable by status events once init has set up
        // the callbacks.
        getListenerController().addStatusListener(statusListener);

        info(functionName + ": done");
    }

    /**
     * Removes the status event listener
     *
     * @param statusListener the listener.
     */
    public void removeStatusListener(ICGStatusListener statusListener) {
        String functionName = "removeStatusListener";
        info(functionName + "() called.");

        debug(functionName + ": calling getListenerController().removeStatusListener(statusListener)");
        // Nothing is checked here; what happens when the listener was never added is up to the
        // controller.
        getListenerController().removeStatusListener(statusListener);

        info(functionName + ": done");
    }

    /**
     * Removes all ICGStatusListeners from this object.
     */
    public void removeAllStatusListeners() {
        String functionName = "removeAllStatusListeners";
        info(functionName + "() called.");

        debug(functionName + ": calling getListenerController().removeAllStatusListeners()");
        // exit calls this during shutdown, so a later init fails until a status listener is added
        // again.
        getListenerController().removeAllStatusListeners();

        info(functionName + ": done");
    }

    /**
     * Return whether ICGStatusListener exists in this object.
     *
     * @return true if this object has a ICGStatusListener, otherwise false.
     */
    public boolean statusListenerExists() {
        String functionName = "statusListenerExists";
        info(functionName + "() called.");
        debug(functionName + ": calling getListenerController().statusListenerExists()");
        info(functionName + ": done. Returning: " + getListenerController().statusListenerExists());
        // allListenersExist calls this as its second check, so each init logs these lines whenever
        // an error listener is present.
        return getListenerController().statusListenerExists();
    }

    // =================== Error Listener Methods =============================

    /**
     * Adds a error event listener
     *
     * @param errorListener the listener.
     */
    public void addErrorListener(ICGErrorListener errorListener) {
        String functionName = "addErrorListener";
        info(functionName + "() called.");

        debug(functionName + ": calling getListenerController().addErrorListener(errorListener)");
        // Error events from the native side reach listeners added here through
        // cgErrorEventCallback.
        getListenerController().addErrorListener(errorListener);

        info(functionName + ": done");
    }

    /**
     * Removes the error event listener
     *
     * @param errorListener the listener.
     */
    public void removeErrorListener(ICGErrorListener errorListener) {
        String functionName = "removeErrorListener";
        info(functionName + "() called.");

        debug(functionName + ": calling getListenerController().removeErrorListener(errorListener)");
        // Delegates directly; no check is made that the listener is currently registered.
        getListenerController().removeErrorListener(errorListener);

        info(functionName + ": done");
    }

    /**
     * Removes all ICGErrorListeners from this object.
     */
    public void removeAllErrorListeners() {
        String functionName = "removeAllErrorListeners";
        info(functionName + "() called.");

        debug(functionName + ": calling getListenerController().removeAllErrorListeners()");
        // exit calls this first, before removing the other three kinds.
        getListenerController().removeAllErrorListeners();

        info(functionName + ": done");
    }

    /**
     * Return whether ICGErrorListener exists in this object.
     *
     * @return true if this object has a ICGErrorListener, otherwise false.
     */
    public boolean errorListenerExists() {
        String functionName = "errorListenerExists";
        info(functionName + "() called.");
        debug(functionName + ": calling getListenerController().errorListenerExists()");
        info(functionName + ": done. Returning: " + getListenerController().errorListenerExists());
        // allListenersExist tests this first; when it returns false, the other three checks are
        // skipped.
        return getListenerController().errorListenerExists();
    }

    // =================== Level Warning Listener Methods =====================

    /**
     * Adds a level warning event listener
     *
     * @param levelWarningListener the listener.
     */
    public void addLevelWarningListener(ICGLevelWarningListener levelWarningListener) {
        String functionName = "addLevelWarningListener";
        info(functionName + "() called.");

        debug(functionName + ": calling getListenerController().addLevelWarningListener(levelWarningListener)");
        // Level warning events from the native side reach listeners added here through
        // cgLevelWarningEventCallback.
        getListenerController().addLevelWarningListener(levelWarningListener);

        info(functionName + ": done");
    }

    /**
     * Removes the level warning event listener
     *
     * @param levelWarningListener the listener.
     */
    public void removeLevelWarningListener(ICGLevelWarningListener levelWarningListener) {
        String functionName = "removeLevelWarningListener";
        info(functionName + "() called.");

        debug(functionName + ": calling getListenerController().removeLevelWarningListener(levelWarningListener)");
        // Delegates directly to the controller with no check of its own.
        getListenerController().removeLevelWarningListener(levelWarningListener);

        info(functionName + ": done");
    }

    /**
     * Removes all ICGLevelWarningListeners from this object.
     */
    public void removeAllLevelWarningListeners() {
        String functionName = "removeAllLevelWarningListeners";
        info(functionName + "() called.");

        debug(functionName + ": calling getListenerController().removeAllLevelWarningListeners()");
        // Third removal step in exit.
        getListenerController().removeAllLevelWarningListeners();

        info(functionName + ": done");
    }

    /**
     * Return whether ICGLevelWarningListener exists in this object.
     *
     * @return true if this object has a ICGLevelWarningListener, otherwise false.
     */
    public boolean levelWarningListenerExists() {
        String functionName = "levelWarningListenerExists";
        info(functionName + "() called.");
        debug(functionName + ": calling getListenerController().levelWarningListenerExists()");
        info(functionName + ": done. Returning: " + getListenerController().levelWarningListenerExists());
        // Third check in allListenersExist, reached only when error and status listeners both
        // exist.
        return getListenerController().levelWarningListenerExists();
    }

    // =================== Cash Session Listener Methods ======================

    /**
     * Adds a cash session event listener
     *
     * @param cashSessionListener the listener.
     */
    public void addCashSessionListener(ICGCashSessionListener cashSessionListener) {
        String functionName = "addCashSessionListener";
        info(functionName + "() called.");

        debug(functionName + ": calling getListenerController().addCashSessionListener(cashSessionListener)");
        // Cash session events from the native side reach listeners added here through
        // cgCashSessionEventCallback.
        getListenerController().addCashSessionListener(cashSessionListener);

        info(functionName + ": done");
    }

    /**
     * Removes the cash session event listener
     *
     * @param cashSessionListener the listener.
     */
    public void removeCashSessionListener(ICGCashSessionListener cashSessionListener) {
        String functionName = "removeCashSessionListener";
        info(functionName + "() called.");

        debug(functionName + ": calling getListenerController().removeCashSessionListener(cashSessionListener)");
        // Delegates directly to the controller with no check of its own.
        getListenerController().removeCashSessionListener(cashSessionListener);

        info(functionName + ": done");
    }

    /**
     * Removes all ICGCashSessionListeners from this object.
     */
    public void removeAllCashSessionListeners() {
        String functionName = "removeAllCashSessionListeners";
        info(functionName + "() called.");

        debug(functionName + ": calling getListenerController().removeAllCashSessionListeners()");
        // Last removal step in exit, just before n_exit.
        getListenerController().removeAllCashSessionListeners();

        info(functionName + ": done");
    }

    /**
     * Return whether ICGCashSessionListener exists in this object.
     *
     * @return true if this object has a ICGCashSessionListener, otherwise false.
     */
    public boolean cashSessionListenerExists() {
        String functionName = "cashSessionListenerExists";

        info(functionName + "() called.");
        debug(functionName + ": calling getListenerController().cashSessionListenerExists()");
        info(functionName + ": done. Returning: " + getListenerController().cashSessionListenerExists());

        // allListenersExist tests this last; the && chain reaches it only when the other three
        // kinds are present.
        return getListenerController().cashSessionListenerExists();
    }

    // =================== Cash Changer Methods ===============================

    public void login(String cashRegId, String cashierId) throws CashChangerBusyException,
                                                                CashChangerErrorException,
                                                                CashChangerInputParamErrorException,
                                                                CashChangerClosedException,
                                                                CashChangerTimeoutException,
                                                                CashChangerSendFailedException {
        String functionName = "login";

        // Both identifiers are written to the info log and then passed unchanged; no null check is
        // made on the Java side.
        info(functionName + "(" + cashRegId + ", " + cashierId + ").");

        try {
            debug(functionName + ": calling n_login_str(" + cashRegId + ", " + cashierId + ")");
            n_login_str(cashRegId, cashierId);
        }
        catch (Exception e) {
            // Busy is logged at warn level rather than error. Every operation here treats busy
            // that way and logs every other translated type at error.
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerInputParamErrorException) {
                error(functionName + ": Throwing CashChangerInputParamErrorException");
                throw new CashChangerInputParamErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerTimeoutException) {
                error(functionName + ": Throwing CashChangerTimeoutException");
                throw new CashChangerTimeoutException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done");
    }

    /**
     * Same translation chain as login, but without the input-parameter type, since this operation
     * takes no arguments.
     */
    public void logout() throws CashChangerBusyException,
                                CashChangerErrorException,
                                CashChangerClosedException,
                                CashChangerTimeoutException,
                                CashChangerSendFailedException {
        String functionName = "logout";
        info(functionName + "() called.");

        try {
            debug(functionName + ": calling n_logout()");
            n_logout();
        }
        catch (Exception e) {
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerTimeoutException) {
                error(functionName + ": Throwing CashChangerTimeoutException");
                throw new CashChangerTimeoutException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done");
    }

    /**
     * Only CashChangerErrorException is declared, so every failure from the native side, of
     * whatever type, reaches the caller as that type.
     */
    public boolean isOpen() throws CashChangerErrorException {
        String functionName = "isOpen";

        info(functionName + "() called.");

        // Stays 0 unless n_isopen returns normally; 0 maps to false below.
        int res = 0;
        try {
            debug(functionName + ": calling n_isopen()");
            res = n_isopen();
        }
        catch (Exception e) {
            if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done. Returning: " + (res == 1));

        // Only exactly 1 counts as open; 0, 2 or -1 from the native side all give false.
        return (res == 1);
    }

    /**
     * Forwards to the three-argument overload with an empty transaction reference. The inner call
     * has already translated and logged any failure, so each overload logs the exception once and
     * it is rethrown a second time as a fresh object of the same type.
     */
    public int payout2(int amountDispense, int amountDeposit) throws CashChangerBusyException,
                                                                    CashChangerErrorException,
                                                                    CashChangerInputParamErrorException,
                                                                    CashChangerClosedException,
                                                                    CashChangerTimeoutException,
                                                                    CashChangerSendFailedException,
                                                                    CashChangerPayClearErrorException,
                                                                    CashChangerPayoutLimitException,
                                                                    CashChangerNotSupportedException {
        String functionName = "payout2";

        info(functionName + "(" + amountDispense + ", " + amountDeposit + ") called.");
        int res = 0;
        try {
            debug(functionName + ": calling payout2(" + amountDispense + ", " + amountDeposit + ", \"\")");
            // An empty string, not null, is the reference used when the caller supplies none.
            res = payout2(amountDispense, amountDeposit, "");
        }
        catch (Exception e) {
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerInputParamErrorException) {
                error(functionName + ": Throwing CashChangerInputParamErrorException");
                throw new CashChangerInputParamErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerTimeoutException) {
                error(functionName + ": Throwing CashChangerTimeoutException");
                throw new CashChangerTimeoutException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerPayClearErrorException) {
                error(functionName + ": Throwing CashChangerPayClearErrorException");
                throw new CashChangerPayClearErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerPayoutLimitException) {
                error(functionName + ": Throwing CashChangerPayoutLimitException");
                throw new CashChangerPayoutLimitException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerNotSupportedException) {
                error(functionName + ": Throwing CashChangerNotSupportedException");
                throw new CashChangerNotSupportedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done. Returning: " + res);

        return res;
    }

    /**
     * Returns the int from n_payout2 unchanged. The amount arguments get no sign or range check in
     * Java.
     */
    public int payout2(int amountDispense, int amountDeposit, String transactId) throws CashChangerBusyException,
                                                                                       CashChangerErrorException,
                                                                                       CashChangerInputParamErrorException,
                                                                                       CashChangerClosedException,
                                                                                       CashChangerTimeoutException,
                                                                                       CashChangerSendFailedException,
                                                                                       CashChangerPayClearErrorException,
                                                                                       CashChangerPayoutLimitException,
                                                                                       CashChangerNotSupportedException {
        String functionName = "payout2";

        info(functionName + "(" + amountDispense + ", " + amountDeposit + ", \"" + transactId + "\") called.");
        int res = 0;
        try {
            debug(functionName + ": calling n_payout2(" + amountDispense + ", " + amountDeposit + ", \"" + transactId + "\")");
            // transactId is passed as given. Null is not replaced here, unlike the empty string
            // the two-argument overload supplies.
            res = n_payout2(amountDispense, amountDeposit, transactId);
        }
        catch (Exception e) {
            // Nine typed branches, one for each exception in the throws clause; amountDue uses the
            // same set.
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerInputParamErrorException) {
                error(functionName + ": Throwing CashChangerInputParamErrorException");
                throw new CashChangerInputParamErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerTimeoutException) {
                error(functionName + ": Throwing CashChangerTimeoutException");
                throw new CashChangerTimeoutException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerPayClearErrorException) {
                error(functionName + ": Throwing CashChangerPayClearErrorException");
                throw new CashChangerPayClearErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerPayoutLimitException) {
                error(functionName + ": Throwing CashChangerPayoutLimitException");
                throw new CashChangerPayoutLimitException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerNotSupportedException) {
                error(functionName + ": Throwing CashChangerNotSupportedException");
                throw new CashChangerNotSupportedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done. Returning: " + res);

        return res;
    }

    /**
     * Forwards with an empty transaction reference. As with payout2(int, int), a failure is logged
     * by both overloads before it reaches the caller.
     */
    public int amountDue(int amountDue) throws CashChangerBusyException,
                                               CashChangerErrorException,
                                               CashChangerInputParamErrorException,
                                               CashChangerClosedException,
                                               CashChangerTimeoutException,
                                               CashChangerSendFailedException,
                                               CashChangerPayClearErrorException,
                                               CashChangerPayoutLimitException,
                                               CashChangerNotSupportedException {
        String functionName = "amountDue";

        info(functionName + "(" + amountDue + ") called.");
        int res = 0;
        try {
            debug(functionName + ": calling amountDue(" + amountDue + ", \"\")");
            // Resolves by argument count to the two-argument overload, not to this method. The
            // parameter named amountDue does not hide the method, since Java keeps method and
            // variable names apart.
            res = amountDue(amountDue, "");
        }
        catch (Exception e) {
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerInputParamErrorException) {
                error(functionName + ": Throwing CashChangerInputParamErrorException");
                throw new CashChangerInputParamErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerTimeoutException) {
                error(functionName + ": Throwing CashChangerTimeoutException");
                throw new CashChangerTimeoutException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerPayClearErrorException) {
                error(functionName + ": Throwing CashChangerPayClearErrorException");
                throw new CashChangerPayClearErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerPayoutLimitException) {
                error(functionName + ": Throwing CashChangerPayoutLimitException");
                throw new CashChangerPayoutLimitException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerNotSupportedException) {
                error(functionName + ": Throwing CashChangerNotSupportedException");
                throw new CashChangerNotSupportedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done. Returning: " + res);

        return res;
    }

    public int amountDue(int amountDue, String transactId) throws CashChangerBusyException,
                                                                  CashChangerErrorException,
                                                                  CashChangerInputParamErrorException,
                                                                  CashChangerClosedException,
                                                                  CashChangerTimeoutException,
                                                                  CashChangerSendFailedException,
                                                                  CashChangerPayClearErrorException,
                                                                  CashChangerPayoutLimitException,
                                                                  CashChangerNotSupportedException {
        String functionName = "amountDue";

        info(functionName + "(" + amountDue + ", \"" + transactId + "\") called.");
        int res = 0;
        try {
            debug(functionName + ": calling n_amount_due(" + amountDue + ", \"" + transactId + "\")");
            // The native result is returned unchanged. After an exception, res is never returned.
            res = n_amount_due(amountDue, transactId);
        }
        catch (Exception e) {
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerInputParamErrorException) {
                error(functionName + ": Throwing CashChangerInputParamErrorException");
                throw new CashChangerInputParamErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerTimeoutException) {
                error(functionName + ": Throwing CashChangerTimeoutException");
                throw new CashChangerTimeoutException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerPayClearErrorException) {
                error(functionName + ": Throwing CashChangerPayClearErrorException");
                throw new CashChangerPayClearErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerPayoutLimitException) {
                error(functionName + ": Throwing CashChangerPayoutLimitException");
                throw new CashChangerPayoutLimitException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerNotSupportedException) {
                error(functionName + ": Throwing CashChangerNotSupportedException");
                throw new CashChangerNotSupportedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done. Returning: " + res);

        return res;
    }

    /**
     * Takes no arguments and returns no result. The declared set includes NotSupported but has no
     * input-parameter type.
     */
    public void change() throws CashChangerBusyException,
                                CashChangerErrorException,
                                CashChangerClosedException,
                                CashChangerTimeoutException,
                                CashChangerSendFailedException,
                                CashChangerNotSupportedException {
        String functionName = "change";

        info(functionName + "() called.");
        try {
            debug(functionName + ": calling n_change()");
            n_change();
        }
        catch (Exception e) {
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerTimeoutException) {
                error(functionName + ": Throwing CashChangerTimeoutException");
                throw new CashChangerTimeoutException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerNotSupportedException) {
                error(functionName + ": Throwing CashChangerNotSupportedException");
                throw new CashChangerNotSupportedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done");
    }

    /**
     * type goes to n_regret without validation. An out-of-range value can only be rejected by the
     * native side; when that side throws the input-parameter type, it is recovered below.
     */
    public void regret(int type) throws CashChangerBusyException,
                                        CashChangerErrorException,
                                        CashChangerInputParamErrorException,
                                        CashChangerClosedException,
                                        CashChangerTimeoutException,
                                        CashChangerSendFailedException,
                                        CashChangerNotSupportedException {
        String functionName = "regret";

        info(functionName + "(" + type + ") called.");
        try {
            debug(functionName + ": calling n_regret(" + type + ")");
            n_regret(type);
        }
        catch (Exception e) {
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerInputParamErrorException) {
                error(functionName + ": Throwing CashChangerInputParamErrorException");
                throw new CashChangerInputParamErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerTimeoutException) {
                error(functionName + ": Throwing CashChangerTimeoutException");
                throw new CashChangerTimeoutException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerNotSupportedException) {
                error(functionName + ": Throwing CashChangerNotSupportedException");
                throw new CashChangerNotSupportedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done");
    }

    /**
     * Declares five exception types and recovers each one by name. Any other exception from the
     * native side falls to the last branch as CashChangerErrorException.
     */
    public void reset() throws CashChangerBusyException,
                               CashChangerErrorException,
                               CashChangerClosedException,
                               CashChangerTimeoutException,
                               CashChangerSendFailedException {
        String functionName = "reset";

        info(functionName + "() called.");
        try {
            debug(functionName + ": calling n_reset()");
            n_reset();
        }
        catch (Exception e) {
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerTimeoutException) {
                error(functionName + ": Throwing CashChangerTimeoutException");
                throw new CashChangerTimeoutException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done");
    }

    /**
     * Takes one amount and returns the native int unchanged. Unlike the other amount operations,
     * it has no transaction-reference overload.
     */
    public int askPayout2(int amt) throws CashChangerBusyException,
                                          CashChangerErrorException,
                                          CashChangerClosedException,
                                          CashChangerTimeoutException,
                                          CashChangerSendFailedException,
                                          CashChangerNotSupportedException {
        String functionName = "askPayout2";

        info(functionName + "(" + amt + ") called.");
        int res = 0;
        try {
            debug("askPayout2: calling n_ask_payout2(" + amt + ")");
            res = n_ask_payout2(amt);
        }
        catch (Exception e) {
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerTimeoutException) {
                error(functionName + ": Throwing CashChangerTimeoutException");
                throw new CashChangerTimeoutException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerNotSupportedException) {
                error(functionName + ": Throwing CashChangerNotSupportedException");
                throw new CashChangerNotSupportedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done. Returning: " + res);

        return res;
    }

    /**
     * The four arrays are supplied by the caller and the same array objects reach n_info_cg, so
     * anything written into them there is visible to the caller afterwards. Only
     * CashChangerErrorException is declared.
     */
    public void infoCG(int[] level, String commands[], String[] master, String[] info) throws CashChangerErrorException {
        String functionName = "infoCG";

        info(functionName + "() called.");
        try {
            debug(functionName + ": calling n_info_cg()");
            n_info_cg(level, commands, master, info);
        }
        catch (Exception e) {
            if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        // Each starts as the text null, so the summary line reads sensibly when an array is
        // missing or empty.
        String strLevel = "null";
        String strCommands = "null";
        String strMaster = "null";
        String strInfo = "null";

        // A zero-length array is logged as null, just like a missing one. Only element 0 is shown,
        // however long the array is. Example: level = {5} and commands = {} log level=5,
        // commands=null.
        if (level != null && level.length > 0) {
            // Concatenating with an empty string converts the int to its decimal text.
            strLevel = level[0] + "";
        }
        if (commands != null && commands.length > 0) {
            strCommands = commands[0];
        }
        if (master != null && master.length > 0) {
            strMaster = master[0];
        }
        if (info != null && info.length > 0) {
            strInfo = info[0];
        }

        // Reached only after a successful native call; on failure, the exception leaves before any
        // array is read.
        info(functionName + ": done. level=" + strLevel + ", commands=" + strCommands + ", master=" + strMaster + ", info=" + strInfo + ".");
    }

    /**
     * Neither a timeout type nor an input-parameter type is declared or recovered, so either one
     * from the native side comes out as CashChangerErrorException.
     */
    public void enablePayin() throws CashChangerBusyException,
                                     CashChangerErrorException,
                                     CashChangerClosedException,
                                     CashChangerSendFailedException,
                                     CashChangerNotSupportedException {
        String functionName = "enablePayin";

        info(functionName + "() called.");
        try {
            debug(functionName + ": calling n_enable_payin()");
            n_enable_payin();
        }
        catch (Exception e) {
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerNotSupportedException) {
                error(functionName + ": Throwing CashChangerNotSupportedException");
                throw new CashChangerNotSupportedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done");
    }

    /**
     * Mirror of enablePayin, with the same five exception types in the same order.
     */
    public void disablePayin() throws CashChangerBusyException,
                                      CashChangerErrorException,
                                      CashChangerClosedException,
                                      CashChangerSendFailedException,
                                      CashChangerNotSupportedException {
        String functionName = "disablePayin";

        info(functionName + "() called.");
        try {
            debug(functionName + ": calling n_disable_payin()");
            n_disable_payin();
        }
        catch (Exception e) {
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerNotSupportedException) {
                error(functionName + ": Throwing CashChangerNotSupportedException");
                throw new CashChangerNotSupportedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done");
    }

    /**
     * Forwards with an empty transaction reference, so failures are logged by both overloads.
     */
    public void deposit() throws CashChangerBusyException,
                                 CashChangerErrorException,
                                 CashChangerClosedException,
                                 CashChangerSendFailedException,
                                 CashChangerNotSupportedException {
        String functionName = "deposit";

        info(functionName + "() called.");
        try {
            debug(functionName + ": calling deposit(\"\")");
            deposit("");
        }
        catch (Exception e) {
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerNotSupportedException) {
                error(functionName + ": Throwing CashChangerNotSupportedException");
                throw new CashChangerNotSupportedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done");
    }

    /**
     * transactId is passed to n_deposit as given, including null.
     */
    public void deposit(String transactId) throws CashChangerBusyException,
                                                  CashChangerErrorException,
                                                  CashChangerClosedException,
                                                  CashChangerSendFailedException,
                                                  CashChangerNotSupportedException {
        String functionName = "deposit";

        info(functionName + "(\"" + transactId + "\") called.");
        try {
            debug(functionName + ": calling n_deposit(\"" + transactId + "\")");
            n_deposit(transactId);
        }
        catch (Exception e) {
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerNotSupportedException) {
                error(functionName + ": Throwing CashChangerNotSupportedException");
                throw new CashChangerNotSupportedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done");
    }

    /**
     * Forwards with an empty transaction reference; failures are translated once in each overload.
     */
    public int dispense(int amountDispense) throws CashChangerBusyException,
                                                   CashChangerErrorException,
                                                   CashChangerInputParamErrorException,
                                                   CashChangerClosedException,
                                                   CashChangerTimeoutException,
                                                   CashChangerSendFailedException,
                                                   CashChangerPayoutLimitException,
                                                   CashChangerNotSupportedException {
        String functionName = "dispense";

        info(functionName + "(" + amountDispense + ") called.");
        int res = 0;
        try {
            debug(functionName + ": calling dispense(" + amountDispense + ", \"\")");
            res = dispense(amountDispense, "");
        }
        catch (Exception e) {
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerInputParamErrorException) {
                error(functionName + ": Throwing CashChangerInputParamErrorException");
                throw new CashChangerInputParamErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerTimeoutException) {
                error(functionName + ": Throwing CashChangerTimeoutException");
                throw new CashChangerTimeoutException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerPayoutLimitException) {
                error(functionName + ": Throwing CashChangerPayoutLimitException");
                throw new CashChangerPayoutLimitException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerNotSupportedException) {
                error(functionName + ": Throwing CashChangerNotSupportedException");
                throw new CashChangerNotSupportedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done. Returning: " + res);

        return res;
    }

    /**
     * Eight typed branches: the payout2 set without PayClear. The result of n_dispense is returned
     * unchanged.
     */
    public int dispense(int amountDispense, String transactId) throws CashChangerBusyException,
                                                                      CashChangerErrorException,
                                                                      CashChangerInputParamErrorException,
                                                                      CashChangerClosedException,
                                                                      CashChangerTimeoutException,
                                                                      CashChangerSendFailedException,
                                                                      CashChangerPayoutLimitException,
                                                                      CashChangerNotSupportedException {
        String functionName = "dispense";

        info(functionName + "(" + amountDispense + ", \"" + transactId + "\") called.");
        int res = 0;
        try {
            debug(functionName + ": calling n_dispense(" + amountDispense + ", \"" + transactId + "\")");
            res = n_dispense(amountDispense, transactId);
        }
        catch (Exception e) {
            if (e instanceof CashChangerBusyException) {
                warn(functionName + ": Throwing CashChangerBusyException");
                throw new CashChangerBusyException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerErrorException) {
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerInputParamErrorException) {
                error(functionName + ": Throwing CashChangerInputParamErrorException");
                throw new CashChangerInputParamErrorException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerClosedException) {
                error(functionName + ": Throwing CashChangerClosedException");
                throw new CashChangerClosedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerTimeoutException) {
                error(functionName + ": Throwing CashChangerTimeoutException");
                throw new CashChangerTimeoutException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerSendFailedException) {
                error(functionName + ": Throwing CashChangerSendFailedException");
                throw new CashChangerSendFailedException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerPayoutLimitException) {
                error(functionName + ": Throwing CashChangerPayoutLimitException");
                throw new CashChangerPayoutLimitException(e.getMessage(), e.getCause());
            }
            else if (e instanceof CashChangerNotSupportedException) {
                error(functionName + ": Throwing CashChangerNotSupportedException");
                throw new CashChangerNotSupportedException(e.getMessage(), e.getCause());
            }
            else {
                error(functionName + ": Unexpected exception e: " + e);
                error(functionName + ": Throwing CashChangerErrorException");
                throw new CashChangerErrorException(e.getMessage(), e.getCause());
            }
        }
        catch (Throwable t) {
            error(functionName + ": Unexpected throwable t: " + t);
            error(functionName + ": Throwing CashChangerErrorException");
            throw new CashChangerErrorException(t.getMessage(), t.getCause());
        }

        info(functionName + ": done. Returning: " + res);

        return res;
    }

    /**
     * Reads local files only and makes no native call, so it needs no prior init. It first finds
     * the inventory file path in cgjavaapi.ini, then unscrambles the first line of that file. It
     * returns a two-element array: index 0 holds the inventory text and index 1 the timestamp. If
     * the inventory file has no lines, both elements are null.
     */
    public String[] cashInventory() throws CashChangerErrorException {
        String functionName = "cashInventory";
        info(functionName + "() called.");

        // Fixed at two slots. Callers read index 0 for the inventory and index 1 for the
        // timestamp.
        String[] cashInventoryData = new String[2];

        String cashInventory = null;
        String timeStamp = null;
        BufferedReader iniReader = null;
        String record = null;
        String inventoryFile = null;

        try {
            // A relative name, so FileReader resolves it against the process's current working
            // directory, not the classpath, and decodes it with the platform default charset.
            iniReader = new BufferedReader(new FileReader("cgjavaapi.ini"));
            // Every line is read to the end of the file, even after a match, so when the key
            // appears more than once the last occurrence wins.
            while ((record = iniReader.readLine()) != null) {
                String key = "inventoryFile=";
                debug(functionName + ": Looking up value in cgjavaapi.ini for key: " + key);
                // startsWith is case-sensitive and anchored at the first column, so leading spaces
                // or a different case do not match. The value is everything after the equals sign,
                // including any trailing spaces.
                if (record.startsWith(key)) {
                    inventoryFile = record.substring(key.length());
                    debug(functionName + ": inventoryFile: " + inventoryFile);
                }
            }
        }
        catch (IOException e) {
            error(functionName + ": cgjavaapi.ini IO Error: " + e);
            // The IOException is logged but not attached to the thrown exception, so callers get
            // only the generic message.
            throw new CashChangerErrorException("cgjavaapi.ini IO Error");
        }
        finally {
            // Closing in finally releases the reader even when readLine throws. An exception
            // thrown from this close replaces one already leaving the try block.
            if (iniReader != null) {
                try {
                    debug(functionName + ": Closing ini file");
                    iniReader.close();
                }
                catch (IOException ioe) {
                    error(functionName + ": cgjavaapi.ini IO Error: " + ioe);
                    throw new CashChangerErrorException("cgjavaapi.ini IO Error");
                }
            }
        }

        // Reached when the ini file was read but no line started with the key.
        if (inventoryFile == null) {
            error(functionName + ": cgjavaapi.ini IO Error: inventoryFile == null");
            throw new CashChangerErrorException("cgjavaapi.ini IO Error");
        }

        BufferedReader inventoryReader = null;

        try {
            debug(functionName + ": Opening inventory file: " + inventoryFile);
            // Same relative-path and default-charset rules as the ini file. A missing file raises
            // FileNotFoundException, which is an IOException, and so ends in the catch below.
            inventoryReader = new BufferedReader(new FileReader(inventoryFile));

            // Only the first line is used; any further lines are ignored. If the file has no lines
            // at all, nothing is set and both result slots stay null.
            if ((record = inventoryReader.readLine()) != null) {
                // A StringBuffer lets each character be replaced in place with setCharAt, while
                // index 0 keeps the key character.
                StringBuffer encryptedData = new StringBuffer(record);

                int len = encryptedData.length();

                debug(functionName + ": inventory file record length: " + len);

                // An empty first line is rejected here, before charAt(0) would throw.
                if (len == 0) {
                    error(functionName + ": Inventory File IO Error: encryptedData.length() == null");
                    throw new CashChangerErrorException("Inventory File IO Error");
                }

                // The first character of the record holds the scrambling key
                char key = encryptedData.charAt(0);

                // Compound assignment on a char narrows the int result back to char. Example: a
                // key character 'A' (65) becomes 65 ^ 0x27 = 102.
                key ^= 0x27;

                // Unscramble the rest of the record in place
                for (int i = 1; i < len; i++) {
                    // Each character is shifted down by 32 and then XORed with a mask that grows
                    // by one per position and wraps at 64, so only its low six bits change. With
                    // key 102, at i = 1 the mask is (102 + 0) % 64 = 38, so a stored 'z' (122)
                    // becomes 122 - 32 = 90 and then 90 ^ 38 = 124, the character '|'. At i = 27
                    // the mask is 128 % 64 = 0, so the character only loses 32.
                    char ch = encryptedData.charAt(i);
                    ch -= 32;
                    ch ^= ((key + (i - 1)) % 64);
                    encryptedData.setCharAt(i, ch);
                }

                // The inventory text is everything from index 16 to the end. The timestamp below
                // takes indices 1 through 14, so index 0 (the key) and index 15 appear in neither
                // result.
                cashInventory = encryptedData.substring(16);

                if (cashInventoryData.length == 2) {
                    // substring(1, 15) yields the 14 characters at indices 1 through 14.
                    timeStamp = encryptedData.substring(1, 15);
                    debug(functionName + ": timeStamp: " + timeStamp);
                }
            }
        }
        catch (IOException e) {
            error(functionName + ": Inventory File IO Error: " + e);
            throw new CashChangerErrorException("Inventory File IO Error");
        }
        finally {
            // Same finally pattern as for the ini reader above: an exception from close replaces
            // any exception already leaving the try block.
            if (inventoryReader != null) {
                try {
                    debug(functionName + ": Closing inventory file");
                    inventoryReader.close();
                }
                catch (IOException ioe) {
                    error(functionName + ": Inventory File IO Error: " + ioe);
                    throw new CashChangerErrorException("Inventory File IO Error");
                }
            }
        }

        // Null here only when the inventory file had no first line.
        cashInventoryData[0] = cashInventory;

        if (cashInventoryData.length == 2) {
            debug(functionName + ": storing output parameter inventory timestamp: " + timeStamp);
            cashInventoryData[1] = timeStamp;
        }

        info(functionName + ": done.");

        // A new array is built on each call, so no state is shared between calls or with the
        // caller.
        return cashInventoryData;
    }

    /**
     * Return whether all listener types exist in this object.
     *
     * @return true if all types have been added, otherwise false.
     */
    private boolean allListenersExist() {
        // Logs at debug, while the four checks it calls each log at info.
        String functionName = "allListenersExist";
        debug(functionName + "() called.");
        // && stops at the first missing kind, so with no error listener the other three checks are
        // neither called nor logged. The order is error, status, level warning, cash session.
        boolean result = errorListenerExists()
                         && statusListenerExists()
                         && levelWarningListenerExists()
                         && cashSessionListenerExists();
        debug(functionName + ": Returning: " + result);
        return result;
    }

    /**
     * This is the callback method invoked by the JNI connection upon an error detection.
     *
     * @param evt the <code>CGErrorEvent</code> object.
     */
    @SuppressWarnings("unused")
    private static void cgErrorEventCallback(CGErrorEvent evt) {
        // Static and private, and not called from any Java code in this class, hence the
        // suppression. JNI locates methods by name and signature, so renaming this method or
        // changing its parameter type would stop it matching a lookup made under the current ones.
        getListenerController().errorOccurred(evt);
    }

    /**
     * This is the callback method invoked by the JNI connection upon a level warning detection.
     *
     * @param evt the <code>CGLevelWarningEvent</code> object.
     */
    @SuppressWarnings("unused")
    private static void cgLevelWarningEventCallback(CGLevelWarningEvent evt) {
        // Runs on whichever thread makes the call; any coordination with listener registration
        // happens inside the controller, not here.
        getListenerController().levelWarningOccurred(evt);
    }

    /**
     * This is the callback method invoked by the JNI connection upon a cash session event detection.
     *
     * @param evt the <code>CGCashSessionEvent</code> object.
     */
    @SuppressWarnings("unused")
    private static void cgCashSessionEventCallback(CGCashSessionEvent evt) {
        // evt is handed to the controller as received, with no null check.
        getListenerController().cashSessionOccurred(evt);
    }

    /**
     * This is the callback method invoked by the JNI connection upon a status event detection.
     *
     * @param evt the <code>CGStatusEvent</code> object.
     */
    @SuppressWarnings("unused")
    private static void cgStatusEventCallback(CGStatusEvent evt) {
        // Static, so it reaches no instance state; the status event goes only to the controller
        // that getListenerController() returns.
        getListenerController().statusOccurred(evt);
    }

    /**
     * The singleton CGListenerController controller private access method.
     *
     * @return the singleton CGListenerController.
     */
    private static CGListenerController getListenerController() {
        // Every listener method and all four callbacks get the controller through this call rather
        // than from a field, so each uses whatever CGListenerControllerFactory.getInstance()
        // returns at that moment.
        return CGListenerControllerFactory.getInstance();
    }
}
