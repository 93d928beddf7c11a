package app.coaching.ui

import kotlin.jvm.internal.Lambda
import n1.g_2
import n1.s_2
import n1.u_2
import n1.b
import n1.a

/**
 * Applies one fixed semantics property to the node it receives.
 */
internal object SemanticsSetup : Lambda<Unit>(1), Function1<u_2, Unit> {
    override fun invoke(semantics: u_2) {
        s_2.N(semantics, g_2.b.a())
    }
}
