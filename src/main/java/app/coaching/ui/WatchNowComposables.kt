package app.coaching.ui

import androidx.compose.material.s2_2
import androidx.compose.material.z0_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.s_2
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import app.theme.AppTypography
import com.dornerio.tbapp.base_tb_super.R
import g0.c1_2
import g0.w1_2
import s.e0_2
import s.l0_2
import s.m0_2
import s.n0_2
import s.o0_2
import s.q0_2
import a2.h
import androidx.compose.material.h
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
import g0.a

object WatchNowComposables {
    val watchNowLambda: Function3<m0_2, g0.i_2, Int, Unit> = n0.c_2.c(
        -985537398,
        false
    ) { content: m0_2, composer: g0.i_2, changed: Int ->
        if ((changed and 0x51 xor 0x10 != 0 || !composer.i())) {
            val companion = s0.f_2.z
            // Horizontal padding of 12dp on both sides, none vertically.
            val modifier = e0_2.m(
                companion,
                a2.g_2.h(12f),
                0f,
                a2.g_2.h(12f),
                0f,
                10,
                null
            )
            val arrangement = s.c_2.a.b()
            val verticalAlignment = s0.a_2.a.i()
            // Row holding the play icon and the label
            composer.y(-1989997165)
            val measurePolicy: MeasurePolicy = l0_2.b(arrangement, verticalAlignment, composer, 54)
            composer.y(1376089394)
            val density: a2.d_2 = composer.q(androidx.compose.ui.platform.m0_2.e())
            val layoutDirection: LayoutDirection = composer.q(androidx.compose.ui.platform.m0_2.j())
            val viewConfiguration: ViewConfiguration = composer.q(androidx.compose.ui.platform.m0_2.n())
            val nodes = j1.a_2.s
            val factory = nodes.a()
            val materializer = s_2.b(modifier)
            // Throws through g0.h_2.c() unless the applier is the expected type.
            if ((composer.j() !is g0.e_2)) {
                g0.h_2.c()
            }
            composer.D()
            // Builds a new node on first composition and reuses the existing one on recomposition.
            if (composer.f()) {
                composer.H(factory)
            } else {
                composer.o()
            }
            composer.E()
            val updater = w1_2.a(composer)
            // Pushes measure policy, density, layout direction and view configuration into the
            // node so later changes reach layout.
            w1_2.c(updater, measurePolicy, nodes.d())
            w1_2.c(updater, density, nodes.b())
            w1_2.c(updater, layoutDirection, nodes.c())
            w1_2.c(updater, viewConfiguration, nodes.f())
            composer.c()
            materializer(c1_2.a(c1_2.b(composer)), composer, 0)
            composer.y(2058660585)
            composer.y(-326682362)
            val rowScope = n0_2.a
            val painter = m1.c_2.c(R.drawable.ic_play_lesson, composer, 0)
            val theme = androidx.compose.material.c1_2.a
            val tint = theme.a(composer, 8).h()
            // Play icon 13dp square, tinted with the same theme colour as the text.
            z0_2.a(
                painter, null,
                o0_2.v(companion, a2.g_2.h(13f)),
                tint, composer, 440, 0
            )
            // 4dp gap between icon and label.
            q0_2.a(o0_2.z(companion, a2.g_2.h(4f)), composer, 6)
            val style: TextStyle = AppTypography.getStyle10()
            s2_2.c(
                "Watch now", null, theme.a(composer, 8).h(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                null, style, composer, 6, 0, 32762
            )
            // Four group closes plus one node close, mirroring the four y calls and the node
            // started at D.
            composer.N()
            composer.N()
            composer.s()
            composer.N()
            composer.N()
        } else composer.G()
    } as Function3<m0_2, g0.i_2, Int, Unit>
}
