// Minified name of Compose foundation layout's ColumnScopeInstance
// (androidx.compose.foundation.layout) joined to the real library: the scope a lowered Column hands
// to its content.
package s;

import androidx.compose.foundation.layout.ColumnScopeInstance;

public final class o_2 {
    private o_2() {
    }

    /** ColumnScopeInstance.INSTANCE */
    public static final ColumnScopeInstance a = ColumnScopeInstance.INSTANCE;
}
