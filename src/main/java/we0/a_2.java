// Minified name of Compose foundation's DarkThemeKt joined to the real library, as lowered code
// calls it (with its Composer).
package we0;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;

public final class a_2 {
    private a_2() {
    }

    /** isSystemInDarkTheme() */
    public static boolean a(Composer composer, int changed) {
        return DarkThemeKt.isSystemInDarkTheme(composer, changed);
    }
}
