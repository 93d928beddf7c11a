/*
 * Sets the semantics role to Button on the receiver it is given and touches no other semantics
 * property of that receiver.
 */
package app.coaching.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import kotlin.jvm.internal.Lambda

internal object SemanticsSetup : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
    }
}
