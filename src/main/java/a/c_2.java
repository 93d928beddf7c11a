// Minified name of androidx.activity.compose's ComponentActivityKt joined to the real library, as
// lowered code calls it.
package a;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class c_2 {
    private c_2() {
    }

    /** setContent(parent, content)$default: mask bit 1 leaves the parent at its default (null) */
    public static void b(ComponentActivity activity, CompositionContext parent,
            Function2<? super Composer, ? super Integer, Unit> content, int mask, Object marker) {
        ComponentActivityKt.setContent(activity, (mask & 1) != 0 ? null : parent, content);
    }
}
