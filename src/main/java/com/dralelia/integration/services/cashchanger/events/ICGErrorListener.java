package com.dralelia.integration.services.cashchanger.events;

import java.util.EventListener;

/**
 * Interface for receiving service error event notifications.
 */

public interface ICGErrorListener extends EventListener {

    /**
     * Method notifies listener objects of arrival of a CG service error event.
     * @param event service error event.
     */
    public void errorOccurred(CGErrorEvent event);

}
