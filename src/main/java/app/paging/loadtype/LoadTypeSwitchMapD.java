/*
 * Two LoadType tables, each sized by values().length so every ordinal is in range. The first maps
 * only PREPEND 1 and APPEND 2, so REFRESH reads 0 there. The second, with the trailing dollar,
 * maps REFRESH 1, PREPEND 2 and APPEND 3.
 */
package app.paging.loadtype;

import androidx.paging.LoadType;

// Ordinal lookup tables for switches over LoadType
public final class LoadTypeSwitchMapD {
    public static final int[] $SwitchMap$androidx$paging$LoadType = new int[LoadType.values().length];
    public static final int[] $SwitchMap$androidx$paging$LoadType$;

    static {
        LoadType type = LoadType.PREPEND;
        $SwitchMap$androidx$paging$LoadType[type.ordinal()] = 1;
        LoadType type1 = LoadType.APPEND;
        $SwitchMap$androidx$paging$LoadType[type1.ordinal()] = 2;
        $SwitchMap$androidx$paging$LoadType$ = new int[LoadType.values().length];
        $SwitchMap$androidx$paging$LoadType$[LoadType.REFRESH.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType$[type.ordinal()] = 2;
        $SwitchMap$androidx$paging$LoadType$[type1.ordinal()] = 3;
    }
}
