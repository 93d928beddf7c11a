package app.theme

import androidx.compose.material.d1_2
import androidx.compose.material.p_2
import androidx.compose.material.q
import androidx.compose.ui.layout.s_2
import androidx.compose.ui.platform.m0_2
import g0.c1_2
import g0.h_2
import g0.i_2
import g0.w1_2
import s.g_2
import s0.f_2
import g0.D
import g0.E
import g0.G
import g0.H
import g0.N
import g0.c
import g0.f
import g0.h
import g0.i
import g0.j
import g0.o
import g0.q
import g0.s
import g0.y
import g0.O
import g0.a
import g0.k

/**
 * The twelve colors are positional. Their order must follow q.f's parameters, and swapping two
 * silently swaps their roles. The light and dark palettes use different builders (f and c).
 */
private val lightColors: p_2 = q.f(
    Grey900,
    Blue600,
    Blue500,
    Blue500,
    Grey100,
    White,
    ErrorRed,
    White,
    White,
    Grey700,
    Grey900,
    White
)


private val darkColors: p_2 = q.c(
    DarkSurface,
    Blue600,
    Blue400,
    Blue300,
    DarkBackground,
    DarkSurface,
    ErrorRed,
    White,
    White,
    Grey300,
    White,
    White
)


fun AppScaffold(content: (i_2, Int) -> Unit, composer: i_2, changed: Int) {
    val restartComposer = composer.h(-1833141309)
    // If the caller left bits 0xe unset, they are derived here from content: 4 if O(content)
    // reports a change, 2 if not.
    val dirty = if ((changed and 0xe) == 0) {
        (if (restartComposer.O(content)) 4 else 2) or changed
    } else {
        changed
    }
    if ((2 xor (dirty and 0xb)) == 0 && restartComposer.i()) {
        restartComposer.G()
    } else {
        // The palette is chosen on each recomposition. A true result from we0.a_2.a selects
        // darkColors.
        val colors = if (we0.a_2.a(restartComposer, 0)) {
            darkColors
        } else {
            lightColors
        }

        d1_2.a(colors, typography, null, n0.c_2.b(restartComposer, -819895537, true) { boxComposer: i_2, boxChanged: Int ->
            if (((boxChanged and 0xb) xor 2) == 0 && boxComposer.i()) {
                boxComposer.G()
            } else {
                // Emits a single layout node aligned to the top start that holds the content
                boxComposer.y(-1990474327)
                val modifier = f_2.z
                val measurePolicy = g_2.i(s0.a_2.a.o(), false, boxComposer, 0)
                boxComposer.y(1376089394)
                val density = boxComposer.q(m0_2.e())
                val layoutDirection = boxComposer.q(m0_2.j())
                val viewConfiguration = boxComposer.q(m0_2.n())
                val nodeFactory = j1.a_2.s
                val nodeConstructor = nodeFactory.a()
                val modifierUpdate = s_2.b(modifier)
                // This check runs before any node is emitted through boxComposer.
                if (boxComposer.j() !is g0.e_2<*>) {
                    h_2.c()
                }
                boxComposer.D()
                if (boxComposer.f()) {
                    boxComposer.H(nodeConstructor)
                } else {
                    boxComposer.o()
                }
                boxComposer.E()
                val updater = w1_2.a(boxComposer)
                w1_2.c(updater, measurePolicy, nodeFactory.d())
                w1_2.c(updater, density, nodeFactory.b())
                w1_2.c(updater, layoutDirection, nodeFactory.c())
                w1_2.c(updater, viewConfiguration, nodeFactory.f())
                boxComposer.c()
                modifierUpdate(c1_2.a(c1_2.b(boxComposer)), boxComposer, 0)
                // The y() calls here and at 276 and 279, plus D() at 289, are closed below by four
                // N() calls and s(). Keep the opens and closes matched when editing.
                boxComposer.y(2058660585)
                boxComposer.y(-1253629305)
                val boxScope = s.i_2.a
                // Only the content bits (0xe) of dirty are forwarded to content.
                content(boxComposer, dirty and 0xe)
                boxComposer.N()
                boxComposer.N()
                boxComposer.s()
                boxComposer.N()
                boxComposer.N()
            }
        }, restartComposer, 3120, 4)
    }
    // The restart passes changed or 1, not dirty, so content's change bits are worked out again on
    // the next run.
    restartComposer.k()?.a { nextComposer: i_2, _: Int ->
        AppScaffold(content, nextComposer, changed or 1)
    }
}
