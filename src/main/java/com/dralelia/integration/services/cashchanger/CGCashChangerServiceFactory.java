package com.dralelia.integration.services.cashchanger;

/**
 * Provides the lazily created, shared cash changer service instance.
 */
public class CGCashChangerServiceFactory
{
    /**
     * The first call to getInstance creates the service; every later call returns that same
     * object.
     */
    private static ICGCashChangerService service = null;
    
    private CGCashChangerServiceFactory(){}

    public static synchronized ICGCashChangerService getInstance()
    {
	if(service == null)
	    service = new CGCashChangerService();
	return service;
    }
}
