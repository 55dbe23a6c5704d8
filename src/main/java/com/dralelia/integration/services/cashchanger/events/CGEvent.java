package com.dralelia.integration.services.cashchanger.events;

import com.dralelia.common.util.helpers.DateHelper;

import java.util.Date;
import java.util.EventObject;

/**
 * Base class of the service events, holding the source and the moment the event was made.
 */

public class CGEvent extends EventObject {

    private Date _date = null;

    /**
     * Construct a new CGEvent event type object.
     * @param source reference to required source object
     */
    public CGEvent(Object source) {
        super(source);
        _date = new Date();
    }

    /**
     * Returns a string representation of the class.
     * @return String representing class.
     */
    public String toString() {

        // For example "time:2026-12-17 10:15:00.123 ", which the derived classes follow with
        // their own values.
        StringBuffer buf = new StringBuffer();

        buf.append("time:").append(DateHelper.toDateTimeISOString(_date)).append(" ");

        return buf.toString();
    }

}
