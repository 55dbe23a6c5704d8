/*
 * Thrown with the code CG_STATUS_NOT_SUPPORTED; the three constructors differ only in whether a
 * message, a cause or both travel with that fixed code to CashChangerException, so a handler can
 * catch this type or the base.
 */
package com.dralelia.integration.services.cashchanger.exceptions;

public class CashChangerNotSupportedException extends CashChangerException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerNotSupportedException(String msg) {
        super(CG_STATUS_NOT_SUPPORTED, msg);
    }

    public CashChangerNotSupportedException(Throwable ce) {
        super(CG_STATUS_NOT_SUPPORTED, ce);
    }

    public CashChangerNotSupportedException(String msg, Throwable ce) {
        super(CG_STATUS_NOT_SUPPORTED, msg, ce);
    }

}
