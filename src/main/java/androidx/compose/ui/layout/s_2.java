// Minified name of Compose UI's LayoutKt (androidx.compose.ui.layout) joined to the real library.
package androidx.compose.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class s_2 {
    private s_2() {
    }

    /** materializerOf(modifier), as a lowered layout calls it */
    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> b(Modifier modifier) {
        return LayoutKt.materializerOf(modifier);
    }
}
