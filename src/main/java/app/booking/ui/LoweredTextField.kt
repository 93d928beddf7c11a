// BasicTextField(String, ...) as the compiler-lowered phone form calls it (the form of the
// foundation library before minLines): with the caller's Composer, its changed bits and the mask
// of parameters left at their defaults (bit i set: parameter i is defaulted). It hands on to the
// library's BasicTextField, with the library's defaults for the defaulted parameters.
package app.booking.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Parameters are counted from 0 in declaration order, value at 0 and decorationBox at 14, and the
 * same numbers index the defaults mask. A nullable parameter passed as null also falls back to the
 * library default.
 */
internal fun BasicTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle?,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?,
    singleLine: Boolean,
    maxLines: Int,
    visualTransformation: VisualTransformation?,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    interactionSource: MutableInteractionSource?,
    cursorBrush: Brush?,
    decorationBox: (@Composable (innerTextField: @Composable () -> Unit) -> Unit)?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // For example, defaults = 0x204 sets bits 2 and 9, so modifier becomes Modifier and maxLines
    // takes the default chosen from singleLine.
    fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
    // Worked out before the call because the maxLines default depends on it. With singleLine
    // passed as true and bit 9 set, maxLines is 1; with singleLine defaulted it is false and
    // maxLines is Int.MAX_VALUE.
    val isSingleLine = if (isDefault(8)) false else singleLine
    // The library call is wrapped in a composable lambda so that it can run under the caller's
    // composer.
    val content: @Composable () -> Unit = {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = if (isDefault(2) || modifier == null) Modifier else modifier,
            enabled = if (isDefault(3)) true else enabled,
            readOnly = if (isDefault(4)) false else readOnly,
            textStyle = if (isDefault(5) || textStyle == null) TextStyle.Default else textStyle,
            keyboardOptions = if (isDefault(6) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
            keyboardActions = if (isDefault(7) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
            singleLine = isSingleLine,
            maxLines = if (isDefault(9)) (if (isSingleLine) 1 else Int.MAX_VALUE) else maxLines,
            visualTransformation = if (isDefault(10) || visualTransformation == null) VisualTransformation.None else visualTransformation,
            onTextLayout = if (isDefault(11) || onTextLayout == null) { _ -> } else onTextLayout,
            interactionSource = if (isDefault(12)) null else interactionSource,
            cursorBrush = if (isDefault(13) || cursorBrush == null) SolidColor(Color.Black) else cursorBrush,
            decorationBox = if (isDefault(14) || decorationBox == null) { innerTextField -> innerTextField() } else decorationBox
        )
    }
    // The Compose runtime calls a no-argument composable lambda as a function of a Composer and
    // changed bits. The cast lets this plain function make that call with the caller's composer
    // and changed bits.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
