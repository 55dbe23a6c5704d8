/*
 * Root exception of the cash changer package, built on CGAbstractException, whose constructors it
 * mirrors one for one. Each subclass here passes a fixed status code; the two constructors without
 * an int set no code themselves, so any code they carry comes from CGAbstractException alone.
 * Tests read getErrorCode() and getMessage() from it.
 */
package com.dralelia.integration.services.cashchanger.exceptions;

import com.dralelia.integration.services.exceptions.CGAbstractException;

public class CashChangerException extends CGAbstractException {
/***************************************************************************************************
     *  constructors
  ***************************************************************************************************/
    public CashChangerException(int errorcode) {
        super(errorcode);
    }
    public CashChangerException(String msg) {
        super(msg);
    }
    public CashChangerException(int errorcode, String msg) {
        super(errorcode,msg);
    }
    public CashChangerException(int errorcode, Throwable ce) {
        super(errorcode, ce);
    }
    public CashChangerException(String msg,Throwable ce) {
        super(msg,ce);
    }
    public CashChangerException(int errorcode, String msg,Throwable ce) {
        super(errorcode,msg,ce);
    }

}
