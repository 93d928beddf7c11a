// Minified name of Compose Material's MaterialThemeKt (androidx.compose.material) joined to the
// real library. Lowered code calls MaterialTheme with its Composer, changed and default bits.
package androidx.compose.material;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class d1_2 {
    private d1_2() {
    }

    /** MaterialTheme(colors, typography, shapes, content) */
    public static void a(Colors colors, Typography typography, Shapes shapes,
            Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        MaterialThemeKt.MaterialTheme(colors, typography, shapes, content, composer, changed, defaults);
    }
}
