/*
 * Carries CG_STATUS_WARNING; like its sibling exceptions, each constructor fixes that inherited
 * code and forwards the message, the cause or both to CashChangerException rather than taking a
 * code from the caller.
 */
package com.dralelia.integration.services.cashchanger.exceptions;

public class CashChangerWarningException extends CashChangerException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerWarningException(String msg) {
        super(CG_STATUS_WARNING, msg);
    }

    public CashChangerWarningException(Throwable ce) {
        super(CG_STATUS_WARNING, ce);
    }

    public CashChangerWarningException(String msg, Throwable ce) {
        super(CG_STATUS_WARNING, msg, ce);
    }

}
