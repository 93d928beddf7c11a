/*
 * Adapts a semantics lambda: each call hands its receiver and the provider captured at
 * construction to y_2.a, doing nothing else.
 */
package app.coaching.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import app.compose.y_2
import kotlin.jvm.internal.Lambda

/**
 * Applies the layout's semantics to the receiver.
 */
class CoachingSemantics(private val coaching: DesignInfoProvider) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        y_2.a(receiver, coaching)
    }
}
