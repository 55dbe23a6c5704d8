/*
 * Coarse status type codes 0 to 3: OK, busy, error and disabled. The first three share their
 * numbers with the matching ICGStatus codes.
 */
package com.dralelia.integration.services;

public interface ICGStatusType
{

    public static final int CG_STATUSTYPE_OK = 0;
    public static final int CG_STATUSTYPE_BUSY = 1;
    public static final int CG_STATUSTYPE_ERROR = 2;
    public static final int CG_STATUSTYPE_DISABLED = 3;

}
