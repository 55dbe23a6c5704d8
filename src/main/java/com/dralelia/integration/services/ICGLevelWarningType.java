/*
 * Level warning codes run 1 to 4: empty, low, high, block. No code uses 0.
 */
package com.dralelia.integration.services;

public interface ICGLevelWarningType
{

    public static final int CG_LEVEL_EMPTY = 1;
    public static final int CG_LEVEL_LOW = 2;
    public static final int CG_LEVEL_HIGH = 3;
    public static final int CG_LEVEL_BLOCK = 4;

}
