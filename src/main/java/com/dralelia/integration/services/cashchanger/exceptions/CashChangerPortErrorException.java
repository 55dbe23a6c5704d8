/*
 * Pins the error code to the inherited CG_STATUS_PORT_ERROR; the three constructors forward the
 * message, the cause or both to CashChangerException along with it, leaving the caller no way to
 * pick another code.
 */
package com.dralelia.integration.services.cashchanger.exceptions;

/**

 * Port error

 */


public class CashChangerPortErrorException extends CashChangerException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerPortErrorException(String msg) {
        super(CG_STATUS_PORT_ERROR, msg);
    }
    public CashChangerPortErrorException(Throwable ce) {
        super(CG_STATUS_PORT_ERROR, ce);
    }
    public CashChangerPortErrorException(String msg, Throwable ce) {
        super(CG_STATUS_PORT_ERROR, msg, ce);
    }

}
