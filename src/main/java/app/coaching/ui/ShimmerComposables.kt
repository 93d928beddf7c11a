/*
 * Builds a placeholder as a composable lambda: a full-width row padded 16dp, holding a 144dp
 * rounded square and then, after a 16dp gap, a column of three rounded bars. Layout nodes are
 * emitted by hand, first for the row and then for the nested column. For each one a group is
 * opened and density, layout direction and view configuration are read from composition locals.
 * Next a node is created or reused, its measure policy and those three values are written through
 * w1_2.c, and its modifier materializer runs before its children. Every fill comes from
 * AppColors.indicatorColor.
 */
@file:OptIn(InternalComposeApi::class)

package app.coaching.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.s_2
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import g0.w1_2
import s.l0_2
import s.m_2
import s.n0_2
import s.o_2
import s.q0_2

object ShimmerComposables {
    /**
     * Kotlin parses this as ((changed and 0xb) xor 0x2) != 0. The body runs unless the masked bits
     * equal exactly 0x2 while the composer is skipping. Otherwise skipToGroupEnd keeps the earlier
     * output.
     */
    val shimmerLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(-985533123, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb xor 0x2 != 0 || !composer.skipping)) {
            val alignments = Alignment
            val verticalAlignment = alignments.CenterVertically
            val companion = Modifier
            val modifier = companion.fillMaxWidth().padding(16.dp)
            // Placeholder row: a square thumbnail followed by a column of text lines
            composer.startReplaceableGroup(-1989997165)
            val arrangements = Arrangement
            val rowMeasurePolicy: MeasurePolicy = l0_2.b(arrangements.Start, verticalAlignment, composer, 48)
            composer.startReplaceableGroup(1376089394)
            val density: Density = composer.consume(LocalDensity)
            val layoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
            val nodes = j1.a_2.s
            // The same nodes object supplies the factory for both the row node and the column
            // node. It also supplies the four setters passed to w1_2.c.
            val factory = nodes.a()
            val materializer = s_2.b(modifier)
            if ((composer.applier !is Applier<*>)) {
                g0.h_2.c()
            }
            composer.startReusableNode()
            // On first composition the node is built from factory. On later recompositions useNode
            // steps onto the node already at this position, so the updater writes below land on
            // it.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // The measure policy and the three local values are written between disableReusing and
            // enableReusing. This happens after the node exists and before the materializer and
            // the children run.
            val updater = w1_2.a(composer)
            w1_2.c(updater, rowMeasurePolicy, nodes.d())
            w1_2.c(updater, density, nodes.b())
            w1_2.c(updater, layoutDirection, nodes.c())
            w1_2.c(updater, viewConfiguration, nodes.f())
            composer.enableReusing()
            // The materializer runs only after the node has been set up. The children composed
            // next, up to endNode, become children of this row node.
            materializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-326682362)
            val rowScope = n0_2.a
            val thumbnailModifier = companion.size(144.dp)
            val theme = androidx.compose.material.c1_2.a
            // The thumbnail and all three bars call indicatorColor with the same arguments, so
            // they share one color. Only the corner radius differs: 12dp here and 4dp on the bars.
            val thumbnailColor = AppColors.indicatorColor(theme.a(composer, 8), composer, 0)
            s.g_2.a(thumbnailModifier.background(thumbnailColor, RoundedCornerShape(12.dp)), composer, 0)
            // The 144dp thumbnail plus this 16dp width means the column starts 160dp from the
            // row's padded start edge.
            q0_2.a(companion.width(16.dp), composer, 6)
            composer.startReplaceableGroup(-1113030915)
            // The nested column repeats the row's node sequence. It uses a plain Modifier, so it
            // gets no padding of its own.
            val columnMeasurePolicy: MeasurePolicy = m_2.a(arrangements.Top, alignments.Start, composer, 0)
            composer.startReplaceableGroup(1376089394)
            val columnDensity: Density = composer.consume(LocalDensity)
            val columnLayoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
            val columnViewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
            val columnFactory = nodes.a()
            val columnMaterializer = s_2.b(companion)
            if ((composer.applier !is Applier<*>)) {
                g0.h_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val columnUpdater = w1_2.a(composer)
            w1_2.c(columnUpdater, columnMeasurePolicy, nodes.d())
            w1_2.c(columnUpdater, columnDensity, nodes.b())
            w1_2.c(columnUpdater, columnLayoutDirection, nodes.c())
            w1_2.c(columnUpdater, columnViewConfiguration, nodes.f())
            composer.enableReusing()
            columnMaterializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(276693625)
            val columnScope = o_2.a
            // The bars are 161dp, 132dp and 132dp wide and 18dp tall. With the 12dp and 34dp sized
            // modifiers given to q0_2.a, the stack adds up to 18+12+18+34+18 = 100dp, against the
            // 144dp thumbnail.
            val firstLineModifier = companion.height(18.dp).width(161.dp)
            val firstLineColor = AppColors.indicatorColor(theme.a(composer, 8), composer, 0)
            s.g_2.a(firstLineModifier.background(firstLineColor, RoundedCornerShape(4.dp)), composer, 0)
            q0_2.a(
                companion.height(12.dp),
                composer, 6
            )
            val secondLineModifier = companion.height(18.dp)
            s.g_2.a(
                secondLineModifier.width(132.dp).background(
                    AppColors.indicatorColor(
                        theme.a(
                            composer,
                            8
                        ), composer, 0
                    ),
                    RoundedCornerShape(4.dp)
                ),
                composer, 0
            )
            q0_2.a(
                companion.height(34.dp),
                composer, 6
            )
            s.g_2.a(
                companion.height(18.dp).width(132.dp).background(
                    AppColors.indicatorColor(
                        theme.a(
                            composer,
                            8
                        ), composer, 0
                    ),
                    RoundedCornerShape(4.dp)
                ),
                composer, 0
            )
            // The first four closes end the column's two inner groups, the column node, and the
            // column's two outer groups. The rest close the row.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else composer.skipToGroupEnd()
    } as Function2<Composer, Int, Unit>
}
