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
) {
    /**
     * The row as LessonsExploreRepo builds it: headTitle is the text style, textStringId the text,
     * textCount the count, marginLeft the name put into the text, testBooldLine the vertical
     * highlighter, dataString the banner image and productIdData the product it opens.
     */
    constructor(
        uiType: UiType,
        headTitle: String? = null,
        textStringId: String? = null,
        textCount: Int = 0,
        gravity: Int = Gravity.START,
        marginLeft: String = "",
        marginAttributes: PrintAttributes.Margins = PrintAttributes.Margins.NO_MARGINS,
        testBooldLine: Boolean = false,
        dataString: String? = null,
        productIdData: String? = null
    ) : this(
        view = uiType,
        stringId = textStringId,
        styleId = headTitle,
        gravity = gravity,
        lessonCount = textCount,
        appendString = marginLeft,
        showVerticalHighlighter = testBooldLine,
        imageUrl = dataString,
        productId = productIdData,
        margins = marginAttributes
    )

    /** A text row with its text (text), its style (textStyle) and margins. */
    constructor(
        view: UiType,
        text: String?,
        textStyle: String?,
        margins: PrintAttributes.Margins
    ) : this(view = view, stringId = text, styleId = textStyle, margins = margins, gravity = Gravity.START)
}
