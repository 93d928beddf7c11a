// Minified names of Compose semantics (androidx.compose.ui.semantics) joined to the real library.
package n1

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

typealias u_2 = SemanticsPropertyReceiver
typealias g_2 = Role

// Role.Companion (the Companion field is named b)
val Role.Companion.b: Role.Companion get() = this
/** Role.Button, the first of Role's values */
fun Role.Companion.a(): Role = Role.Button

/** SemanticsPropertiesKt */
object s_2 {
    /** role = */
    @JvmStatic fun N(receiver: SemanticsPropertyReceiver, role: Role) { receiver.role = role }
}
