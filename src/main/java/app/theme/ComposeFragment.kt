/*
 * Base fragment that runs the onSetupContent hook in onCreate. In onCreateView it returns a new
 * ComposeView whose content wraps the subclass's Content in AppScaffold. A new ComposeView is
 * built on every onCreateView call, so a fragment whose view is recreated gets a fresh one each
 * time.
 */
package app.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

abstract class ComposeFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before onCreateView, so the ComposeView does not exist yet
        // when the hook runs.
        onSetupContent()
    }

    // Hook for subclasses, called from onCreate
    open fun onSetupContent() {

    }

    // Subclasses write Content in source form; the Compose compiler gives it the lowered
    // (Composer, changed) signature that the lowered onCreateView below calls.
    @Composable
    abstract fun Content()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context; during onCreateView it is attached.
        val ctx = requireContext()
        val view = ComposeView(ctx)
        view.setContent(n0.c_2.c(-985533461, true) { composer: Composer, changed: Int ->
            if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                AppScaffold(n0.c_2.b(composer, -819895221, true) { innerComposer: Composer, innerChanged: Int ->
                    if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.skipping) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        val content: @Composable () -> Unit = { Content() }
                        @Suppress("UNCHECKED_CAST")
                        (content as (Composer, Int) -> Unit).invoke(innerComposer, 0)
                    }
                }, composer, 6)
            }
        })
        return view
    }


}
