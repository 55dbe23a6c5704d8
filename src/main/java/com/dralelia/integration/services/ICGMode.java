/*
 * Mode codes: 0 is closed, while 1 and 2 mean open from CR or from BO.
 */
package com.dralelia.integration.services;

public interface ICGMode
{

    public static final int CG_MODE_CLOSED = 0;
    public static final int CG_MODE_OPEN_FROM_CR = 1;
    public static final int CG_MODE_OPEN_FROM_BO = 2;

}
