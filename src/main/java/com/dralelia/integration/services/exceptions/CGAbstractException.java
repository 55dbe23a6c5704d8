/*
 * Base checked exception that carries an integer error code and an optional extended code
 * alongside the usual message and cause. Each constructor hands the message and cause to
 * Exception, then stores the codes through one of two private init overloads. toString prints both
 * codes and the message on one line.
 */
package com.dralelia.integration.services.exceptions;

import com.dralelia.integration.services.ICGStatus;

public abstract class CGAbstractException extends Exception implements ICGStatus
{
    /**
     * Stays 0 when a constructor taking only a message, a cause or both is used.
     */
    private int _errorCode = 0;
    /**
     * Only constructors taking two codes set this; setErrorCode leaves it alone, and only toString
     * exposes it.
     */
    private int _errorCodeExtended = 0;




    public CGAbstractException(int errorCode)
    {
        super();
        init(errorCode);
    }

    public CGAbstractException(int errorCode, int errorCodeExtended)
    {
        super();
        init(errorCode, errorCodeExtended);
    }

    public CGAbstractException(String msg)
    {
        super(msg);
    }

    public CGAbstractException(int errorCode, String msg)
    {
        super(msg);
        init(errorCode);
    }

    public CGAbstractException(int errorCode, int errorCodeExtended, String msg)
    {
        super(msg);
        init(errorCode, errorCodeExtended);
    }

    public CGAbstractException(int errorCode, Throwable cause)
    {
        super(cause);
        init(errorCode);
    }

    public CGAbstractException(int errorCode, int errorCodeExtended, Throwable cause)
    {
        super(cause);
        init(errorCode, errorCodeExtended);
    }

    public CGAbstractException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

    public CGAbstractException(int errorCode, String msg, Throwable cause)
    {
        super(msg, cause);
        init(errorCode);
    }

    public CGAbstractException(int errorCode, int errorCodeExtended, String msg, Throwable cause)
    {
        super(msg, cause);
        init(errorCode, errorCodeExtended);
    }

    public int getErrorCode()
    {
        return _errorCode;
    }

    public void setErrorCode(int value)
    {
        _errorCode = value;
    }

    /**
     * Returns null when no cause was given. A constructor taking a cause without a message gets
     * its message from cause.toString(), through Exception.
     */
    public Throwable getOrigException()
    {
        return super.getCause();
    }


    private void init(int errorCode)
    {
        _errorCode = errorCode;
    }

    private void init(int errorCode, int errorCodeExtended)
    {
        _errorCode = errorCode;
        _errorCodeExtended = errorCodeExtended;
    }

    /**
     * Codes 5 and 2 with message "x" give "errorCode:5, errorCodeExtended:2, message:x " with a
     * trailing space; a null message prints as "null".
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("errorCode:").append(String.valueOf(_errorCode)).append(", ");
        buf.append("errorCodeExtended:").append(String.valueOf(_errorCodeExtended)).append(", ");
        buf.append("message:").append( getMessage() ).append(" ");
        return(buf.toString());
    }

}
