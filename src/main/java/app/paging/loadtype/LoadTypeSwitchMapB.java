/*
 * Two tables indexed by LoadType ordinal, both filled once in the static block. The first numbers
 * APPEND 1, PREPEND 2 and REFRESH 3. The second, named with a trailing dollar, numbers REFRESH 1,
 * APPEND 2 and PREPEND 3, so each table gives a switch its own case order.
 */
package app.paging.loadtype;

import androidx.paging.LoadType;

// Ordinal lookup tables for switches over LoadType
public final class LoadTypeSwitchMapB {
    public static final int[] $SwitchMap$androidx$paging$LoadType = new int[LoadType.values().length];
    public static final int[] $SwitchMap$androidx$paging$LoadType$;

    static {
        LoadType type = LoadType.APPEND;
        $SwitchMap$androidx$paging$LoadType[type.ordinal()] = 1;
        LoadType type1 = LoadType.PREPEND;
        $SwitchMap$androidx$paging$LoadType[type1.ordinal()] = 2;
        LoadType type2 = LoadType.REFRESH;
        $SwitchMap$androidx$paging$LoadType[type2.ordinal()] = 3;
        $SwitchMap$androidx$paging$LoadType$ = new int[LoadType.values().length];
        $SwitchMap$androidx$paging$LoadType$[type2.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType$[type.ordinal()] = 2;
        $SwitchMap$androidx$paging$LoadType$[type1.ordinal()] = 3;
    }
}
