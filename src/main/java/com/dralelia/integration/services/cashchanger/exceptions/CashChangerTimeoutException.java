/*
 * Uses the inherited code CG_STATUS_TIMEOUT in all three constructors, which forward the message,
 * the cause or both to CashChangerException; callers catching the base type can tell this case by
 * that code.
 */
package com.dralelia.integration.services.cashchanger.exceptions;

/**
* timeout waiting for response.
 */
public class CashChangerTimeoutException extends CashChangerException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerTimeoutException(String msg) {
        super(CG_STATUS_TIMEOUT, msg);
    }

    public CashChangerTimeoutException(Throwable ce) {
        super(CG_STATUS_TIMEOUT, ce);
    }

    public CashChangerTimeoutException(String msg, Throwable ce) {
        super(CG_STATUS_TIMEOUT, msg, ce);
    }

}
