/*
 * Carries CG_STATUS_ERROR; the test base expects isOpen() to throw this type before init(), and
 * each constructor forwards its message, cause or both along with that fixed code.
 */
package com.dralelia.integration.services.cashchanger.exceptions;

public class CashChangerErrorException extends CashChangerException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerErrorException(String msg) {
        super(CG_STATUS_ERROR, msg);
    }

    public CashChangerErrorException(Throwable ce) {
        super(CG_STATUS_ERROR, ce);
    }

    public CashChangerErrorException(String msg, Throwable ce) {
        super(CG_STATUS_ERROR, msg, ce);
    }

}
