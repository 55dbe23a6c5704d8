package com.dralelia.integration.services.cashchanger.exceptions;

/**
* timeout waiting for response.
 */
public class CashChangerTimeoutException extends CashChangerException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerTimeoutException(String msg) {
        // Every constructor passes error code 6 to the base class; keep it distinct from the other
        // CashChanger exception codes.
        super(6, msg);
    }

    public CashChangerTimeoutException(Throwable ce) {
        super(6, ce);
    }

    public CashChangerTimeoutException(String msg, Throwable ce) {
        super(6, msg, ce);
    }

}
