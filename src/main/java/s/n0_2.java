// Minified name of Compose foundation layout's RowScopeInstance (androidx.compose.foundation.layout)
// joined to the real library: the scope a lowered Row hands to its content.
package s;

import androidx.compose.foundation.layout.RowScopeInstance;

public final class n0_2 {
    private n0_2() {
    }

    /** RowScopeInstance.INSTANCE */
    public static final RowScopeInstance a = RowScopeInstance.INSTANCE;
}
