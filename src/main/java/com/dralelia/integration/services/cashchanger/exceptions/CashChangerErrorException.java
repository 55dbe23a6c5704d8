package com.dralelia.integration.services.cashchanger.exceptions;

public class CashChangerErrorException extends CashChangerException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerErrorException(String msg) {
        // Every constructor passes error code 2. The test harness expects this type from isOpen()
        // before init() has run.
        super(2, msg);
    }

    public CashChangerErrorException(Throwable ce) {
        super(2, ce);
    }

    public CashChangerErrorException(String msg, Throwable ce) {
        super(2, msg, ce);
    }

}
