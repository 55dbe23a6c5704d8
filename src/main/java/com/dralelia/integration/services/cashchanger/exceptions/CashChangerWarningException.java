package com.dralelia.integration.services.cashchanger.exceptions;

public class CashChangerWarningException extends CashChangerException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerWarningException(String msg) {
        // Every constructor passes error code 3 to the base class, so warnings can be told apart
        // from errors (2).
        super(3, msg);
    }

    public CashChangerWarningException(Throwable ce) {
        super(3, ce);
    }

    public CashChangerWarningException(String msg, Throwable ce) {
        super(3, msg, ce);
    }

}
