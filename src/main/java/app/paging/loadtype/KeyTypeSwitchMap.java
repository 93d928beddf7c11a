/*
 * Maps each DataSource.KeyType ordinal to a case number, POSITIONAL 1, PAGE_KEYED 2 and ITEM_KEYED
 * 3, so a switch can index by ordinal; unlisted constants read 0.
 */
package app.paging.loadtype;

import androidx.paging.DataSource;

// Ordinal lookup table for switches over DataSource.KeyType
public final class KeyTypeSwitchMap {
    public static final int[] $SwitchMap$androidx$paging$DataSource$KeyType = new int[DataSource.KeyType.values().length];

    static {
        $SwitchMap$androidx$paging$DataSource$KeyType[DataSource.KeyType.POSITIONAL.ordinal()] = 1;
        $SwitchMap$androidx$paging$DataSource$KeyType[DataSource.KeyType.PAGE_KEYED.ordinal()] = 2;
        $SwitchMap$androidx$paging$DataSource$KeyType[DataSource.KeyType.ITEM_KEYED.ordinal()] = 3;
    }
}
