/*
 * Reports bad input with the inherited code CG_STATUS_INPUT_PARAM_ERROR; all three constructors
 * fix that code and forward the message, the cause or both to CashChangerException, so callers can
 * catch this subtype or test the code.
 */
package com.dralelia.integration.services.cashchanger.exceptions;

public class CashChangerInputParamErrorException extends CashChangerException {    /***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerInputParamErrorException(String msg)
    {
        super(CG_STATUS_INPUT_PARAM_ERROR,msg);
    }
    public CashChangerInputParamErrorException(Throwable ce)
    {
        super(CG_STATUS_INPUT_PARAM_ERROR,ce);
    }
    public CashChangerInputParamErrorException(String msg,Throwable ce)
    {
        super(CG_STATUS_INPUT_PARAM_ERROR,msg,ce);
    }
}
