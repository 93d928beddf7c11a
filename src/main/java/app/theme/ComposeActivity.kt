/*
 * Base activity that, after super.onCreate, passes a.c_2.b a lambda that wraps the subclass's
 * Content in AppScaffold, so subclasses supply only Content.
 */
package app.theme

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composer

abstract class ComposeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        a.c_2.b(this, null, n0.c_2.c(-985534412, true) { composer: Composer, changed: Int ->
            if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                AppScaffold(n0.c_2.b(composer, -819894498, true) { innerComposer: Composer, innerChanged: Int ->
                    if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.skipping) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        Content(innerComposer, 0)
                    }
                }, composer, 6)
            }
        }, 1, null)

    }

    /**
     * Called from AppScaffold's inner lambda, with that lambda's composer and changed = 0,
     * whenever that lambda is not skipped.
     */
    abstract fun Content(composer: Composer, changed: Int)
}
