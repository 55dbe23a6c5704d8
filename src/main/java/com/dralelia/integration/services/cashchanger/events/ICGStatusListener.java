package com.dralelia.integration.services.cashchanger.events;

import java.util.EventListener;

/**
 * Interface for receiving service status event notifications.
 */

public interface ICGStatusListener extends EventListener {

    /**
     * Method notifies listener objects of arrival of a CG service status event.
     * @param event service status event.
     */
    public void statusOccurred(CGStatusEvent event);

}
