/*
 * Signals the closed status: every constructor pins the error code to the inherited
 * CG_STATUS_CLOSED and passes the message, the cause or both up to CashChangerException unchanged.
 */
package com.dralelia.integration.services.cashchanger.exceptions;

public class CashChangerClosedException extends CashChangerException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerClosedException(String msg) {
        super(CG_STATUS_CLOSED, msg);
    }
    public CashChangerClosedException(Throwable ce) {
        super(CG_STATUS_CLOSED, ce);
    }
    public CashChangerClosedException(String msg,Throwable ce) {
        super(CG_STATUS_CLOSED, msg,ce);
    }

}
