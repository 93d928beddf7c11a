/*
 * Maps LoadType ordinals to case numbers REFRESH 1, PREPEND 2 and APPEND 3; the array length comes
 * from values(), so every ordinal has a slot.
 */
package app.paging.loadtype;

import androidx.paging.LoadType;

// Ordinal lookup table for switches over LoadType
public final class LoadTypeSwitchMapF {
    public static final int[] $SwitchMap$androidx$paging$LoadType = new int[LoadType.values().length];

    static {
        $SwitchMap$androidx$paging$LoadType[LoadType.REFRESH.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType[LoadType.PREPEND.ordinal()] = 2;
        $SwitchMap$androidx$paging$LoadType[LoadType.APPEND.ordinal()] = 3;
    }
}
