package com.dralelia.integration.services.cashchanger.events;

/**
 * Class represents service status event notifications,
 * holding amount, status and mode values.
 */

public class CGStatusEvent extends CGEvent {

    private long _amount = 0;
    private int _status = 0;
    private int _mode = 0;

    /**
     * Construct a new CGStatusEvent event type object.
     * @param source reference to required source object
     */
    public CGStatusEvent(Object source) {
        // Amount, status and mode stay 0 until set through the setters.
        super(source);
    }

    /**
     * Construct a new CGStatusEvent event type object.
     * @param source source reference to required source object
     * @param amount amount of interest to associate with status
     * @param status status information.
     * @param mode mode information.
     */
    public CGStatusEvent(Object source, long amount, int status, int mode) {
        super(source);
        init(amount, status, mode);
    }

    /**
     * Returns the event amount value.
     * @return long representing the amount
     */
    public long getAmount() {
        return _amount;
    }

    /**
     * Sets the event amount value.
     * @param amount value to set as amount
     */
    public void setAmount(long amount) {
        // Events are mutable. statusOccurred in CGListenerController hands the same instance to
        // every listener in turn, so a change made here is seen by later listeners.
        _amount = amount;
    }

    /**
     * Gets the event status mode value.
     * @return int
     */
    public int getMode() {
        return _mode;
    }

    /**
     * Sets the event status mode value.
     * @param mode value to set as event status mode
     */
    public void setMode(int mode) {
        _mode = mode;
    }

    /**
     * Returns the event status value.
     * @return int
     */
    public int getStatus() {
        return _status;
    }

    /**
     * Sets the event status value.
     * @param status value to set as event status
     */
    public void setStatus(int status) {
        _status = status;
    }

    /**
     * Returns a string representation of the class.
     * @return String representing class.
     */
    public String toString() {

        // Each field follows the superclass text with a trailing space. For example, amount 100,
        // status 1 and mode 2 end in "amount:100 status:1 mode:2 ".
        StringBuffer buf = new StringBuffer();

        buf.append("CGStatusEvent:");
        buf.append(super.toString());

        // dynamic values of this derived class
        buf.append("amount:").append(String.valueOf(_amount)).append(" ");
        buf.append("status:").append(String.valueOf(_status)).append(" ");
        buf.append("mode:").append(String.valueOf(_mode)).append(" ");

        return buf.toString();
    }

    /**
     * Initialize the values of this status event.
     * @param amt amount of interest to associate with status
     * @param status status information.
     * @param mode mode information.
     */
    private void init(long amt, int status, int mode) {
        _amount = amt;
        _status = status;
        _mode = mode;
    }

}
