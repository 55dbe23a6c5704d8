/*
 * Integer codes 0 to 4 for info types: withdrawal and refill for BO and for CR, plus busy.
 */
package com.dralelia.integration.services;

public interface ICGInfoType
{

    public static final int CG_INFOTYPE_BO_WITHDRAWAL = 0;
    public static final int CG_INFOTYPE_BO_REFILL = 1;
    public static final int CG_INFOTYPE_CR_WITHDRAWAL = 2;
    public static final int CG_INFOTYPE_CR_REFILL = 3;
    public static final int CG_INFOTYPE_BUSY = 4;

}
