package com.dralelia.integration.services.cashchanger.events;

/**
 * Class represents service CashSession event notifications,
 * holding info type and amount values.
 */

public class CGCashSessionEvent extends CGEvent {

    private int _infoType = 0;
    private long _amount = 0;

    /**
     * Construct a new CGCashSessionEvent event type object.
     * @param source reference to required source object
     * @param infoType info type, one of the ICGInfoType values.
     * @param amount cash moved in this session.
     */
    public CGCashSessionEvent(Object source, int infoType, long amount) {
        super(source);
        _infoType = infoType;
        _amount = amount;
    }

    /**
     * Returns the event info type.
     * @return int
     */
    public int getInfoType() {
        return _infoType;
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

        buf.append("CGCashSessionEvent:");
        buf.append(super.toString());

        // dynamic values of this derived class
        buf.append("infoType:").append(String.valueOf(_infoType)).append(" ");
        buf.append("amount:").append(String.valueOf(_amount)).append(" ");

        return buf.toString();
    }

}
