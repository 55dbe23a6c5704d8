/*
 * Tied to the inherited code CG_STATUS_PAYCLEAR_ERROR: each of the three constructors hands that
 * code plus the message, the cause or both to CashChangerException, so the code cannot be chosen
 * by the caller.
 */
package com.dralelia.integration.services.cashchanger.exceptions;

public class CashChangerPayClearErrorException  extends CashChangerException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerPayClearErrorException(String msg) {
        super(CG_STATUS_PAYCLEAR_ERROR, msg);
    }
    public CashChangerPayClearErrorException(Throwable ce) {
        super(CG_STATUS_PAYCLEAR_ERROR, ce);
    }
    public CashChangerPayClearErrorException(String msg, Throwable ce) {
        super(CG_STATUS_PAYCLEAR_ERROR, msg, ce);
    }

}
