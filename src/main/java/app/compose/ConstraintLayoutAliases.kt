// Minified names of ConstraintLayout for Compose (androidx.constraintlayout.compose), relocated to
// app.compose, joined to the real library. The lowered code reads two members that the library keeps
// internal (helpersHashCode, the design info semantics property); this file reaches them as the
// inlined library code would.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.designInfoProvider
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Measurer (internal in the library): the code only hands it on as the DesignInfoProvider it is */
typealias w_2 = androidx.constraintlayout.compose.DesignInfoProvider

/** ToolingUtilsKt */
object y_2 {
    /** designInfoProvider = measurer */
    @JvmStatic fun a(receiver: SemanticsPropertyReceiver, measurer: w_2) {
        receiver.designInfoProvider = measurer
    }
}

/** helpersHashCode */
fun ConstraintLayoutScope.h(): Int = helpersHashCode
