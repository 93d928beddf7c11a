package app.coaching.ui

import app.compose.w_2
import app.compose.y_2
import kotlin.jvm.internal.Lambda
import n1.u_2

/**
 * Applies the layout's semantics to the receiver.
 */
class CoachingSemantics(private val coaching: w_2) : Lambda<Unit>(1), (u_2) -> Unit {

    /**
     * The receiver is forwarded unchanged together with the stored layout value.
     */
    override fun invoke(receiver: u_2) {
        y_2.a(receiver, coaching)
    }
}
