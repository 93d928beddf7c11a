/*
 * Builds a phone-entry row inside a ConstraintLayout: a "Mobile Number" label, a "+91 " prefix, a
 * text field and a "Book a Free Call" button pinned to the top end. invoke is the layout's content
 * lambda. It reads scope.h(), resets the scope, creates four references and constrains each child
 * against the others, mostly against the button's start and bottom edges. Three constraint
 * lambdas, the input filter and the click wrapper are kept in remembered slots of the composer.
 * They are rebuilt only when a value they capture changes or when nothing is stored yet. At the
 * end, a changed scope.h() result triggers onLayoutChanged.
 */
package app.booking.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.c1_2
import androidx.compose.material.s2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.compose.h
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.buttons.PaddedIconButton

/**
 * Content composable for the phone-entry constraint-layout variant.
 *
 * @property scope The constraint layout scope used for this phase.
 * @property outerChanged Changed flags of the outer composable.
 * @property onLayoutChanged Callback invoked when the helpers hash of the scope changes.
 * @property phone Current phone input value.
 * @property onPhoneChange Callback invoked when phone input changes.
 * @property flags Additional flags forwarded from the outer composable.
 * @property onBookClick Callback invoked when the booking CTA is clicked.
 */
class PhoneFormContent(
    private val scope: ConstraintLayoutScope,
    private val outerChanged: Int,
    private val onLayoutChanged: () -> Unit,
    private val phone: String,
    private val onPhoneChange: (String) -> Unit,
    private val flags: Int,
    private val onBookClick: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the composer is skipping and changed masked with 0xB equals 2. For
        // example, changed = 2 gives 2 xor 2 = 0 and may skip, while changed = 3 gives 3 xor 2 = 1
        // and recomposes.
        if ((changed and 0xB xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val composer2 = composer
            // scope.h() is read here, before reset, and read again after the children;
            // onLayoutChanged fires only when the two results differ. reset has to run before
            // createRefs below.
            val helpersHash = scope.h()
            scope.reset()
            val scope2 = scope
            // Changed flags for the layout scope parameter
            val phoneMod = (outerChanged shr 3 and 0x70 or 8).let { changedInt ->
                if ((changedInt and 0xE) == 0) changedInt or (if (composer2.changed(scope2)) 4 else 2) else changedInt
            }
            if ((phoneMod and 0x5B xor 0x12) == 0 && composer2.skipping) {
                composer2.skipToGroupEnd()
            } else {
                // createRefs is destructured in order as label, prefix, input and book button; the
                // constraint lambdas below refer to one another through these refs.
                val refs = scope2.createRefs()
                val labelRef = refs.component1()
                val prefixRef = refs.component2()
                val inputRef = refs.component3()
                val bookRef = refs.component4()
                val fillModifier = Modifier.fillMaxWidth()
                // This is the remember pattern used for each cached lambda here. If the captured
                // ref changed, or the slot is still empty on first composition, a new lambda is
                // built and stored. Otherwise the stored lambda is cast back and reused.
                composer2.startReplaceableGroup(-3686930)
                val labelInvalid = composer2.changed(bookRef)
                val labelCached = composer2.rememberedValue()
                val constrainAsLabelPhone: (ConstrainScope) -> Unit = if (labelInvalid || labelCached == Composer.Empty) {
                    { domain: ConstrainScope ->
                        domain.start.linkTo(domain.parent.start)
                        domain.top.linkTo(domain.parent.top)
                        // Because both horizontal sides are linked and the width wraps content,
                        // the label is centered between the parent's start and the book button's
                        // start.
                        domain.end.linkTo(bookRef.start)
                        domain.width = Dimension.wrapContent
                    }.also { composer2.updateRememberedValue(it) }
                } else {
                    labelCached as (ConstrainScope) -> Unit
                }
                composer2.endReplaceableGroup()
                val labelPhone = with(scope2) { fillModifier.constrainAs(labelRef, constrainAsLabelPhone) }
                s2_2.c("Mobile Number", labelPhone, AppColors.disabledContentColor(c1_2.a.a(composer2, 0), composer2, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, AppTypography.typography, composer2, 6, 0, 32760)
                val prefixBase = Modifier.wrapContentSize()
                composer2.startReplaceableGroup(-3686552)
                // Uses `or` rather than `||`, so both changed calls run on every pass and each
                // consumes its slot even when the first already reports a change.
                val prefixInvalid = composer2.changed(labelRef) or composer2.changed(bookRef)
                val prefixCached = composer2.rememberedValue()
                val constrainAsPrefix: (ConstrainScope) -> Unit = if (prefixInvalid || prefixCached == Composer.Empty) {
                    { domain: ConstrainScope ->
                        domain.start.linkTo(labelRef.start)
                        // The prefix's top is linked to the label's bottom and its bottom to the
                        // book button's bottom, so it is centered vertically between them and
                        // start-aligned with the label.
                        domain.top.linkTo(labelRef.bottom)
                        domain.bottom.linkTo(bookRef.bottom)
                    }.also { composer2.updateRememberedValue(it) }
                } else {
                    prefixCached as (ConstrainScope) -> Unit
                }
                composer2.endReplaceableGroup()
                val prefixModifier = with(scope2) { prefixBase.constrainAs(prefixRef, constrainAsPrefix) }
                s2_2.c("+91 ", prefixModifier, c1_2.a.a(composer2, 0).onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, AppTypography.body, composer2, 6, 0, 32760)
                val inputBase = Modifier.fillMaxWidth().focusTarget().focusable(enabled = true)
                composer2.startReplaceableGroup(-3686552)
                val inputInvalid = composer2.changed(prefixRef) or composer2.changed(bookRef)
                val inputCached = composer2.rememberedValue()
                val constrainAsInput: (ConstrainScope) -> Unit = if (inputInvalid || inputCached == Composer.Empty) {
                    { domain: ConstrainScope ->
                        domain.start.linkTo(prefixRef.end)
                        domain.top.linkTo(prefixRef.top)
                        domain.end.linkTo(bookRef.start)
                        domain.bottom.linkTo(bookRef.bottom)
                        domain.width = Dimension.wrapContent
                    }.also { composer2.updateRememberedValue(it) }
                } else {
                    inputCached as (ConstrainScope) -> Unit
                }
                composer2.endReplaceableGroup()
                val inputModifier = with(scope2) { inputBase.constrainAs(inputRef, constrainAsInput) }
                val inputStyle = AppTypography.body.copy(color = c1_2.a.a(composer2, 0).onSurface)
                // KeyboardType.Phone only asks the keyboard for a phone layout and filters
                // nothing, so the length check below is the only check this code applies to input.
                val keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone)
                composer2.startReplaceableGroup(-3686930)
                val filterInvalid = composer2.changed(onPhoneChange)
                val filterCached = composer2.rememberedValue()
                // Edits longer than 10 characters are dropped without calling onPhoneChange, and
                // since the field displays phone, it keeps its old text. For example, typing an
                // 11th digit into "9876543210" gives length 11, so nothing changes. Only length is
                // checked, not whether the characters are digits.
                val startReplaceableEvents: (String) -> Unit = if (filterInvalid || filterCached == Composer.Empty) {
                    { text: String ->
                        if (text.length <= 10) onPhoneChange(text)
                    }.also { composer2.updateRememberedValue(it) }
                } else {
                    filterCached as (String) -> Unit
                }
                composer2.endReplaceableGroup()
                BasicTextField(phone, startReplaceableEvents, inputModifier, false, false, inputStyle, keyboardOptions, null, true, 0, null, null, null, null, null, composer2, (flags shr 3 and 0xE) or 0x6000000, 0, 32408)
                // The button uses the BookButtonConstraints object directly, which holds no
                // fields, so its constraints need no remembered group.
                val constrainAsBookPhone: (ConstrainScope) -> Unit = BookButtonConstraints
                val bookBase = Modifier.wrapContentSize()
                val bookModifier = with(scope2) { bookBase.constrainAs(bookRef, constrainAsBookPhone) }
                composer2.startReplaceableGroup(-3686930)
                val bookInvalid = composer2.changed(onBookClick)
                val bookCached = composer2.rememberedValue()
                // The click wrapper is cached keyed on onBookClick, so a new onBookClick instance
                // replaces the stored wrapper.
                val booked: () -> Unit = if (bookInvalid || bookCached == Composer.Empty) {
                    { onBookClick() }.also { composer2.updateRememberedValue(it) }
                } else {
                    bookCached as () -> Unit
                }
                composer2.endReplaceableGroup()
                PaddedIconButton(bookModifier, "Book a Free Call", null, null, 0L, 0L, booked, composer2, 48, 0x3C)
            }
            // This runs even when the inner children block was skipped. A scope.h() result that
            // differs from the one read before reset triggers onLayoutChanged.
            if (scope2.h() != helpersHash) {
                onLayoutChanged()
            }
        }
    }
}
