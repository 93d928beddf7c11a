/*
 * Maps only PREPEND to 1 and APPEND to 2, and leaves REFRESH at the array's default of 0.
 */
package app.paging.loadtype;

import androidx.paging.LoadType;

// Ordinal lookup table for switches over LoadType
public final class LoadTypeSwitchMapI {
    public static final int[] $SwitchMap$androidx$paging$LoadType = new int[LoadType.values().length];

    static {
        $SwitchMap$androidx$paging$LoadType[LoadType.PREPEND.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType[LoadType.APPEND.ordinal()] = 2;
    }
}
