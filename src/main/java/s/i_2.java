// Minified name of Compose foundation layout's BoxScopeInstance joined to the real library.
package s;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;

public final class i_2 {
    private i_2() {
    }

    /** BoxScopeInstance.INSTANCE */
    public static final BoxScope a = BoxScopeInstance.INSTANCE;
}
