package app.theme

import android.os.Bundle
import androidx.appcompat.app.e_2
import g0.i_2
import g0.G
import g0.i

abstract class ComposeActivity : e_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every onCreate, including recreation, so the content is set again each
        // time.
        a.c_2.b(this, null, n0.c_2.c(-985534412, true) { composer: i_2, changed: Int ->
            if (((changed and 0xb) xor 2) == 0 && composer.i()) {
                composer.G()
            } else {
                AppScaffold(n0.c_2.b(composer, -819894498, true) { innerComposer: i_2, innerChanged: Int ->
                    if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.i()) {
                        innerComposer.G()
                    } else {
                        Content(innerComposer, 0)
                    }
                }, composer, 6)
            }
        }, 1, null)

    }

    /**
     * Subclasses draw inside AppScaffold and always receive changed = 0.
     */
    abstract fun Content(composer: i_2, changed: Int)
}
