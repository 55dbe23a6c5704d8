/*
 * Carries CG_STATUS_PAYOUT_LIMIT; each constructor fixes that code and forwards the message, the
 * cause or both to CashChangerException, so catching the base type still yields this code through
 * getErrorCode().
 */
package com.dralelia.integration.services.cashchanger.exceptions;

public class CashChangerPayoutLimitException extends CashChangerException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerPayoutLimitException(String msg) {
        super(CG_STATUS_PAYOUT_LIMIT, msg);
    }

    public CashChangerPayoutLimitException(Throwable ce) {
        super(CG_STATUS_PAYOUT_LIMIT, ce);
    }

    public CashChangerPayoutLimitException(String msg, Throwable ce) {
        super(CG_STATUS_PAYOUT_LIMIT, msg, ce);
    }

}
