package com.dornerio.tbapp.models.masterclassmodule

import android.print.PrintAttributes
import android.view.Gravity

/**
 * A styled row of the lesson lists: view says how it is shown; stringId and styleId are the
 * course-constant keys of its text and text appearance ("{count}" and "{name}" in the text take
 * lessonCount and appendString); margins are in the units ItemOffsetDecoration reads, 0 meaning
 * its default.
 */
data class StyleableViewModel(
    val view: UiType,
    val stringId: String? = null,
    val styleId: String? = null,
    val gravity: Int = Gravity.START,
    val lessonCount: Int = 0,
    val appendString: String = "",
    val showVerticalHighlighter: Boolean = false,
    val imgRes: String? = null,
    val imageUrl: String? = null,
    val productId: String? = null,
    val margins: PrintAttributes.Margins = PrintAttributes.Margins.NO_MARGINS
)
