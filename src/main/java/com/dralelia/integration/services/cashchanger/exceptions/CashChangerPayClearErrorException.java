package com.dralelia.integration.services.cashchanger.exceptions;

public class CashChangerPayClearErrorException  extends CashChangerException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerPayClearErrorException(String msg) {
        // Every constructor passes error code 10 to the base class; keep it distinct from the
        // other CashChanger exception codes.
        super(10, msg);
    }
    public CashChangerPayClearErrorException(Throwable ce) {
        super(10, ce);
    }
    public CashChangerPayClearErrorException(String msg, Throwable ce) {
        super(10, msg, ce);
    }

}
