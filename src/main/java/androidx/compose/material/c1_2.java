// Minified name of Compose Material's MaterialTheme (androidx.compose.material) joined to the real
// library: the object as a lowered composable reads it (a static field) and its colors getter.
package androidx.compose.material;

import androidx.compose.runtime.Composer;

public final class c1_2 {
    /** MaterialTheme.INSTANCE */
    public static final c1_2 a = new c1_2();

    private c1_2() {
    }

    /** MaterialTheme.colors */
    public Colors a(Composer composer, int changed) {
        return MaterialTheme.INSTANCE.getColors(composer, changed);
    }
}
