/*
 * Builds fixed light and dark Material palettes from the palette Longs and defines AppScaffold,
 * which ComposeActivity and ComposeFragment wrap their content in. AppScaffold skips its body when
 * neither its inputs nor the composer call for work. Otherwise it picks darkColors when we0.a_2.a
 * returns true, passes that palette and typography to d1_2.a, and inside emits one layout node
 * aligned to the top start that runs content. The restart scope it registers reruns AppScaffold
 * with the same content.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.d1_2
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.s_2
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import g0.c1_2
import g0.h_2
import g0.w1_2
import s.g_2

/**
 * The twelve colors are positional. Their order must follow lightColors's parameters, and swapping
 * two silently swaps their roles. The light and dark palettes use different builders (lightColors
 * and darkColors).
 */
private val lightColors: Colors = lightColors(
    Color(Grey900.toULong()),
    Color(Blue600.toULong()),
    Color(Blue500.toULong()),
    Color(Blue500.toULong()),
    Color(Grey100.toULong()),
    Color(White.toULong()),
    Color(ErrorRed.toULong()),
    Color(White.toULong()),
    Color(White.toULong()),
    Color(Grey700.toULong()),
    Color(Grey900.toULong()),
    Color(White.toULong())
)


/**
 * The two builders set isLight differently, and the Colors extensions in AppColors read that flag.
 * DarkSurface fills both the first and the sixth slot here.
 */
private val darkColors: Colors = darkColors(
    Color(DarkSurface.toULong()),
    Color(Blue600.toULong()),
    Color(Blue400.toULong()),
    Color(Blue300.toULong()),
    Color(DarkBackground.toULong()),
    Color(DarkSurface.toULong()),
    Color(ErrorRed.toULong()),
    Color(White.toULong()),
    Color(White.toULong()),
    Color(Grey300.toULong()),
    Color(White.toULong()),
    Color(White.toULong())
)


@OptIn(InternalComposeApi::class)
fun AppScaffold(content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
    // Both the skipping branch and the composing branch fall through to endRestartGroup below,
    // which closes this group.
    val restartComposer = composer.startRestartGroup(-1833141309)
    // If the caller left bits 0xe unset, they are derived here from content: 4 if changed(content)
    // reports a change, 2 if not.
    val dirty = if ((changed and 0xe) == 0) {
        (if (restartComposer.changed(content)) 4 else 2) or changed
    } else {
        changed
    }
    // Example: changed = 0 with content unchanged gives dirty = 2; 2 and 0xb is 2, and 2 xor 2 is
    // 0, so the body is skipped if the composer is skipping. With content changed, dirty = 4; 4
    // and 0xb is 0, and 2 xor 0 is 2, so the body runs.
    if ((2 xor (dirty and 0xb)) == 0 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        val colors = if (we0.a_2.a(restartComposer, 0)) {
            darkColors
        } else {
            lightColors
        }

        // The lambda captures dirty, so content is later called with the outer bits masked with
        // 0xe, not with boxChanged.
        d1_2.a(colors, typography, null, n0.c_2.b(restartComposer, -819895537, true) { boxComposer: Composer, boxChanged: Int ->
            if (((boxChanged and 0xb) xor 2) == 0 && boxComposer.skipping) {
                boxComposer.skipToGroupEnd()
            } else {
                // Emits a single layout node aligned to the top start that holds the content
                boxComposer.startReplaceableGroup(-1990474327)
                val modifier = Modifier
                val measurePolicy = g_2.i(Alignment.TopStart, false, boxComposer, 0)
                boxComposer.startReplaceableGroup(1376089394)
                // Reading these composition locals here ties this block to them. The updater calls
                // below then write their values into the node.
                val density = boxComposer.consume(LocalDensity)
                val layoutDirection = boxComposer.consume(LocalLayoutDirection)
                val viewConfiguration = boxComposer.consume(LocalViewConfiguration)
                val nodeFactory = j1.a_2.s
                val nodeConstructor = nodeFactory.a()
                val modifierUpdate = s_2.b(modifier)
                if (boxComposer.applier !is Applier<*>) {
                    h_2.c()
                }
                // A new node is created only while inserting; on later passes the existing node is
                // reused. The writes between disableReusing and enableReusing update whichever
                // node is current.
                boxComposer.startReusableNode()
                if (boxComposer.inserting) {
                    boxComposer.createNode(nodeConstructor)
                } else {
                    boxComposer.useNode()
                }
                boxComposer.disableReusing()
                val updater = w1_2.a(boxComposer)
                w1_2.c(updater, measurePolicy, nodeFactory.d())
                w1_2.c(updater, density, nodeFactory.b())
                w1_2.c(updater, layoutDirection, nodeFactory.c())
                w1_2.c(updater, viewConfiguration, nodeFactory.f())
                boxComposer.enableReusing()
                modifierUpdate(c1_2.a(c1_2.b(boxComposer)), boxComposer, 0)
                // The startReplaceableGroup() calls here and at 276 and 279, plus startReusableNode() at
                // 289, are closed below by four endReplaceableGroup() calls and endNode(). Keep the
                // opens and closes matched when editing.
                boxComposer.startReplaceableGroup(2058660585)
                boxComposer.startReplaceableGroup(-1253629305)
                val boxScope = s.i_2.a
                // content runs between startReusableNode and endNode, so whatever it emits becomes
                // children of this one layout node.
                content(boxComposer, dirty and 0xe)
                boxComposer.endReplaceableGroup()
                boxComposer.endReplaceableGroup()
                boxComposer.endNode()
                boxComposer.endReplaceableGroup()
                boxComposer.endReplaceableGroup()
            }
        }, restartComposer, 3120, 4)
    }
    restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
        AppScaffold(content, nextComposer, changed or 1)
    }
}
