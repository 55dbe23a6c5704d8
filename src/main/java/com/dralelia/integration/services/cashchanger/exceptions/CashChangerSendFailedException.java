/*
 * Bound to CG_STATUS_SENDFAILED: every constructor supplies that code itself and forwards only the
 * message, the cause or both to CashChangerException, so a caller never chooses the code.
 */
package com.dralelia.integration.services.cashchanger.exceptions;

public class CashChangerSendFailedException extends CashChangerException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerSendFailedException(String msg) {
        super(CG_STATUS_SENDFAILED, msg);
    }

    public CashChangerSendFailedException(Throwable ce) {
        super(CG_STATUS_SENDFAILED, ce);
    }

    public CashChangerSendFailedException(String msg, Throwable ce) {
        super(CG_STATUS_SENDFAILED, msg, ce);
    }

}
