package app.booking.ui

import o.a0_2
import o.i_2
import unnamed.b
import unnamed.n2

/**
 * Incoming content slides in over 700 ms using offset 50, outgoing slides out over 700 ms using
 * -50; both fades have zero duration.
 */
internal object RequestCallbackTransitionSpec : Function1<n2.e<String>, n2.l> {
    override operator fun invoke(scope: n2.e<String>): n2.l {
        return n2.c.e(
            n2.m.G(
                i_2.k(700, 0, a0_2.c(), 2, null),
                EnterOffsetLambda
            ).b(
                n2.m.t(
                    i_2.k(0, 0, a0_2.c(), 2, null),
                    0f,
                    2,
                    null
                )
            ),
            n2.m.J(
                i_2.k(700, 0, a0_2.c(), 2, null),
                ExitOffsetLambda
            ).b(
                n2.m.v(
                    i_2.k(0, 0, a0_2.c(), 2, null),
                    0f,
                    2,
                    null
                )
            )
        )
    }
}
