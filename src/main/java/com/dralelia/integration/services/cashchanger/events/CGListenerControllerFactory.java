package com.dralelia.integration.services.cashchanger.events;

/**
 * Factory used to provide instance of dralelia events listener controller.
 * 
 * The controller accepts notifications from services, and notifies all listeners of same.
 */
public class CGListenerControllerFactory {

    private static CGListenerController _controller = null;

    /**
     * Private constructor so this class can not be instantiated.
     * Use the getInstance method to get access to the 
     * singleton CGListenerController instance. 
     */
    private CGListenerControllerFactory() {
        // this method blank intentionally.
    }

    /**
     * Method to return the singleton instance.
     * @return instance of class.
     */
    public static synchronized CGListenerController getInstance() {

        // Created on the first call and returned on every later one. The instance still needs
        // setSynchronizationObjectReference before any listener call.
        if (_controller == null) {
            _controller = new CGListenerController();
        }

        return _controller;
    }

}
