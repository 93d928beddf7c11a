/*
 * Builds HTML pages for test questions and loads them into an Android WebView. renderQuestion
 * flattens the options into rows with buildOptionsArray and a Questions string round trip. It then
 * assembles a head with styles, one click script (mark script for multi-answer questions, select
 * script otherwise) and the image-click script, plus a body holding the question, the option list
 * and scrollable table wrappers. Before loading the page it enables JavaScript and registers the
 * listener under "Android", the name the page scripts call. renderQuestionValue follows the same
 * path for a bare value with no options. Both share backgroundColor, which applyThemeColors
 * refreshes at the start of every render call.
 */
package app.question.html

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import app.test.attempt.QuestionInterfaceClickListener
import com.dornerio.tbapp.base_question.QuestionHtmlBuilder
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.misc.TestQuestion
import com.dornerio.tbapp.models.tests.asm.Option
import com.dornerio.tbapp.resource_module.R
import app.goalstate.AppPreferences
import app.image.ImageUtils
import app.image.ThemeUtils

/**
 * All behaviour lives in the companion object, so callers use it without creating an instance.
 */
class QuestionWebRenderer {

    companion object {

        /**
         * Pixel size exposed through iconSize and written into the width and height of each
         * option's result icon.
         */
        private var imageSize = 20

        /**
         * Stays null until applyThemeColors runs; both render methods call it before this value is
         * interpolated into the body style.
         */
        private var backgroundColor: String? = null

        private fun setSecondaryBackgroundColor(backgroundColor: String?) {}

        private fun setTextPrimaryColor(textPrimaryColor: String?) {}

        private fun setTextSecondaryColor(textSecondaryColor: String?) {}

        private fun setTextTertiaryColor(textTertiaryColor: String?) {}

        private fun setDividerColor(dividerColor: String?) {}

        private fun setHighlightColor(highlightColor: String?) {}

        /**
         * Read-only view of imageSize, used when building each option row's icon.
         */
        val iconSize: Int
            get() = imageSize

        /**
         * Turns each option into a row of [prompt with trailing breaks stripped, value or "" when
         * null] and serializes the rows with Questions.ArrayToString. An empty list skips all of
         * this and returns null. Two options give a 2x2 array before serialization.
         */
        fun buildOptionsArray(optionsList: List<Option>): String? {
            var arrayOfValues: Array<Array<String>>? = null
            var arrayToString: String? = null

            if (optionsList.isNotEmpty()) {
                // Rows start empty and the loop replaces each one with a fresh two-element row.
                arrayOfValues = Array<Array<String>>(optionsList.size) {
                    emptyArray()
                }

                for (i in arrayOfValues.indices) {
                    arrayOfValues[i] = arrayOf("", "")
                    // Column 0 is the option label; it becomes the visible "A." style marker and
                    // the suffix of the li id.
                    arrayOfValues[i][0] = AppUtils.stripTrailingBreaks(optionsList[i].prompt)
                    arrayOfValues[i][1] = optionsList[i].value.orEmpty()

                }
                arrayToString = Questions.ArrayToString(arrayOfValues)

            }
            return arrayToString
        }


        /**
         * Builds the multi-answer list. Each row gets id "id_" plus its label and the markedOption
         * class when its label is in markedOptions, so earlier choices show as selected. A null
         * array yields an empty ul. Clicks go to checkclick from buildMarkScript.
         */
        private fun buildMarkedOptionsList(arrayOfValues: Array<Array<String>>?, showResult: Boolean, markedOptions: List<String>): String {
            var options = "<ul class = \"option\">"

            if (arrayOfValues != null) {
                var j = 0
                var i = 0
                val len = arrayOfValues.size
                while (i < len) {
                    // The page scripts recover the label with substring(3), so the "id_" prefix
                    // must stay exactly three characters.
                    var attributeLI = " id = \"id_" + arrayOfValues[i][0] + "\" "

                    // Add option to marked list for style
                    if (markedOptions.contains(arrayOfValues[i][0])) {
                        // Exact string match on the label: markedOptions ["A","C"] marks only rows
                        // A and C.
                        attributeLI = "$attributeLI class=\"markedOption\""
                    }

                    options += ("<li "
                            + attributeLI
                            + " style= \"display:inline-block; width:100%; word-break: break-word;\"  onclick = checkclick(this);>"
                            + "<div style = \"text-align: left; display:inline-block; vertical-align: middle; width:10%; color:#7F8696\">"
                            + "<i>" + arrayOfValues[i][0] + ".&nbsp </i></div>" + "<div style = \"display:inline-block; vertical-align: middle; width:80%; \">"
                            + Questions.correctImagesSrc(arrayOfValues[i][1]) + "</div>")

                    // The expand icon is added only when the option value holds an image and
                    // results are hidden. j and i advance together, so imageClicked gets the
                    // zero-based row index.
                    if (ImageUtils.instance.isImage(arrayOfValues[i][1]) && !showResult) {
                        options += "<div style = \"display:inline-block; vertical-align: bottom;  width:30px !important; height:30px; \">" +
                                "<img onclick=\"imageClicked(" + j + ")\"src=\"file:///android_asset/ic_expand.png\" alt = \"img\"/></div>"
                    }

                    j++
                    i++
                }
            }

            options += "</ul>"

            return options
        }

        /**
         * Builds the single-answer list. A null selected is treated as "" before the comparison.
         * While showResult is false each row gets an id, and the row whose label equals selected
         * gets markedOption. Every row also ends with a right-aligned result-icon div.
         */
        fun buildOptionsList(arrayOfValues: Array<Array<String>>?, showResult: Boolean, selected: String?): String {
            var selected = selected
            if (selected == null) {
                selected = ""
            }

            var options = "<ul class = \"option\">"

            if (arrayOfValues != null) {
                var j = 1
                var i = 0
                val length = arrayOfValues.size
                while (i < length) {
                    var checked = ""
                    // Ids and marking are written only when showResult is false; renderQuestion
                    // always passes false.
                    if (!showResult) {
                        checked += " id = \"id_" + arrayOfValues[i][0] + "\" "
                        if (selected == arrayOfValues[i][0]) {
                            checked += " class=\"markedOption\""
                        }
                    }
                    options += "<li " + checked + " style= \"display:inline-block; width:100%; word-break: break-word;\"  " +
                            "onclick = checkclick(this);><div style = \"text-align: left; display:inline-block; vertical-align: middle; width:10%; color:#7F8696\">" +
                            "<i>" + arrayOfValues[i][0] + ".&nbsp </i></div>" +
                            "<div style = \"display:inline-block; vertical-align: middle; width:80%; \">" + Questions.correctImagesSrc(arrayOfValues[i][1]) + "</div>"

                    if (ImageUtils.instance.isImage(arrayOfValues[i][1]) && !showResult) {
                        // imageClicked gets the zero-based index i, while the icon div id uses j
                        // starting at 1: the third row calls imageClicked(2) and holds img_div_3.
                        options += "<div style = \"display:inline-block; vertical-align: bottom;  width:30px !important; height:30px; \">" +
                                "<img onclick=\"imageClicked(" + i + ")\"" +
                                "src=\"file:///android_asset/ic_expand.png\" alt = \"img\"/></div>"
                    }

                    // The icon file depends on whether the attribute text contains correctOption
                    // or wrongOption, and defaults to the correct icon.
                    var style = "ic_testtaking_correct_48.png"

                    if (checked.contains("correctOption")) {
                        style = "ic_testtaking_correct_48.png"
                    } else if (checked.contains("wrongOption")) {
                        style = "ic_testtaking_incorrect_48.png"
                    }

                    // The icon stays hidden unless one of those two class names is present.
                    var visibility = " visibility: hidden; "

                    if (checked.contains("correctOption")) {
                        visibility = ""
                    } else if (checked.contains("wrongOption")) {
                        visibility = ""
                    }

                    // The icon image id is "img_" plus the label, and its width and height come
                    // from iconSize.
                    options += ("<div id =img_div_" + j
                            + " style = \"text-align: right; display:inline-block; vertical-align: middle; " + visibility + " width:10%; \">"
                            + "<img id=\"img_" + arrayOfValues[i][0] + "\" style=\"width:" + iconSize + "px !important; height: " + iconSize
                            + "px !important;\" src=\"file:///android_asset/" + style + "\" alt = \"img\"/></div>"
                            + "</li>")

                    j++
                    i++
                }
            }

            options += "</ul>"

            return options
        }

        /**
         * Defines checkclick for multi-answer questions. Clicking a row toggles only that row's
         * markedOption class and leaves the others alone. It then calls
         * Android.onAnsweredForTestOptions with the label cut from the id and true as the last
         * argument. questionId is placed inside single quotes in the script.
         */
        fun buildMarkScript(sectionNumber: Int, questionId: String): String {
            return ("<script type=\"text/javascript\">"
                    + "function checkclick(obj){ "
                    + "var questionId = '" + questionId + "';"
                    + "var sectionNumber = " + sectionNumber + ";"
                    + "var aElements = obj.parentNode.getElementsByTagName(\"li\"); var aElementsLength = aElements.length; var userAns; userAns = obj.id.substring(3,obj.id.length); "
                    + "if(obj.className == \"markedOption\"){ obj.className = \"\"}else{ obj.className = \"markedOption\";}"
                    + "Android.onAnsweredForTestOptions(sectionNumber,questionId,userAns, true);"
                    + "} </script>")
        }

        /**
         * Defines checkclick for single-answer questions. It first asks
         * Android.shouldMarkOptionForTestOptions. If allowed, clicking the marked row clears it
         * and sets userAns to "". Otherwise it clears every sibling row, marks the clicked one and
         * takes its label. The callback after the guarded block passes false as the last argument.
         */
        fun buildSelectScript(sectionNumber: Int, questionId: String): String {
            return ("<script type=\"text/javascript\">"
                    + "function checkclick(obj){ "
                    + "var questionId = '" + questionId + "';"
                    + "var sectionNumber = " + sectionNumber + ";"
                    + " if(Android.shouldMarkOptionForTestOptions(sectionNumber, questionId)){"
                    + "var aElements = obj.parentNode.getElementsByTagName(\"li\"); var aElementsLength = aElements.length; var userAns; if(obj.className == \"markedOption\"){ userAns = \"\"; obj.className = \"\"}else{ userAns = obj.id.substring(3,obj.id.length);"
                    + "for(var i=0; i<aElementsLength; i++){aElements[i].className = \"\";}"
                    + "obj.className = \"markedOption\";}"
                    + "}"
                    + "Android.onAnsweredForTestOptions(sectionNumber,questionId,userAns, false);"
                    + "} </script>")

        }


        /**
         * A null input returns false; otherwise the result is true when the content contains the
         * "math-tex" marker.
         */
        fun isMathTex(htmlContent: String?): Boolean {
            return htmlContent != null && htmlContent.contains("math-tex")
        }

        /**
         * Update the colors used for rendering to the ones defined as part of the current selected theme
         */
        fun applyThemeColors(context: Context) {
            // backgroundColor is the only theme value read back by this class, when the body tag
            // is built.
            backgroundColor = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_appSecondaryBackground)
            setSecondaryBackgroundColor(ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_appSecondaryBackground))
            setTextPrimaryColor(ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textPrimary))
            setTextSecondaryColor(ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textSecondary))
            setTextTertiaryColor(ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textTertiary))
            setDividerColor(ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_divider))
            if (AppPreferences.getTheme() == 1) {
                setHighlightColor("rgba(204, 219, 255, 0.45)")
            }
        }

        /**
         * Renders a full question. selectedOption preselects the answer in single mode, and
         * mamcqMarkedOptions marks rows in multi mode. isMulti picks both the click script and the
         * list builder, so the two must agree.
         */
        fun renderQuestion(questionText: String,
                           optionsList: List<Option>, selectedOption: String,
                           webView: WebView,
                           questionInterfaceClickListener: QuestionInterfaceClickListener,
                           sectionNumber: Int, questionId: String,
                           isMulti: Boolean,
                           mamcqMarkedOptions: List<String>) {

            // Non-breaking space entities become plain spaces before the math and image checks and
            // before output.
            val questionTextChecked = questionText.replace("&nbsp;", " ")

            applyThemeColors(webView.context)
            val htmlBuilder = QuestionHtmlBuilder(webView.context)
            htmlBuilder.loadColors(webView.context)
            // Returning true from the listener consumes the long press, so the view's default
            // long-press handling does not run.
            webView.setOnLongClickListener(LongClickIgnorer())

            // Parse options array
            var arrayOfValues: Array<Array<String>>? = Questions.stringToArray(buildOptionsArray(optionsList))

            // Parse options array again if the first attempt failed
            if (arrayOfValues == null) {
                arrayOfValues = Questions.stringToArray(buildOptionsArray(optionsList))
            }

            var theQuestion = selectedOption

            // A non-empty selected answer counts as answered; this only switches off the
            // tap-to-expand handler on the question area.
            val answered = !TextUtils.isEmpty(theQuestion)

            // Start building head
            var head = "<head>" + htmlBuilder.testStyles()

            // Check for math tex on options
            var isMathTex = false
            if (arrayOfValues != null) {

                // The flag becomes true if any option value holds the marker, and it stays true
                // for later rows.
                for (s in arrayOfValues) {
                    if (isMathTex(s[1]) || isMathTex) {
                        isMathTex = true
                    }
                }
            }

            // Check for math tex on question
            if (isMathTex(questionTextChecked) || isMathTex) {
                isMathTex = true
            }

            var url: String? = null

            // Check for math tex, if exist change url to load asset.
            if (isMathTex) {
                // A base URL is set only when math content is present; otherwise
                // loadDataWithBaseURL gets null.
                url = "http://android_asset/"
            }

            // Check for image in question
            var isImageInQuestion = false
            if (ImageUtils.instance.isImage(questionTextChecked) && !answered) {
                isImageInQuestion = true
            }

            // Both scripts define checkclick, and only one is added, so the onclick on every li
            // resolves to a single function.
            if (isMulti) {
                head += buildMarkScript(sectionNumber, questionId)
            } else {
                head += buildSelectScript(sectionNumber, questionId)
            }
            head += htmlBuilder.imageClickScript()
            head += "</head>"

            // Start body
            var body = "<body style=\"background:$backgroundColor\"><div class=\"question\">"

            if (isImageInQuestion) {
                // Tapping the question area calls imageClicked(-1), a value distinct from the
                // option indices, which start at 0.
                body = "<body style=\"min-height: 100%; background:$backgroundColor\"><div onclick=\"imageClicked(" + -1 + ")\"class=\"question\">"
            }

            if (isMathTex) {
                body += htmlBuilder.mathJaxScript()
            }
            body += questionTextChecked
            if (isMulti) {
                // The multi-answer note follows the question text inside the question div.
                body += htmlBuilder.multiCorrectNote()
            }
            body += "</div>"

            if (isMulti) {
                // Multi mode marks rows from mamcqMarkedOptions; single mode passes theQuestion as
                // the selected label.
                body += buildMarkedOptionsList(arrayOfValues, false, mamcqMarkedOptions)
            } else {
                body += buildOptionsList(arrayOfValues, false, theQuestion)
            }
            body += "</body>"

            // Wrap tables in a horizontally scrollable container
            body = Regex("<table").replace(body, "<div style=\"overflow-x: auto;\"><table onscroll=\"tableScrolled()\" ontouchstart=\"tableScrolled()\" ")
            body = Regex("</table>").replace(body, "</table></div>")

            // Add the table helper script when the body contains a table
            if (body.contains("<table")) {
                // The check runs after wrapping, and the tag text is still present, so it detects
                // any table from the question or the options.
                head += htmlBuilder.functionsScript()
            }

            // Append head
            val html = head + body
            // JavaScript must be enabled for checkclick and imageClicked. These settings and the
            // interface are set before loadDataWithBaseURL so the page can reach Android as it
            // loads.
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true

            // The name "Android" must match the object the generated scripts call.
            webView.addJavascriptInterface(questionInterfaceClickListener, "Android")
            webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null)
        }

        /**
         * Renders a lone value with the same shell as renderQuestion but without options or an
         * answer script. Here the question-area image handler depends only on whether the value
         * holds an image, with no answered check.
         */
        fun renderQuestionValue(questionValue: String, webView: WebView,
                                questionInterfaceClickListener: QuestionInterfaceClickListener,
                                sectionNumber: Int,
                                questionId: String) {

            applyThemeColors(webView.context)
            val htmlBuilder = QuestionHtmlBuilder(webView.context)
            htmlBuilder.loadColors(webView.context)
            // Long presses are consumed here the same way as in renderQuestion.
            webView.setOnLongClickListener(LongClickIgnorer2())

            // Start building head
            var head = "<head>" + htmlBuilder.testStyles()

            // With no options, only the value itself decides whether the math script and the base
            // URL are added.
            val isMathTex = isMathTex(questionValue)

            var url: String? = null

            // Check for math tex, if exist change url to load asset.
            if (isMathTex) {
                url = "http://android_asset/"
            }

            // Check for image in question
            val isImageInQuestion = ImageUtils.instance.isImage(questionValue)

            head += htmlBuilder.imageClickScript()
            head += "</head>"

            // Start body
            var body = "<body style=\"background:$backgroundColor\"><div class=\"question\">"

            if (isImageInQuestion) {
                body = "<body style=\"min-height: 100%; background:$backgroundColor\"><div onclick=\"imageClicked(" + -1 + ")\"class=\"question\">"
            }

            if (isMathTex) {
                body += htmlBuilder.mathJaxScript()
            }
            body += questionValue
            body += "</div>"
            body += "</body>"

            // Wrap tables in a horizontally scrollable container
            body = Regex("<table").replace(body, "<div  style=\"overflow-x: auto;\"><table onscroll=\"tableScrolled()\" ontouchstart=\"tableScrolled()\" ")
            body = Regex("</table>").replace(body, "</table></div>")

            // Add the table helper script when the body contains a table
            if (body.contains("<table")) {
                head += htmlBuilder.functionsScript()
            }

            // Append head
            val html = head + body
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true

            webView.addJavascriptInterface(questionInterfaceClickListener, "Android")
            webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null)
        }

        /**
         * Consumes every long press by returning true.
         */
        private class LongClickIgnorer : View.OnLongClickListener {

            override fun onLongClick(v: View): Boolean {
                return true
            }
        }

        /**
         * Same behaviour as LongClickIgnorer; it returns true for every long press.
         */
        private class LongClickIgnorer2 : View.OnLongClickListener {

            override fun onLongClick(v: View): Boolean {
                return true
            }
        }
    }
}
