/*
 * Carries the status code CG_STATUS_BUSY: each constructor fixes that code, inherited from the
 * base classes, and forwards the message, the cause or both to CashChangerException, so a caller
 * never chooses the code.
 */
package com.dralelia.integration.services.cashchanger.exceptions;

public class CashChangerBusyException extends CashChangerException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerBusyException(String msg) {
        super(CG_STATUS_BUSY, msg);
    }

    public CashChangerBusyException(Throwable ce) {
        super(CG_STATUS_BUSY, ce);
    }

    public CashChangerBusyException(String msg, Throwable ce) {
        super(CG_STATUS_BUSY, msg, ce);
    }

}
