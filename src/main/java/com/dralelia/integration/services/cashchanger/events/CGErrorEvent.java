package com.dralelia.integration.services.cashchanger.events;

/**
 * Class represents service error event notifications,
 * holding error code and status type values.
 */

public class CGErrorEvent extends CGEvent {

    private int _errorCode = 0;
    private int _statusType = 0;

    /**
     * Construct a new CGErrorEvent event type object.
     * @param source reference to required source object
     * @param errorCode error code, one of the ICGStatus codes.
     * @param statusType status type, one of the ICGStatusType values.
     */
    public CGErrorEvent(Object source, int errorCode, int statusType) {
        super(source);
        _errorCode = errorCode;
        _statusType = statusType;
    }

    /**
     * Returns the event error code.
     * @return int
     */
    public int getErrorCode() {
        return _errorCode;
    }

    /**
     * Returns the event status type.
     * @return int
     */
    public int getStatusType() {
        return _statusType;
    }

    /**
     * Returns a string representation of the class.
     * @return String representing class.
     */
    public String toString() {

        StringBuffer buf = new StringBuffer();

        buf.append("CGErrorEvent:");
        buf.append(super.toString());

        // dynamic values of this derived class
        buf.append("errorCode:").append(String.valueOf(_errorCode)).append(" ");
        buf.append("statusType:").append(String.valueOf(_statusType)).append(" ");

        return buf.toString();
    }

}
