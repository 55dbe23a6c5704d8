/*
 * Base for integration services; it adds nothing beyond the inherited log4j helpers.
 */
package com.dralelia.integration.services;

import com.dralelia.common.log.AbstractLogComponent;

public abstract class CGAbstractService extends AbstractLogComponent
{

    public CGAbstractService()
    {
	super();
    }
    
    
}
