package com.dralelia.integration.services.cashchanger.events;

import java.util.EventListener;

/**
 * Interface for receiving service CashSession event notifications.
 */

public interface ICGCashSessionListener extends EventListener {

    /**
     * Method notifies listener objects of arrival of a CG service CashSession event.
     * @param event service CashSession event.
     */
    public void cashSessionOccurred(CGCashSessionEvent event);

}
