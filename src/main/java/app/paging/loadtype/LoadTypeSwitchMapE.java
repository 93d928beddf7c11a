/*
 * Five LoadType tables, told apart by their count of trailing dollars, each built once in the
 * static block. The tables with no dollar and with one dollar map only REFRESH, to 1. Two dollars
 * map PREPEND 1, APPEND 2 and REFRESH 3. Three map PREPEND 1 and APPEND 2. Four map only PREPEND,
 * to 1. Any constant a table leaves out reads 0, the array's initial value.
 */
package app.paging.loadtype;

import androidx.paging.LoadType;

// Ordinal lookup tables for switches over LoadType
public final class LoadTypeSwitchMapE {
    public static final int[] $SwitchMap$androidx$paging$LoadType = new int[LoadType.values().length];
    public static final int[] $SwitchMap$androidx$paging$LoadType$;
    public static final int[] $SwitchMap$androidx$paging$LoadType$$;
    public static final int[] $SwitchMap$androidx$paging$LoadType$$$;
    public static final int[] $SwitchMap$androidx$paging$LoadType$$$$;

    static {
        LoadType type = LoadType.REFRESH;
        $SwitchMap$androidx$paging$LoadType[type.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType$ = new int[LoadType.values().length];
        $SwitchMap$androidx$paging$LoadType$[type.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType$$ = new int[LoadType.values().length];
        LoadType type1 = LoadType.PREPEND;
        $SwitchMap$androidx$paging$LoadType$$[type1.ordinal()] = 1;
        LoadType type2 = LoadType.APPEND;
        $SwitchMap$androidx$paging$LoadType$$[type2.ordinal()] = 2;
        $SwitchMap$androidx$paging$LoadType$$[type.ordinal()] = 3;
        $SwitchMap$androidx$paging$LoadType$$$ = new int[LoadType.values().length];
        $SwitchMap$androidx$paging$LoadType$$$[type1.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType$$$[type2.ordinal()] = 2;
        $SwitchMap$androidx$paging$LoadType$$$$ = new int[LoadType.values().length];
        $SwitchMap$androidx$paging$LoadType$$$$[type1.ordinal()] = 1;
    }
}
