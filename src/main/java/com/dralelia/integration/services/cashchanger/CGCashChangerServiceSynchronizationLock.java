package com.dralelia.integration.services.cashchanger;

/**
 * This class is used only for easing the CGCashChangerService class from
 * synchronization implementaion, where an external Lock is necessary.
 * 
 */
public class CGCashChangerServiceSynchronizationLock
{

    /**
     * A zero-length array has no contents; only its identity as a monitor matters.
     */
    public byte[] _cgCashChangerServiceLock;

    public CGCashChangerServiceSynchronizationLock()
    {
	_cgCashChangerServiceLock = new byte[0];
    }

}
