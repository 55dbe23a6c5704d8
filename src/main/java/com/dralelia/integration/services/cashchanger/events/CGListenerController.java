package com.dralelia.integration.services.cashchanger.events;

import com.dralelia.common.log.AbstractLogComponent;
import com.dralelia.integration.services.cashchanger.CGCashChangerServiceSynchronizationLock;

import java.util.Iterator;
import java.util.Vector;

/**
 * Controller used to accept notifications from services, and notify all listeners of same.
 * 
 * Provides synchronizable notification vectors for register and notify of incoming service items.
 */
public class CGListenerController extends AbstractLogComponent {

    /**
     * This flag indicates whether the error listener list is in use.<br>
     * Set to true upon entering the synchronized block of the error listener methods,
     * and reset to false before leaving it.<br>
     * @see #errorOccurred
     * @see #addErrorListener
     * @see #removeErrorListener
     * @see #_errorListenerList
     */
    private boolean _isLockedError = false;

    /**
     * This flag indicates whether the status listener list is in use.
     * 
     * Set to true upon entering the synchronized block of the status listener methods,
     * and reset to false before leaving it.
     * @see #addStatusListener
     * @see #removeStatusListener
     * @see #statusOccurred
     * @see #_statusListenerList
     */
    private boolean _isLockedStatus = false;

    /**
     * This flag indicates whether the level warning listener list is in use.
     * 
     * Set to true upon entering the synchronized block of the level warning listener methods,
     * and reset to false before leaving it.
     * @see #addLevelWarningListener
     * @see #removeLevelWarningListener
     * @see #levelWarningOccurred
     * @see #_levelWarningListenerList
     */
    private boolean _isLockedLevelWarning = false;

    /**
     * This flag indicates whether the CashSession listener list is in use.
     * 
     * Set to true upon entering the synchronized block of the CashSession listener methods,
     * and reset to false before leaving it. The remove methods wait briefly while it is set.
     * @see #cashSessionOccurred
     * @see #_cashSessionListenerList
     */
    private boolean _isLockedCashSession = false;

    /** maintains error listeners. */
    private Vector _errorListenerList = null;

    /** maintains status listeners. */
    private Vector _statusListenerList = null;

    /** maintains level warning listeners. */
    private Vector _levelWarningListenerList = null;

    /** maintains CashSession listeners. */
    private Vector _cashSessionListenerList = null;

    /** mutex object reference **/
    private CGCashChangerServiceSynchronizationLock cgCashChangerSynchObj = null;

    /** Stores last status event amount logged. Primitive, so no clone needed. **/
    private long _loggedCGStatusAmount = -1;

    /** Stores last status event status logged. Primitive, so no clone needed. **/
    private int _loggedCGStatusStatus = -1;

    /** Stores last status event mode logged. Primitive, so no clone needed. **/
    private int _loggedCGStatusMode = -1;

    /** Creates the controller with empty listener lists. */
    public CGListenerController() {
        // Every list starts empty and every flag false. Nothing can be registered or notified
        // until setSynchronizationObjectReference supplies the shared lock.
        super();

        _errorListenerList = new Vector();
        _statusListenerList = new Vector();
        _levelWarningListenerList = new Vector();
        _cashSessionListenerList = new Vector();

        // defensive, initialize locks as well
        _isLockedError = false;
        _isLockedStatus = false;
        _isLockedLevelWarning = false;
        _isLockedCashSession = false;

    }

    /**
     * Sets the reference to the mutex object all listener operations synchronize on.
     * 
     * @param cgCashChangerSynch mutex object reference
     */
    public void setSynchronizationObjectReference(CGCashChangerServiceSynchronizationLock cgCashChangerSynch) {
        // Must be called before any other method here. Each one reads _cgCashChangerServiceLock
        // through this reference, so while it is null every call throws NullPointerException
        // before anything is added, removed or notified. All methods of this controller, and any
        // other code synchronizing on the same lock object, exclude one another.
        cgCashChangerSynchObj = cgCashChangerSynch;
    }

    /**
     * Convenience methods for external service listener management.
     * @param errorListener service error listener.
     */
    public void addErrorListener(ICGErrorListener errorListener) {

        debug("addErrorListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        // Vector keeps duplicates, so a listener added twice is notified twice per event. A null
        // listener is accepted here, but the next errorOccurred throws NullPointerException when
        // it reaches it.
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedError = true;
            debug("addErrorListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            _errorListenerList.addElement(errorListener);

            debug("addErrorListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
            _isLockedError = false;

        }
        debug("addErrorListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

    /**
     * Convenience method to allow client to remove a single error listener.
     * @param errorListener service error listener.
     */
    public void removeErrorListener(ICGErrorListener errorListener) {

        debug("removeErrorListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        // Waits for any running notification to finish, because the notify methods hold this lock
        // for their whole listener loop.
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedError = true;
            debug("removeErrorListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            // Removes only the first occurrence equal to the argument. A listener added twice
            // stays registered once, and removing one never added changes nothing.
            _errorListenerList.remove(errorListener);

            debug("removeErrorListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
            _isLockedError = false;

        }
        debug("removeErrorListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

    /**
     * Convenience method to allow client to fully remove all error listeners.
     */
    public void removeAllErrorListeners() {

        debug("removeAllErrorListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedError = true;
            debug("removeAllErrorListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            debug("removeAllErrorListeners() calling _errorListenerList.removeAllElements()");
            // Once this returns, no removed listener gets a later event, because notification
            // always runs under the same lock.
            _errorListenerList.removeAllElements();
            debug("removeAllErrorListeners() back from _errorListenerList.removeAllElements()");

            debug("removeAllErrorListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
            _isLockedError = false;

        }
        debug("removeAllErrorListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

        debug("removeAllErrorListeners() Done.");

    }

    /**
     * Convenience method to allow client to determine if there are any error event listeners.
     * @return boolean true if error listeners exist, otherwise false.
     */
    public boolean errorListenerExists() {

        debug("errorListenerExists: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedError = true;
            debug("errorListenerExists: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            debug("errorListenerExists: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving by returning");
            _isLockedError = false;

            // Evaluated while the lock is still held, so the answer never reflects a half-done add
            // or remove. It can change as soon as the method returns.
            return (!_errorListenerList.isEmpty());

        }

    }

    /**
     * Convenience methods for external service listener management.
     * @param statusListener service status listener.
     */
    public void addStatusListener(ICGStatusListener statusListener) {

        debug("addStatusListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedStatus = true;
            debug("addStatusListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            // Same rules as the error list: duplicates are kept, and a null entry fails only when
            // statusOccurred reaches it.
            _statusListenerList.addElement(statusListener);

            debug("addStatusListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
            _isLockedStatus = false;

        }
        debug("addStatusListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

    /**
     * Convenience method to allow client to remove a single status listener.
     * @param statusListener service status listener.
     */
    public void removeStatusListener(ICGStatusListener statusListener) {

        debug("removeStatusListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedStatus = true;
            debug("removeStatusListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            // Removes only the first equal occurrence. An absent listener leaves the list
            // unchanged.
            _statusListenerList.remove(statusListener);

            debug("removeStatusListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
            _isLockedStatus = false;

        }
        debug("removeStatusListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

    /**
     * Convenience method to allow client to fully remove all status listeners.
     */
    public void removeAllStatusListeners() {

        debug("removeAllStatusListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedStatus = true;
            debug("removeAllStatusListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            _statusListenerList.removeAllElements();

            debug("removeAllStatusListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
            _isLockedStatus = false;

        }
        debug("removeAllStatusListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

    /**
     * Convenience method to allow client to determine if there are any status event listeners.
     * @return boolean true if status listeners exist, otherwise false.
     */
    public boolean statusListenerExists() {

        debug("statusListenerExists: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedStatus = true;
            debug("statusListenerExists: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            debug("statusListenerExists: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving by returning");
            _isLockedStatus = false;

            return (!_statusListenerList.isEmpty());

        }

    }

    /**
     * Convenience methods for external service listener management.
     * @param levelWarningListener service level warning listener.
     */
    public void addLevelWarningListener(ICGLevelWarningListener levelWarningListener) {

        debug("addLevelWarningListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedLevelWarning = true;
            debug("addLevelWarningListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            // Same rules as the error list: duplicates are kept and each copy is notified.
            _levelWarningListenerList.addElement(levelWarningListener);

            debug("addLevelWarningListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
            _isLockedLevelWarning = false;

        }
        debug("addLevelWarningListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

    /**
     * Convenience method to allow client to remove a single levelWarning listener.
     * @param levelWarningListener service levelWarning listener.
     */
    public void removeLevelWarningListener(ICGLevelWarningListener levelWarningListener) {

        debug("removeLevelWarningListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedLevelWarning = true;
            debug("removeLevelWarningListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            _levelWarningListenerList.remove(levelWarningListener);

            debug("removeLevelWarningListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
            _isLockedLevelWarning = false;

        }
        debug("removeLevelWarningListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

    /**
     * Convenience method to allow client to fully remove all levelWarning listeners.
     */
    public void removeAllLevelWarningListeners() {

        debug("removeAllLevelWarningListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedLevelWarning = true;
            debug("removeAllLevelWarningListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            _levelWarningListenerList.removeAllElements();

            debug("removeAllLevelWarningListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
            _isLockedLevelWarning = false;

        }
        debug("removeAllLevelWarningListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

    /**
     * Convenience method to allow client to determine if there are any levelWarning event listeners.
     * @return boolean true if levelWarning listeners exist, otherwise false.
     */
    public boolean levelWarningListenerExists() {

        debug("levelWarningListenerExists: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedLevelWarning = true;
            debug("levelWarningListenerExists: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            debug("levelWarningListenerExists: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving by returning");
            _isLockedLevelWarning = false;

            return (!_levelWarningListenerList.isEmpty());

        }

    }

    /**
     * Convenience method to allow client to add a CashSessionListener.
     * 
     * @see com.dralelia.integration.services.cashchanger.events.ICGCashSessionListener
     * @see com.dralelia.integration.services.cashchanger.events.CGCashSessionEvent
     * 
     * @param cashSessionListener event listener.
     */
    public void addCashSessionListener(ICGCashSessionListener cashSessionListener) {

        debug("addCashSessionListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedCashSession = true;
            debug("addCashSessionListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            // Same rules as the error list: duplicates are kept and each copy is notified.
            _cashSessionListenerList.addElement(cashSessionListener);

            debug("addCashSessionListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
            _isLockedCashSession = false;

        }
        debug("addCashSessionListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

    /**
     * Convenience method to allow client to remove a single CashSession listener.
     * @param cashSessionListener service CashSession listener.
     */
    public void removeCashSessionListener(ICGCashSessionListener cashSessionListener) {

        // Only the CashSession removals wait like this. The flag is checked before the lock is
        // taken. Whatever it shows, the method always goes on into the synchronized block below,
        // and that block is what actually waits for a running notification to end.
        if (_isLockedCashSession) {
            // Lock is on for event processing, wait a limited time for it to be released
            // before blocking on the mutex.

            // 151 * 5 = 755ms wait at most
            for (int i = 0; i < 5 && _isLockedCashSession; i++) {
                debug("removeCashSessionListener: _isLockedCashSession! yield and sleep, loop " + i);
                // give any other threads a chance
                try {
                    Thread.yield();
                    debug("removeCashSessionListener: _isLockedCashSession! yielded, now sleeping");
                    // An interrupt ends only the current sleep. It is logged and the next round
                    // still runs, so interrupting the caller does not end the wait.
                    Thread.sleep(151);
                    debug("removeCashSessionListener: _isLockedCashSession! slept");
                } catch (InterruptedException e) {
                    // only logged
                    debug("removeCashSessionListener: _isLockedCashSession! sleep threw exception e=" + e);
                }
            }
        }

        // Reaching here with the flag still set adds only a log line. Removal goes ahead and
        // blocks on the lock until the notification ends.
        if (_isLockedCashSession) {
            // Note: At this point we could throw a SynchronizationException or something
            // very much like it, since we waited long enough on the _isLockedCashSession flag.
            debug("removeCashSessionListener: _isLockedCashSession! Throw SynchronizationException? No, not yet implemented.");

        }

        debug("removeCashSessionListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        // From a notification on the same thread this does not block, because the lock is
        // reentrant. From another thread it waits until cashSessionOccurred has called every
        // listener.
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedCashSession = true;
            debug("removeCashSessionListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            _cashSessionListenerList.remove(cashSessionListener);

            debug("removeCashSessionListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
            _isLockedCashSession = false;

        }
        debug("removeCashSessionListener: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

    /**
     * Convenience method to allow client to fully remove all CashSession listeners.
     */
    public void removeAllCashSessionListeners() {

        // Same bounded wait as removeCashSessionListener: at most five rounds, then the lock alone
        // decides.
        if (_isLockedCashSession) {
            // Lock is on for event processing, wait a limited time for it to be released
            // before blocking on the mutex.

            // 151 * 5 = 755ms wait at most
            for (int i = 0; i < 5 && _isLockedCashSession; i++) {
                debug("removeAllCashSessionListeners: _isLockedCashSession! yield and sleep, loop " + i);
                // give any other threads a chance
                try {
                    Thread.yield();
                    debug("removeAllCashSessionListeners: _isLockedCashSession! yielded, now sleeping");
                    Thread.sleep(151);
                    debug("removeAllCashSessionListeners: _isLockedCashSession! slept");
                } catch (InterruptedException e) {
                    // only logged
                    debug("removeAllCashSessionListeners: _isLockedCashSession! sleep threw exception e=" + e);
                }
            }
        }

        if (_isLockedCashSession) {
            // Note: At this point we could throw a SynchronizationException or something
            // very much like it, since we waited long enough on the _isLockedCashSession flag.
            debug("removeAllCashSessionListeners: _isLockedCashSession! Throw SynchronizationException! No, not yet implemented.");
        }

        debug("removeAllCashSessionListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedCashSession = true;
            debug("removeAllCashSessionListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            _cashSessionListenerList.removeAllElements();

            debug("removeAllCashSessionListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
            _isLockedCashSession = false;

        }
        debug("removeAllCashSessionListeners: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

    /**
     * Convenience method to allow client to determine if there are any CashSession event listeners.
     * @return boolean true if CashSession listeners exist, otherwise false.
     */
    public boolean cashSessionListenerExists() {

        debug("cashSessionListenerExists: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedCashSession = true;
            debug("cashSessionListenerExists: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            debug("cashSessionListenerExists: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving by returning");
            _isLockedCashSession = false;

            return (!_cashSessionListenerList.isEmpty());

        }

    }

    /**
     * Notifies all error listeners of a service error.
     * Listener list is synchronized as this method is expected to be called from multiple threads.
     * @param e service error event.
     */
    public synchronized void errorOccurred(CGErrorEvent e) {

        // Holds this controller's monitor and then the shared lock, in that order, while every
        // listener runs. A slow listener delays all other notifications and every add, remove and
        // exists call made from other threads.
        debug("errorOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedError = true;
            debug("errorOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            // log the fact this event occurred
            error(e.toString());

            // Listeners run in registration order on the calling thread. One that throws stops the
            // loop: later listeners miss this event and the exception reaches the caller. A null
            // event throws NullPointerException while being logged, before any listener is called.
            Iterator it = _errorListenerList.iterator();
            while (it.hasNext()) {
                ICGErrorListener li = (ICGErrorListener) it.next();
                // A listener must not add or remove error listeners from inside this call. The
                // lock is reentrant, so such a call goes through, and the Vector's fail-fast
                // iterator then throws ConcurrentModificationException on its next step.
                li.errorOccurred(e);
            }

            debug("errorOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
            _isLockedError = false;

        }
        debug("errorOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

    /**
     * Notifies all status listeners of a service status event.
     * Listener list is synchronized as this method is expected to be called from multiple threads.
     * @param e service status event.
     */
    public synchronized void statusOccurred(CGStatusEvent e) {

        // The yield runs while this controller's monitor is already held, because the method is
        // synchronized. Other callers of any notify method on this controller stay blocked through
        // it, so only threads that don't need this monitor gain a turn.
        debug("statusOccurred: event received, yielding to allow earlier events to process...");
        // give any other threads a chance
        Thread.yield();
        debug("statusOccurred: event received, continuing after yield.");

        debug("statusOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedStatus = true;
            debug("statusOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            // Info logging is deduplicated against the last event logged at info. Only when
            // amount, status and mode all match it does the event go to debug instead. The -1
            // starting values send the first event to info unless all three are -1. Example:
            // (100,1,2), (100,1,2), (100,3,2), (100,1,2) log info, debug, info, info, because only
            // the last info event is remembered.
            debug("statusOccurred: set _isLockedStatus = true");

            // log at info only when the status differs from the last one logged
            if (e.getAmount() == _loggedCGStatusAmount && e.getStatus() == _loggedCGStatusStatus && e.getMode() == _loggedCGStatusMode) {
                // we are not going to log it at info this time,
                // but we will call it debug.
                debug(e.toString());
            } else {
                // we are going to log it at info this time
                info(e.toString());
                // and stick these values in the last logged fields.
                _loggedCGStatusAmount = e.getAmount();
                // The three fields are only written together and under the lock, so they always
                // describe a single event.
                _loggedCGStatusStatus = e.getStatus();
                _loggedCGStatusMode = e.getMode();

            }

            Iterator it = _statusListenerList.iterator();
            while (it.hasNext()) {
                ICGStatusListener li = (ICGStatusListener) it.next();
                // put this into the debug log
                debug("statusOccurred: calling ICGStatusListener.statusOccurred() for status event: " + e.toString());
                // Every status listener receives the same event object. CGStatusEvent has setters,
                // so a listener that changes it alters what later listeners see, though not what
                // was logged above.
                li.statusOccurred(e);
            }

            debug("statusOccurred: setting _isLockedStatus = false");
            _isLockedStatus = false;

            debug("statusOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
        }
        debug("statusOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

    /**
     * Notifies all level warning listeners of a service level warning event.
     * Listener list is synchronized as this method is expected to be called from multiple threads.
     * @param e service level warning event.
     */
    public synchronized void levelWarningOccurred(CGLevelWarningEvent e) {

        debug("levelWarningOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        // Every level warning is logged at warn, with no deduplication, unlike status events.
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            _isLockedLevelWarning = true;
            debug("levelWarningOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            // log the fact this event happened
            warn(e.toString());

            Iterator it = _levelWarningListenerList.iterator();
            while (it.hasNext()) {
                ICGLevelWarningListener li = (ICGLevelWarningListener) it.next();
                li.levelWarningOccurred(e);
            }

            debug("levelWarningOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
            _isLockedLevelWarning = false;

        }
        debug("levelWarningOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

    /**
     * Notifies all CashSession listeners of a service CashSession event.
     * Listener list is synchronized as this method is expected to be called from multiple threads.
     * @param e service CashSession event.
     */
    public synchronized void cashSessionOccurred(CGCashSessionEvent e) {

        debug("cashSessionOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entering");
        synchronized (cgCashChangerSynchObj._cgCashChangerServiceLock) {

            // While this flag is set, removeCashSessionListener and removeAllCashSessionListeners
            // first wait up to about 755 ms before blocking on the lock. A listener that removes
            // CashSession listeners from inside this call goes through that whole wait.
            _isLockedCashSession = true;
            debug("cashSessionOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Entered");

            // log the fact this event happened
            info(e.toString());

            // Listeners must not add or remove CashSession listeners from inside
            // cashSessionOccurred. The change reaches the Vector under the running iterator, which
            // then throws ConcurrentModificationException. The flag is cleared even when a listener
            // throws, or every later removal would wait the whole 755 ms.
            try {
                Iterator it = _cashSessionListenerList.iterator();
                while (it.hasNext()) {
                    ICGCashSessionListener li = (ICGCashSessionListener) it.next();
                    li.cashSessionOccurred(e);
                }
            } finally {
                debug("cashSessionOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Leaving");
                _isLockedCashSession = false;
            }

        }
        debug("cashSessionOccurred: synchronized(cgCashChangerSynchObj._cgCashChangerServiceLock) Left");

    }

}
