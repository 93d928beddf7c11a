// The lowered code hands on the library's internal Measurer as the inlined library code would (see app/compose/ConstraintLayoutAliases.kt)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.booking.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics block that exposes the title layout's measurer as its design info provider.
 *
 * @property measurer The measurer of the title layout.
 */
class TitleSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Setting the measurer as design info provider lets layout tooling query constraint details of
     * the title layout through semantics.
     */
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        applySemantics(semantics)
    }
}
