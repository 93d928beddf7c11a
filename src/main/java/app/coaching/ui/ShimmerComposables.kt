package app.coaching.ui

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.s_2
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.platform.m0_2
import androidx.compose.ui.unit.LayoutDirection
import app.theme.AppColors
import g0.c1_2
import g0.w1_2
import s.e0_2
import s.l0_2
import s.m_2
import s.n0_2
import s.o0_2
import s.o_2
import s.q0_2
import a2.h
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

object ShimmerComposables {
    val shimmerLambda: Function2<g0.i_2, Int, Unit> = n0.c_2.c(-985533123, false) { composer: g0.i_2, changed: Int ->
        if ((changed and 0xb xor 0x2 != 0 || !composer.i())) {
            val alignments = s0.a_2.a
            val verticalAlignment = alignments.i()
            val companion = s0.f_2.z
            // Full-width row with 16dp padding on every side.
            val modifier = e0_2.i(
                o0_2.n(
                    companion,
                    0f,
                    1,
                    null
                ),
                a2.g_2.h(16f)
            )
            // Placeholder row: a square thumbnail followed by a column of text lines
            composer.y(-1989997165)
            val arrangements = s.c_2.a
            // Row measure policy; the group opened before it is closed at the end of the block.
            val rowMeasurePolicy: MeasurePolicy = l0_2.b(arrangements.g(), verticalAlignment, composer, 48)
            composer.y(1376089394)
            val density: a2.d_2 = composer.q(m0_2.e())
            val layoutDirection: LayoutDirection = composer.q(m0_2.j())
            val viewConfiguration: ViewConfiguration = composer.q(m0_2.n())
            val nodes = j1.a_2.s
            val factory = nodes.a()
            val materializer = s_2.b(modifier)
            // Throws through g0.h_2.c() unless the applier is the expected type.
            if ((composer.j() !is g0.e_2)) {
                g0.h_2.c()
            }
            composer.D()
            // Creates the row node on first composition and reuses it afterwards.
            if (composer.f()) {
                composer.H(factory)
            } else {
                composer.o()
            }
            composer.E()
            val updater = w1_2.a(composer)
            w1_2.c(updater, rowMeasurePolicy, nodes.d())
            w1_2.c(updater, density, nodes.b())
            w1_2.c(updater, layoutDirection, nodes.c())
            w1_2.c(updater, viewConfiguration, nodes.f())
            composer.c()
            materializer(c1_2.a(c1_2.b(composer)), composer, 0)
            composer.y(2058660585)
            composer.y(-326682362)
            val rowScope = n0_2.a
            // Square 144dp thumbnail with 12dp rounded corners.
            val thumbnailModifier = o0_2.v(companion, a2.g_2.h(144f))
            val theme = androidx.compose.material.c1_2.a
            // Each placeholder reads the indicator colour again, so all of them follow the current
            // theme.
            val thumbnailColor = AppColors.indicatorColor(theme.a(composer, 8), composer, 0)
            s.g_2.a(p.b_2.c(thumbnailModifier, thumbnailColor, x.g_2.c(a2.g_2.h(12f))), composer, 0)
            // 16dp gap between the thumbnail and the text column.
            q0_2.a(o0_2.z(companion, a2.g_2.h(16f)), composer, 6)
            composer.y(-1113030915)
            // The column is a nested layout, so its group, node and updater steps repeat the row's
            // sequence.
            val columnMeasurePolicy: MeasurePolicy = m_2.a(arrangements.h(), alignments.k(), composer, 0)
            composer.y(1376089394)
            val columnDensity: a2.d_2 = composer.q(m0_2.e())
            val columnLayoutDirection: LayoutDirection = composer.q(m0_2.j())
            val columnViewConfiguration: ViewConfiguration = composer.q(m0_2.n())
            val columnFactory = nodes.a()
            val columnMaterializer = s_2.b(companion)
            if ((composer.j() !is g0.e_2)) {
                g0.h_2.c()
            }
            composer.D()
            if (composer.f()) {
                composer.H(columnFactory)
            } else {
                composer.o()
            }
            composer.E()
            val columnUpdater = w1_2.a(composer)
            w1_2.c(columnUpdater, columnMeasurePolicy, nodes.d())
            w1_2.c(columnUpdater, columnDensity, nodes.b())
            w1_2.c(columnUpdater, columnLayoutDirection, nodes.c())
            w1_2.c(columnUpdater, columnViewConfiguration, nodes.f())
            composer.c()
            columnMaterializer(c1_2.a(c1_2.b(composer)), composer, 0)
            composer.y(2058660585)
            composer.y(276693625)
            val columnScope = o_2.a
            // First line 18dp tall and 161dp wide, wider than the two below it.
            val firstLineModifier = o0_2.z(
                o0_2.o(
                    companion,
                    a2.g_2.h(18f)
                ), a2.g_2.h(161f)
            )
            val firstLineColor = AppColors.indicatorColor(theme.a(composer, 8), composer, 0)
            s.g_2.a(p.b_2.c(firstLineModifier, firstLineColor, x.g_2.c(a2.g_2.h(4f))), composer, 0)
            // 12dp vertical gap between the first two lines.
            q0_2.a(
                o0_2.o(
                    companion,
                    a2.g_2.h(12f)
                ),
                composer, 6
            )
            // Second and third lines are both 18dp by 132dp.
            val secondLineModifier = o0_2.o(companion, a2.g_2.h(18f))
            s.g_2.a(
                p.b_2.c(
                    o0_2.z(secondLineModifier, a2.g_2.h(132f)),
                    AppColors.indicatorColor(
                        theme.a(
                            composer,
                            8
                        ), composer, 0
                    ),
                    x.g_2.c(a2.g_2.h(4f))
                ),
                composer, 0
            )
            // Larger 34dp gap separates the last line from the two above it.
            q0_2.a(
                o0_2.o(
                    companion,
                    a2.g_2.h(34f)
                ),
                composer, 6
            )
            s.g_2.a(
                p.b_2.c(
                    o0_2.z(
                        o0_2.o(
                            companion,
                            a2.g_2.h(18f)
                        ), a2.g_2.h(132f)
                    ),
                    AppColors.indicatorColor(
                        theme.a(
                            composer,
                            8
                        ), composer, 0
                    ),
                    x.g_2.c(a2.g_2.h(4f))
                ),
                composer, 0
            )
            // The first five calls close the column's groups and node, the last five close the
            // row's; reordering them breaks composer group balance.
            composer.N()
            composer.N()
            composer.s()
            composer.N()
            composer.N()
            composer.N()
            composer.N()
            composer.s()
            composer.N()
            composer.N()
        } else composer.G()
    } as Function2<g0.i_2, Int, Unit>
}
