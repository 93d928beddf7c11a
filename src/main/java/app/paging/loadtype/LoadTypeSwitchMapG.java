/*
 * Nine tables map LoadType ordinals to case numbers. They are named by their count of trailing
 * dollars, from none to eight, and are filled once, in order, in the static block. They fall into
 * three groups: four full maps of all three constants, one map of PREPEND and APPEND, and four
 * maps of PREPEND alone. Every array has values().length slots, and any constant a table leaves
 * out reads 0.
 */
package app.paging.loadtype;

import androidx.paging.LoadType;

// Ordinal lookup tables for switches over LoadType
public final class LoadTypeSwitchMapG {
    /**
     * This table and the next three, up to three dollars, all hold REFRESH 1, PREPEND 2 and APPEND
     * 3 as separate arrays.
     */
    public static final int[] $SwitchMap$androidx$paging$LoadType = new int[LoadType.values().length];
    public static final int[] $SwitchMap$androidx$paging$LoadType$;
    public static final int[] $SwitchMap$androidx$paging$LoadType$$;
    public static final int[] $SwitchMap$androidx$paging$LoadType$$$;
    /**
     * Maps PREPEND 1 and APPEND 2, while REFRESH reads 0.
     */
    public static final int[] $SwitchMap$androidx$paging$LoadType$$$$;
    /**
     * This table and the three longer names after it each map PREPEND alone to 1, so REFRESH and
     * APPEND read 0.
     */
    public static final int[] $SwitchMap$androidx$paging$LoadType$$$$$;
    public static final int[] $SwitchMap$androidx$paging$LoadType$$$$$$;
    public static final int[] $SwitchMap$androidx$paging$LoadType$$$$$$$;
    public static final int[] $SwitchMap$androidx$paging$LoadType$$$$$$$$;

    static {
        // The three locals are reused to fill every table below.
        LoadType type = LoadType.REFRESH;
        $SwitchMap$androidx$paging$LoadType[type.ordinal()] = 1;
        LoadType type1 = LoadType.PREPEND;
        $SwitchMap$androidx$paging$LoadType[type1.ordinal()] = 2;
        LoadType type2 = LoadType.APPEND;
        $SwitchMap$androidx$paging$LoadType[type2.ordinal()] = 3;
        $SwitchMap$androidx$paging$LoadType$ = new int[LoadType.values().length];
        $SwitchMap$androidx$paging$LoadType$[type.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType$[type1.ordinal()] = 2;
        $SwitchMap$androidx$paging$LoadType$[type2.ordinal()] = 3;
        $SwitchMap$androidx$paging$LoadType$$ = new int[LoadType.values().length];
        $SwitchMap$androidx$paging$LoadType$$[type.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType$$[type1.ordinal()] = 2;
        $SwitchMap$androidx$paging$LoadType$$[type2.ordinal()] = 3;
        $SwitchMap$androidx$paging$LoadType$$$ = new int[LoadType.values().length];
        $SwitchMap$androidx$paging$LoadType$$$[type.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType$$$[type1.ordinal()] = 2;
        $SwitchMap$androidx$paging$LoadType$$$[type2.ordinal()] = 3;
        $SwitchMap$androidx$paging$LoadType$$$$ = new int[LoadType.values().length];
        $SwitchMap$androidx$paging$LoadType$$$$[type1.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType$$$$[type2.ordinal()] = 2;
        $SwitchMap$androidx$paging$LoadType$$$$$ = new int[LoadType.values().length];
        $SwitchMap$androidx$paging$LoadType$$$$$[type1.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType$$$$$$ = new int[LoadType.values().length];
        $SwitchMap$androidx$paging$LoadType$$$$$$[type1.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType$$$$$$$ = new int[LoadType.values().length];
        $SwitchMap$androidx$paging$LoadType$$$$$$$[type1.ordinal()] = 1;
        $SwitchMap$androidx$paging$LoadType$$$$$$$$ = new int[LoadType.values().length];
        $SwitchMap$androidx$paging$LoadType$$$$$$$$[type1.ordinal()] = 1;
    }
}
