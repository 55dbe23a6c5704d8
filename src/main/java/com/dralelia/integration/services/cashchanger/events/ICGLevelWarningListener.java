package com.dralelia.integration.services.cashchanger.events;

import java.util.EventListener;

/**
 * Interface for receiving service level warning event notifications.
 */

public interface ICGLevelWarningListener extends EventListener {

    /**
     * Method notifies listener objects of arrival of a CG service LevelWarning event.
     * @param event service LevelWarning event.
     */
    public void levelWarningOccurred(CGLevelWarningEvent event);

}
