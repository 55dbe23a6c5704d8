package com.dralelia.integration.services.cashchanger.events;

/**
 * Class represents service level warning event notifications,
 * holding level warning type and amount values.
 */

public class CGLevelWarningEvent extends CGEvent {

    private int _levelWarningType = 0;
    private long _amount = 0;

    /**
     * Construct a new CGLevelWarningEvent event type object.
     * @param source reference to required source object
     * @param levelWarningType level warning type, one of the ICGLevelWarningType values.
     * @param amount cash level at the moment of the warning.
     */
    public CGLevelWarningEvent(Object source, int levelWarningType, long amount) {
        super(source);
        _levelWarningType = levelWarningType;
        _amount = amount;
    }

    /**
     * Returns the event level warning type.
     * @return int
     */
    public int getLevelWarningType() {
        return _levelWarningType;
    }

    /**
     * Returns the event amount value.
     * @return long representing the amount
     */
    public long getAmount() {
        return _amount;
    }

    /**
     * Returns a string representation of the class.
     * @return String representing class.
     */
    public String toString() {

        StringBuffer buf = new StringBuffer();

        buf.append("CGLevelWarningEvent:");
        buf.append(super.toString());

        // dynamic values of this derived class
        buf.append("levelWarningType:").append(String.valueOf(_levelWarningType)).append(" ");
        buf.append("amount:").append(String.valueOf(_amount)).append(" ");

        return buf.toString();
    }

}
