/*
 * Builds a "Watch now" label for a row slot as a composable lambda. It emits one layout node by
 * hand, padded 12dp on each side and arranged with Center and CenterVertically, and puts a 13dp
 * icon, a 4dp gap and the text inside it. The node is created on first composition and reused
 * afterward. The measure policy and the density, layout direction and view configuration read from
 * composition locals are written through w1_2.c before the modifier materializer runs. The icon
 * tint and the text color are both onSecondary from theme.a(composer, 8).
 */
@file:OptIn(InternalComposeApi::class)

package app.coaching.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.s2_2
import androidx.compose.material.z0_2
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import com.dornerio.tbapp.base_tb_super.R
import g0.w1_2
import s.l0_2
import s.n0_2
import s.q0_2

object WatchNowComposables {
    val watchNowLambda: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -985537398,
        false
    ) { content: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x51 xor 0x10 != 0 || !composer.skipping)) {
            val companion = Modifier
            val modifier = companion.padding(start = 12.dp, end = 12.dp)
            val arrangement = Arrangement.Center
            val verticalAlignment = Alignment.CenterVertically
            // Row holding the play icon and the label
            composer.startReplaceableGroup(-1989997165)
            // The arrangement and vertical alignment declared above are passed here. The measure
            // policy returned is stored on the node through the updater below.
            val measurePolicy: MeasurePolicy = l0_2.b(arrangement, verticalAlignment, composer, 54)
            composer.startReplaceableGroup(1376089394)
            val density: Density = composer.consume(LocalDensity)
            val layoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
            val nodes = j1.a_2.s
            val factory = nodes.a()
            val materializer = s_2.b(modifier)
            if ((composer.applier !is Applier<*>)) {
                g0.h_2.c()
            }
            composer.startReusableNode()
            // createNode builds the node the first time. useNode reuses it on recomposition, so
            // the updater writes below apply to the existing node.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val updater = w1_2.a(composer)
            w1_2.c(updater, measurePolicy, nodes.d())
            w1_2.c(updater, density, nodes.b())
            w1_2.c(updater, layoutDirection, nodes.c())
            w1_2.c(updater, viewConfiguration, nodes.f())
            composer.enableReusing()
            // The materializer must run after the node is set up. Everything composed from here up
            // to endNode attaches as a child of this node.
            materializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-326682362)
            val rowScope = n0_2.a
            // The painter is loaded from the ic_play_lesson drawable resource. It is drawn at 13dp
            // with the onSecondary tint.
            val painter = m1.c_2.c(R.drawable.ic_play_lesson, composer, 0)
            val theme = androidx.compose.material.c1_2.a
            val tint = theme.a(composer, 8).onSecondary
            z0_2.a(
                painter, null,
                companion.size(13.dp),
                tint, composer, 440, 0
            )
            // With the 13dp icon and this 4dp width, the text begins 17dp after the row's 12dp
            // start padding.
            q0_2.a(companion.width(4.dp), composer, 6)
            val style: TextStyle = AppTypography.getStyle10()
            // The text uses the same onSecondary color as the icon tint, and its style comes from
            // AppTypography.getStyle10().
            s2_2.c(
                "Watch now", null, theme.a(composer, 8).onSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                null, style, composer, 6, 0, 32762
            )
            // These closes match, in reverse order, the two inner groups, the node, and the two
            // outer groups opened above.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else composer.skipToGroupEnd()
    } as Function3<RowScope, Composer, Int, Unit>
}
