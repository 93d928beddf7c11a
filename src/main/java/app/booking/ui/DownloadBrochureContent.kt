/*
 * Draws a ConstraintLayout body with a left-aligned line inviting the user to read more about the
 * goal, and a full-width download button placed by constraints tied to that line. Each invoke
 * either skips or resets the scope, creates references, emits the text, remembers the button
 * constraints and click handler, and emits the button. A value from scope.h() is read before the
 * reset and again at the end, and onChanged runs only if the two differ.
 */
package app.booking.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.s2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.AppTypography
import app.ui.buttons.ButtonsKt
import app.compose.h
import com.dornerio.ui_kit.R

/**
 * Holds what invoke needs on every recomposition: the scope the references come from, the caller's
 * change bits used to derive dirty, the callback run after a scope change, the goal name and the
 * click action.
 */
class DownloadBrochureContent(
    private val scope: ConstraintLayoutScope,
    private val outerChanged: Int,
    private val onChanged: () -> Unit,
    private val goalName: String,
    private val onDownloadClick: () -> Unit,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the composer is skipping and the change bits pass this
        // test; otherwise everything below runs, including the reset.
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val helpersHashCode = scope.h()
            scope.reset()
            val layoutScope = scope
            val dirty = outerChanged shr 3 and 0x70 or 8
            val scopeDirty =
                if ((dirty and 0xe) == 0) dirty or (if (composer.changed(layoutScope)) 4 else 2) else dirty
            if ((scopeDirty and 0x5b xor 0x12) == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val refs = layoutScope.createRefs()
                val titleRef = refs.component1()
                refs.component2()
                val buttonRef = refs.component3()
                // goalName is inserted as is and a trailing space is kept, so goalName Physics
                // yields "Meanwhile read more about Physics ".
                val text = "Meanwhile read more about $goalName "
                val textStyle = AppTypography.getStyle7()
                // Receives the text, a full-width modifier tied to titleRef through
                // TitleConstraints, TextAlign.Start and the typography style; the remaining
                // arguments are zero, null or false.
                s2_2.c(
                    text,
                    with(layoutScope) { Modifier.fillMaxWidth().constrainAs(titleRef, TitleConstraints) },
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    TextAlign.Start,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    textStyle,
                    composer,
                    0,
                    0,
                    32252
                )
                val buttonModifier = Modifier.fillMaxWidth()
                // Keeps one SubtitleConstraints built from titleRef and rebuilds it only when
                // titleRef changes or nothing is stored yet; the cast below relies on this slot
                // holding nothing else.
                composer.startReplaceableGroup(-3686930)
                val titleChanged = composer.changed(titleRef)
                var constraints = composer.rememberedValue()
                if (titleChanged || constraints === Composer.Empty) {
                    constraints = SubtitleConstraints(titleRef)
                    composer.updateRememberedValue(constraints)
                }
                composer.endReplaceableGroup()
                val constrainedButtonModifier =
                    with(layoutScope) { buttonModifier.constrainAs(buttonRef, constraints as SubtitleConstraints) }
                val spacing = 12f
                val paddingModifier = Modifier.padding(top = spacing.dp, bottom = spacing.dp)
                val icon: Int? = R.drawable.ic_download_super
                // A new DownloadClickHandler is made only when onDownloadClick differs from the
                // last composition; otherwise the stored one is passed again.
                composer.startReplaceableGroup(-3686930)
                val clickChanged = composer.changed(onDownloadClick)
                var onClick = composer.rememberedValue()
                if (clickChanged || onClick === Composer.Empty) {
                    onClick = DownloadClickHandler(onDownloadClick)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                ButtonsKt.ShapedIconButton(
                    constrainedButtonModifier,
                    paddingModifier,
                    "Download Free Brochure",
                    icon,
                    0L,
                    null,
                    0L,
                    onClick as () -> Unit,
                    composer,
                    432,
                    112
                )
            }
            // Notify when the layout helpers changed while composing the content
            if (scope.h() != helpersHashCode) {
                onChanged()
            }
        }
    }
}
