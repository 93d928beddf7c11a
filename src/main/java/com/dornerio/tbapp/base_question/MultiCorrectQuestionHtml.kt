/*
 * Builds a complete HTML page, as one string, for a question that may have several correct
 * answers, to be loaded into an Android WebView. buildHtml joins a head (CSS, a jQuery grading
 * script, an optional timer script and an image-click hook) with a body (question text, option
 * list, solution block and a submit panel). initTheme must run first for the theme's background
 * and divider colors to appear; otherwise the built-in defaults are used. Once loaded, the page
 * script grades either the stored selection or options tapped in reattempt mode, by 1-based option
 * position. It reports taps and picks through the JavaScript object named Android.
 */
package com.dornerio.tbapp.base_question

import android.content.Context
import android.webkit.WebView
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.misc.TestQuizPracticeUtils
import com.dornerio.tbapp.resource_module.R
import app.image.ThemeUtils

class MultiCorrectQuestionHtml {
    /**
     * Page background written into the body's inline style. It keeps this default until
     * loadThemeColors replaces it with the theme's primary background.
     */
    private var primaryBackgroundColor = "#EDF1F4"
    /**
     * Default value that loadThemeColors replaces with the theme's tertiary text color.
     */
    private var textTertiaryColor = "#89959B"
    /**
     * Border color that cssStyles splices into several CSS rules (question, options, solution
     * blocks). loadThemeColors replaces this default with the theme's divider color.
     */
    private var dividerColor = "#D6DDE3"

    /**
     * Reads theme attributes as RGB hex strings through ThemeUtils and stores them in the three
     * color fields. The fields only affect HTML built after this runs, because buildBody and
     * cssStyles copy their current values into the string.
     */
    private fun loadThemeColors(context: Context) {
        primaryBackgroundColor =
            ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_appPrimaryBackground)
                .also { _ ->
                    ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_appSecondaryBackground)
                    ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textPrimary)
                    ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textSecondary)
                    // Assigned inside the also block, which runs after the primary background
                    // lookup returns and before that value is stored in its field.
                    textTertiaryColor =
                        ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textTertiary)
                        dividerColor =
            ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_divider)
                }
    }

    /**
     * Loads theme colors from the WebView's own context. Call it before buildHtml, and again after
     * a theme change, because pages built earlier keep the colors they were built with.
     */
    fun initTheme(webView: WebView) {
        loadThemeColors(webView.context)
    }

    /**
     * Entry point that returns one self-contained HTML document. questionPages is only tested for
     * its type. selectedLang picks the comprehension text through getComprehension. options are
     * [label, html] pairs whose labels should be the 1-based positions "1", "2", and so on,
     * because the page script finds icons and missed-answer tags by those ids.
     */
    fun buildHtml(
        question: Questions.Question,
        options: Array<Array<String>>?,
        solution: String,
        showResults: Boolean,
        questionDes: String,
        showMathJax: Boolean,
        questionIndex: Int,
        isReadOnly: Boolean,
        showComprehension: Boolean,
        questionPages: SolutionJsBridge,
        selectedLang: String
    ): String {
        // Reattempt mode starts on only when results are not being shown and the bridge is an
        // ExtendedSolutionJsBridge. For example, showResults = true gives false whatever the
        // bridge is. The flag becomes the script's reattempt variable, which the document-ready
        // handler reads.
        val isExtendedSolution =
            !showResults && questionPages is SolutionJsBridge.ExtendedSolutionJsBridge
        // The head comes first, so jQuery loads before the script that calls $(document).ready.
        // imageClicked is also defined before any body onclick can fire.
        return ("<html>"
                + buildHead(question, showResults, isExtendedSolution, questionIndex)
                + buildBody(
            question,
            options,
            solution,
            questionDes,
            showMathJax,
            showResults,
            questionIndex,
            isReadOnly,
            showComprehension,
            isExtendedSolution,
            selectedLang
        )
                + "</html>")
    }

    /**
     * Assembles the head in a fixed order: styles, the question and grading script, the timer
     * script outside result mode, then the image-click function.
     */
    private fun buildHead(
        question: Questions.Question,
        showResults: Boolean,
        isExtendedSolution: Boolean,
        questionIndex: Int
    ): String {
        val head = StringBuilder()
        head.append("<head>")
        // cssStyles reads dividerColor at this moment, so the theme must already be loaded.
        head.append(cssStyles())
        head.append(
            buildQuestionScript(
                isExtendedSolution,
                question,
                questionIndex
            )
        )
        // In result mode the page gets no timer functions at all. Otherwise the counter resumes
        // from the stored response time.
        if (!showResults) {
            // A question without a response starts the counter at 0 seconds; otherwise it
            // continues from response.time. For example, 90 shows 01:31 at the first tick, because
            // each tick adds one second before drawing.
            val timeTaken =
                if (question.response == null) 0 else question.response.time
            head.append(buildTimerScript(timeTaken))
        }
        // Defines imageClicked. The question wrapper calls it with index -1 and each option's
        // expand icon with a 0-based index.
        head.append(imageClickScript())
        head.append("</head>")
        return head.toString()
    }

    /**
     * Body order matters to the script. The .option li items must exist for the positional
     * lookups, #solution for slideDown and slideUp, and #reattempt-info and #submit-button for the
     * reattempt toggles.
     */
    private fun buildBody(
        question: Questions.Question,
        options: Array<Array<String>>?,
        solution: String,
        questionDes: String,
        showMathJax: Boolean,
        showResults: Boolean,
        questionIndex: Int,
        isReadOnly: Boolean,
        showComprehension: Boolean,
        isExtendedSolution: Boolean,
        selectedLang: String
    ): String {
        // The body background comes from primaryBackgroundColor at build time. The question,
        // option and solution blocks set their own white backgrounds in CSS, so the theme color
        // shows only around and between them.
        return ("<body style=\"min-height: 100%; background:" + primaryBackgroundColor + "\">"
                + buildQuestionContent(
            question,
            questionDes,
            showMathJax,
            showResults,
            questionIndex,
            isReadOnly,
            showComprehension,
            selectedLang
        )
                + buildOptionList(question, options, showResults)
                + buildSolutionSection(showResults, question, solution)
                + reattemptPanel()
                + "</body>")
    }

    /**
     * Wraps the question header in the white .question block, putting the MathJax config and
     * loader first when requested.
     */
    private fun buildQuestionContent(
        question: Questions.Question,
        questionDes: String,
        showMathJax: Boolean,
        showResults: Boolean,
        questionIndex: Int,
        isReadOnly: Boolean,
        showComprehension: Boolean,
        selectedLang: String
    ): String {
        val content = StringBuilder()
        content.append("<div class=\"question\">")
        // MathJax is loaded only when showMathJax is true; otherwise TeX in the description is
        // left unrendered.
        if (showMathJax) {
            content.append(mathJaxScript())
        }
        when {
            // With no response at all, the header gets page number 0.
            question.response == null -> {
                content.append(
                    buildQuestionHeader(
                        question,
                        questionDes,
                        showResults,
                        0,
                        question.questionState,
                        question.timeSpent,
                        question.isBookmarked,
                        isReadOnly,
                        showComprehension,
                        selectedLang
                    )
                )
            }
            // A response whose mo is empty while mmo is non-empty also gets page number 0.
            question.response.mo.isNullOrEmpty() &&
                    !question.response.mmo.isNullOrEmpty() -> {
                content.append(
                    buildQuestionHeader(
                        question,
                        questionDes,
                        showResults,
                        0,
                        question.questionState,
                        question.timeSpent,
                        question.isBookmarked,
                        isReadOnly,
                        showComprehension,
                        selectedLang
                    )
                )
            }
            else -> {
                // Otherwise the page number falls back to the 1-based position when the stored one
                // is below 1. For example, pageNumber 0 with questionIndex 4 passes 5, while a
                // stored pageNumber 7 passes 7.
                content.append(
                    buildQuestionHeader(
                        question,
                        questionDes,
                        showResults,
                        if (question.pageNumber < 1) questionIndex + 1 else question.pageNumber,
                        question.questionState,
                        question.timeSpent,
                        question.isBookmarked,
                        isReadOnly,
                        showComprehension,
                        selectedLang
                    )
                )
            }
        }
        content.append("</div>")
        return content.toString()
    }

    /**
     * Produces the question text block: the optional comprehension, the description and the
     * multi-answer note. The first two are wrapped in a tap target when they hold a PNG image.
     */
    private fun buildQuestionHeader(
        question: Questions.Question,
        questionDes: String,
        showResults: Boolean,
        pageNumber: Int,
        questionState: Questions.QuestionState,
        timeSpent: Int,
        isBookmarked: Boolean,
        isReadOnly: Boolean,
        showComprehension: Boolean,
        selectedLang: String
    ): String {
        TimeFormatter.recordTimeSpent(timeSpent, showResults)
        return StringBuilder()
            .apply {
                // Kotlin's && binds tighter than ||, so this reads: (description has src= and .png
                // or .PNG) || (comprehension shown and its corrected HTML has src= and .png or
                // .PNG). Only PNG names count. A description holding only <img src="a.jpg">, with
                // no comprehension, gives false.
                val isImageClick =
                    questionDes.contains("src=") && (questionDes.contains(".png") || questionDes.contains(
                        ".PNG"
                    )) ||
                            if (showComprehension && Questions.correctImagesSrc(question.getComprehension(selectedLang))
                                    .contains("src=") && (Questions.correctImagesSrc(
                                    question.getComprehension(selectedLang)
                                ).contains(".png") ||
                                        Questions.correctImagesSrc(
                                            question.getComprehension(selectedLang)
                                        ).contains(".PNG"))
                            ) {
                                true
                            } else {
                                false
                            }

                // The wrapper's onclick passes -1, which never collides with the option indexes
                // sent by expand icons; those start at 0.
                if (isImageClick) {
                    append("<div onclick=\"imageClicked(-1)\">")
                }
                // When shown, the comprehension comes before the description and passes through
                // Questions.correctImagesSrc.
                if (showComprehension) {
                    append(
                        Questions.correctImagesSrc(question.getComprehension(selectedLang))
                    )
                }

                // questionDes is inserted as raw HTML without correctImagesSrc, unlike the
                // comprehension and the options.
                append(questionDes)

                if (isImageClick) {
                    append("</div>")
                }

                // The note is added for every question built here. It sits outside the image
                // wrapper, so tapping it never calls imageClicked.
                append(buildMultiInfoNote())
            }
            .toString()
    }

    /**
     * The .multi-info rule in cssStyles makes this light gray and 14px, using !important to beat
     * the generic p rule's color.
     */
    private fun buildMultiInfoNote(): String = "<p class=\"multi-info\"><i>*This question may have multiple correct answers</i></p>"

    /**
     * Emits one <li> per option inside ul.option, in array order. The script later addresses these
     * items by 1-based position through $(".option li").eq(index - 1).
     */
    private fun buildOptionList(
        question: Questions.Question,
        options: Array<Array<String>>?,
        showResults: Boolean
    ): String {
        val optionList = StringBuilder()
        optionList.append("<ul class=\"option\">\n")
        // Null or empty options give an empty <ul>, so the grading script finds no items to mark.
        if (options != null && options.isNotEmpty()) {
            // count is the option's 1-based position. It names the img_div_ element and, minus
            // one, gives the index the expand icon sends.
            var count = 1
            for (i in options) {
                var src = ""

                // Icons are pre-filled only in result mode with a non-empty mmo: an option whose
                // label is in mmo gets the correct icon, and any other gets the incorrect one. The
                // containers start hidden. When labels match positions, showSolution or
                // hideSolution clears every img_ source once the document is ready, so these
                // values are replaced.
                if (showResults && question.response != null && question.response.mmo != null && question.response.mmo.isNotEmpty()) {
                    // listOf(*mmo) spreads the array so that contains compares label strings. For
                    // example, mmo ["2","4"] gives label "2" the correct icon and label "1" the
                    // incorrect one.
                    src =
                        if (listOf(*question.response.mmo).contains(i[0]))
                            "file:///android_asset/ic_testtaking_correct_48.png"
                        else
                            "file:///android_asset/ic_testtaking_incorrect_48.png"
                }

                optionList.append(buildOptionItem(i, count, src))
                count += 1
            }
        }
        optionList.append("</ul>")
        return optionList.toString()
    }

    /**
     * Renders one option row: the italic label, the option HTML with corrected image sources, an
     * optional expand icon, a hidden status icon and a missed-answer tag. option must hold at
     * least two entries, the label at 0 and the HTML at 1.
     */
    private fun buildOptionItem(
        option: Array<String>,
        count: Int,
        src: String
    ): String {
        // The label gets 10% width and the content 80%, laid out inline-block. The li's own
        // position: relative anchors the absolutely positioned missed-answer tag.
        var itemHtml =
            "        <li style=\"display:inline-block; width:100%; position: relative;\">\n" +
                "            <div style=\"text-align: left; display:inline-block;  word-break: break-word; vertical-align: middle; width:10%; color:#7F8696\">\n" +
                "                <i>" + option[0] + ".&nbsp </i></div>\n" +
                "            <div style=\"display:inline-block; vertical-align: middle; width:80%; \">" + Questions.correctImagesSrc(
                option[1]
            )
        // The PNG check runs on the raw option HTML, not the corrected one, matching the check
        // used for the question description.
        if (option[1].contains("src=") &&
            (option[1].contains(".png") || option[1].contains(".PNG"))
        ) {
            // count - 1 makes the index 0-based, so the third option sends imageClicked(2). The
            // handler stops the click from bubbling, so in reattempt mode tapping the icon does
            // not also toggle the option.
            itemHtml += "<img onclick=\"imageClicked(" + (count - 1) + ")\"" +
                "src=\"file:///android_asset/ic_expand.png\" alt = \"img\" width=30px; height=30px;/>"
        }
        // The status container's id uses the position (img_div_<count>), while the img and the
        // missed-answer span use the label (img_<label>, missed_answer_<label>). The script builds
        // all three ids from the same position number, so they line up only when each label equals
        // its 1-based position.
        itemHtml += "" +
            "            </div>\n" +
            "            <div class=\"icon-img\" id=img_div_" + count + "\n" +
            "                 style=\"text-align: right; display:inline-block; vertical-align: middle;  visibility: hidden; \">\n" +
            "                <img id=\"img_" + option[0] + "\" style=\"width:20px !important; height: 20px !important;\"\n" +
            "                     src=\"" + src + "\" " + "alt=\"img\"/></div>\n" +
            "                <span id=\"missed_answer_" + option[0] + "\" class=\"missed-answer-text\">You missed this answer</span>" +
            "        </li>\n"
        return itemHtml
    }

    /**
     * The solution block is emitted in every mode. The document-ready handler shows it when
     * reattempt is off and hides it when reattempt is on.
     */
    private fun buildSolutionSection(
        showResults: Boolean,
        question: Questions.Question,
        solution: String
    ): String {
        val solutionHtml = StringBuilder()
        solutionHtml.append(buildSolutionContent(question, solution))
        return solutionHtml.toString()
    }

    /**
     * solution is inserted as raw HTML, so its markup and image tags render as they are inside the
     * block.
     */
    private fun buildSolutionContent(
        question: Questions.Question,
        solution: String
    ): String {
        // The solution lists the correct answers from en.mco (hn.mco without an English body),
        // comma separated, above the solution HTML. The script shows or hides this block by the
        // id "solution".
        return "<div id=\"solution\" ;display: none;>\n" +
                "        <div>\n" + "            <p style=\"padding-left:8px; padding-top:8px; color:#7F8696; font-size:14px\"><i>Solution: " +
                (TestQuizPracticeUtils.getMultiCorrectAnswersCommaSeparated((question.en ?: question.hn).mco) + "</p>\n") +
                "            <div style=\"padding-left:12px; padding-right:12px; padding-bottom:6px; padding-top:6px; \">\n" + solution +
                "            </div>\n" +
                "        </div>\n" +
                "    </div>"
    }

    /**
     * window.event.cancelBubble stops the tap from reaching enclosing elements such as the option
     * <li>, whose click handler would otherwise toggle the selection. The index then goes to the
     * host through Android.onImageClicked.
     */
    private fun imageClickScript(): String =
        "<script type =\"text/javascript\">function imageClicked(index){var e = window.event;e.cancelBubble = true;" +
            "Android.onImageClicked(index);}</script>"

    /**
     * Builds two scripts. The first is small and forwards bookmark, report and time-dialog taps to
     * the Android object. The second uses jQuery to grade the options and run reattempt mode, with
     * the correct and stored answers written in as JavaScript array literals.
     */
    private fun buildQuestionScript(
        isExtendedSolution: Boolean,
        question: Questions.Question,
        questionIndex: Int
    ):
        String {
        // Each entry of en.mco (hn.mco without an English body) is appended as it stands, so it
        // becomes a JavaScript literal. For example, mco ["1","3"] gives "[1,3]", an array of
        // numbers. The script's strict indexOf checks then match only the numeric 1-based positions
        // pushed by onReattemptClick.
        val correctAnsIndexes = StringBuilder()
        // Null or empty mco yields "[]". Then no option is ever graded correct, and
        // getMissedIndexes has nothing to report.
        correctAnsIndexes.append("[")
        val mco = (question.en ?: question.hn).mco
        if (mco != null && mco.isNotEmpty()) {
            for (i in 0 until mco.size) {
                correctAnsIndexes.append(mco[i])
                if (i != (mco.size - 1)) {
                    correctAnsIndexes.append(",")
                }
            }
        }

        correctAnsIndexes.append("]")
        // Builds the literal for orignalAnswers, the selection that showSolution grades when
        // reattempt is off. mmo ["2","4"] becomes [2,4], the same form as correctAnsIndexes, so
        // the strict indexOf comparisons can match.
        val originalAnsIndexes = StringBuilder()
        originalAnsIndexes.append("[")
        // No response, or a null mmo, counts as no selection. An empty orignalAnswers makes
        // getMissedIndexes return a copy of all the correct indexes, so every correct option is
        // drawn as missed.
        val userSelectedAnsIndexes =
            if (question.response != null && question.response.mmo != null) {
                question.response.mmo
            } else {
                arrayOf<String>()
            }

        if (userSelectedAnsIndexes.isNotEmpty()) {
            for (i in 0 until userSelectedAnsIndexes.size) {
                originalAnsIndexes.append(userSelectedAnsIndexes[i])
                if (i != (userSelectedAnsIndexes.size - 1)) {
                    originalAnsIndexes.append(",")
                }
            }
        }

        // Grading example: correctAnsIndexes [1,3] with a selection [1,2] gives correct [1] (tick
        // icon, correctOption), incorrect [2] (cross icon, wrongOption) and missed [3]
        // (exclamation icon, missedOption, and its "You missed this answer" tag shown).
        originalAnsIndexes.append("]")
        // In the script, turnReattemptOn clears userAnsIndexes, hides the solution, binds option
        // clicks and shows Submit. Each tap toggles markedOption and adds or removes its 1-based
        // position in userAnsIndexes. Submit runs showSolution, which grades those picks, unbinds
        // the clicks and sends them to Android.setUserMarkedOptions. turnReattemptOff instead
        // grades orignalAnswers. $questionIndex in this Kotlin string is a string template, so the
        // number is written into the JavaScript rather than looked up by jQuery. jQuery is fetched
        // from the Google CDN, so the second script needs network access.
        return (
            "<script type=\"text/javascript\">\n" +
                "        function setBookmark(image_var, isAttempted) {\n" +
                "            if (isAttempted) {\n" +
                "                if (image_var.src.indexOf(\"ic_test_question_bookmark.png\") > -1) {\n" +
                "                    Android.setBookmark(0, true);\n" +
                "                    image_var.src = image_var.src.replace(\"ic_test_question_bookmark.png\", \"ic_test_question_bookmarked.png\");\n" +
                "                } else {\n" +
                "                    Android.setBookmark(0, false);\n" +
                "                    image_var.src = image_var.src.replace(\"ic_test_question_bookmarked.png\", \"ic_test_question_bookmark.png\");\n" +
                "                }\n" +
                "            } else {\n" +
                "                if (image_var.src.indexOf(\"ic_test_question_mark_for_review.png\") > -1) {\n" +
                "                    Android.setBookmark(0, true);\n" +
                "                    image_var.src = image_var.src.replace(\"ic_test_question_mark_for_review.png\", \"ic_test_question_marked_for_review.png\");\n" +
                "                } else {\n" +
                "                    Android.setBookmark(0, false);\n" +
                "                    image_var.src = image_var.src.replace(\"ic_test_question_marked_for_review.png\", \"ic_test_question_mark_for_review.png\");\n" +
                "                }\n" +
                "            }\n" +
                "        }\n" +
                "\n" +
                "        function reportQuestion() {\n" +
                "            Android.reportQuestion(0);\n" +
                "        }\n" +
                "\n" +
                "        function showDetailedTimeIndicatorDialog() {\n" +
                "            Android.showDetailedTimeIndicatorDialog();\n" +
                "        }\n" +
                "    </script>" +
                "" +
                "<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/3.3.1/jquery.min.js\"></script>" +
                "<script>" +
                "       var reattempt = " + isExtendedSolution + ";\n" +
                "        var correctAnsIndexes = " + correctAnsIndexes + ";\n" +
                "        var orignalAnswers = " + originalAnsIndexes + ";\n" +
                "        var userAnsIndexes = [];\n" +
                "        var reattemptOn;\n" +
                "\n" +
                "        function getUserCorrectOptions(indexes) {\n" +
                "            var correct = [];\n" +
                "            if (indexes && indexes.length) {\n" +
                "                for (var i = 0; i < indexes.length; i++) {\n" +
                "                    if (correctAnsIndexes.indexOf(indexes[i]) !== -1) {\n" +
                "                        correct.push(indexes[i]);\n" +
                "                    }\n" +
                "                }\n" +
                "            }\n" +
                "            return correct;\n" +
                "        }\n" +
                "\n" +
                "        function getIncorrectIndexes(indexes) {\n" +
                "            var incorrect = [];\n" +
                "            if (indexes && indexes.length) {\n" +
                "                for (var i = 0; i < indexes.length; i++) {\n" +
                "                    if (correctAnsIndexes.indexOf(indexes[i]) === -1) {\n" +
                "                        incorrect.push(indexes[i]);\n" +
                "                    }\n" +
                "                }\n" +
                "            }\n" +
                "            return incorrect;\n" +
                "        }\n" +
                "\n" +
                "        function getMissedIndexes(indexes) {\n" +
                "            var missed = [];\n" +
                "            if (indexes && indexes.length) {\n" +
                "                for (var i = 0; i < correctAnsIndexes.length; i++) {\n" +
                "                    if (indexes.indexOf(correctAnsIndexes[i]) === -1) {\n" +
                "                        missed.push(correctAnsIndexes[i]);\n" +
                "                    }\n" +
                "                }\n" +
                "                return missed;\n" +
                "            }\n" +
                "            return JSON.parse(JSON.stringify(correctAnsIndexes));\n" +
                "        }\n" +
                "\n" +
                "        function addOrRemoveOption(arr, ans) {\n" +
                "            var index = arr.indexOf(ans);\n" +
                "            if (index !== -1) {\n" +
                "                arr.splice(index, 1);\n" +
                "            }\n" +
                "            else {\n" +
                "                arr.push(ans);\n" +
                "            }\n" +
                "        }\n" +
                "\n" +
                "        function hideOrShowAllIndexesCorrectImages(toHide, indexes, imageSrc) {\n" +
                "            if (toHide) {\n" +
                "                for (var i = 1; i <= $(\".option li\").length; i++) {\n" +
                "                    $(\"#img_div_\" + i).css('visibility', 'hidden');\n" +
                "                    $(\"#img_\" + i).attr(\"src\", '');\n" +
                "                }\n" +
                "            }\n" +
                "            else {\n" +
                "                for (var i = 0; i < indexes.length; i++) {\n" +
                "                    $(\"#img_div_\" + indexes[i]).css('visibility', 'visible');\n" +
                "                    $(\"#img_\" + indexes[i]).attr(\"src\", imageSrc);\n" +
                "                }\n" +
                "            }\n" +
                "        }\n" +
                "\n" +
                "        function addOrRemoveOptionClass(index, className) {\n" +
                "            $(\".option li\").eq(index - 1).addClass(className);\n" +
                "        }\n" +
                "\n" +
                "        function removeAllOptionsClasses() {\n" +
                "            $(\".option li\").removeClass();\n" +
                "            $(\".missed-answer-text\").css('display', 'none');" +
                "        }\n" +
                "\n" +
                "        function changeOptionsClass(indexes, className) {\n" +
                "            for (var i = 0; i < indexes.length; i++) {\n" +
                "                addOrRemoveOptionClass(indexes[i], className);\n" +
                "                if (className === 'missedOption') {\n" +
                "                    $(\"#missed_answer_\" + indexes[i]).css('display', 'block');\n" +
                "                }" +
                "            }\n" +
                "        }\n" +
                "\n" +
                "        function submitReAttemptAnswers() {\n" +
                "            showSolution();\n" +
                "            $('#submit-button').css('display', 'none');\n" +
                "        }\n" +
                "\n" +
                "        function onReattemptClick() {\n" +
                "            var elem = $(this);\n" +
                "            var ansIndex = elem.index() + 1;\n" +
                "            if (userAnsIndexes.indexOf(ansIndex) === -1) {\n" +
                "                $(\".option li\").eq(ansIndex - 1).addClass('markedOption');\n" +
                "            }\n" +
                "            else {\n" +
                "                $(\".option li\").eq(ansIndex - 1).removeClass('markedOption');\n" +
                "            }\n" +
                "            addOrRemoveOption(userAnsIndexes, ansIndex);\n" +
                "        }\n" +
                "\n" +
                "        function turnReattemptOn() {\n" +
                "            $(\"#view-solution\").text('View Solution');\n" +
                "            reattemptOn = true;\n" +
                "            userAnsIndexes = [];\n" +
                "            $(\"#re-attempt-switch\").prop('checked', true)\n" +
                "            $(\"#reattempt-info\").show();\n" +
                "            hideSolution()\n" +
                "            $('#submit-button').css('display', 'block');\n" +
                "        }\n" +
                "\n" +
                "        function turnReattemptOff() {\n" +
                "            userAnsIndexes = [];\n" +
                "            $(\"#view-solution\").text('Hide Solution');\n" +
                "            reattemptOn = false;\n" +
                "            $(\"#re-attempt-switch\").prop('checked', false)\n" +
                "            $(\"#reattempt-info\").hide();\n" +
                "            showSolution()\n" +
                "        }\n" +
                "\n" +
                "        function showSolution() {\n" +
                "            $(\"#solution\").slideDown();\n" +
                "            $(\".option li\").attr('id', '');\n" +
                "            hideOrShowAllIndexesCorrectImages(true);\n" +
                "            removeAllOptionsClasses();\n" +
                "            var isReattemptStuff = reattemptOn;\n" +
                "            var whichIndexToUse;\n" +
                "            if (isReattemptStuff) {\n" +
                "                whichIndexToUse = userAnsIndexes;\n" +
                "            }\n" +
                "            else {\n" +
                "                whichIndexToUse = orignalAnswers;\n" +
                "            }\n" +
                "            var correct = getUserCorrectOptions(whichIndexToUse);\n" +
                "            var incorrect = getIncorrectIndexes(whichIndexToUse);\n" +
                "            var missed = getMissedIndexes(whichIndexToUse);\n" +
                "            hideOrShowAllIndexesCorrectImages(false, correct, !isReattemptStuff ? '" +
                "file:///android_asset/ic_testtaking_correct_48.png" + "' : '" + "file:///android_asset/ic_testtaking_correct_48.png" + "');\n" +
                "            changeOptionsClass(correct, 'correctOption');\n" +
                "            hideOrShowAllIndexesCorrectImages(false, incorrect, !isReattemptStuff ? '" + "file:///android_asset/ic_testtaking_incorrect_48.png" + "' : '" + "file:///android_asset/ic_testtaking_incorrect_48.png" + "');\n" +
                "            changeOptionsClass(incorrect, 'wrongOption');\n" +
                "            hideOrShowAllIndexesCorrectImages(false, missed, '" + "file:///android_asset/ic_exclamation.svg" + "');\n" +
                "            changeOptionsClass(missed, 'missedOption');\n" +
                "            $(\".option li\").off('click', onReattemptClick);\n" +
                "            if(reattemptOn) {" +
                "               Android.setUserMarkedOptions($questionIndex, userAnsIndexes.join(','));\n" +
                "            }" +
                "        }\n" +
                "\n" +
                "        function hideSolution() {\n" +
                "            $(\"#solution\").slideUp();\n" +
                "            $(\".option li\").attr('id', '');\n" +
                "            hideOrShowAllIndexesCorrectImages(true);\n" +
                "            removeAllOptionsClasses();\n" +
                "            $(\".option li\").on('click', onReattemptClick);\n" +
                "        }\n" +
                "\n" +
                "        function turnReattemptOnAndroid() {\n" +
                "            Android.turnReattemptOn();\n" +
                "        }\n" +
                "\n" +
                "        function turnReattemptOffAndroid() {\n" +
                "            Android.turnReattemptOff();\n" +
                "        }\n" +
                "\n" +
                "        $(document).ready(function () {\n" +
                "            if (reattempt) {\n" +
                "                reattemptOn = true;\n " +
                "                $(\"#solution\").hide();\n" +
                "                // $(\"#reattempt-info\").show();\n" +
                "                turnReattemptOn();\n" +
                "            } else {\n" +
                "                reattemptOn = false;\n" +
                "                // $(\"#view-solution\").text('Hide Solution');\n" +
                "                 $(\"#solution\").show();\n" +
                "                // $(\"#reattempt-info\").hide();\n" +
                "                turnReattemptOff();\n" +
                "            }\n" +
                "            $(\"#view-solution\").click(function () {\n" +
                "                if ($(this).text() == 'View Solution') {\n" +
                "                    $(\"#view-solution\").text('Hide Solution');\n" +
                "                    showSolution();\n" +
                "                } else {\n" +
                "                    $(\"#view-solution\").text('View Solution');\n" +
                "                    $(\"#solution\").slideUp()\n" +
                "                    if (reattemptOn) {\n" +
                "                        hideSolution()\n" +
                "                    }\n" +
                "                }\n" +
                "            });\n" +
                "            $(\"#re-attempt-switch\").change(function () {\n" +
                "                if (this.checked) {\n" +
                "                    $(\"#view-solution\").text('View Solution');\n" +
                "                    turnReattemptOn();\n" +
                "                    // turnReattemptOnAndroid();\n" +
                "                } else {\n" +
                "                    $(\"#view-solution\").text('Hide Solution');\n" +
                "                    turnReattemptOff();\n" +
                "                    // turnReattemptOffAndroid();\n" +
                "                }\n" +
                "            });\n" +
                "        });\n" +
                "    </script>"
            )
    }

    /**
     * Defines the timer functions without starting them. startTimer(sec) resets the count, clears
     * any previous interval and ticks once a second. Each tick adds one second and then writes
     * mm:ss in bold into the my_timer element.
     */
    private fun buildTimerScript(timeTakenInSeconds: Int): String {
        // Worked example: 125 seconds ticks to 126, parseInt(126/60) = 2 and 126 % 60 = 6, both
        // padded to two digits, showing 02:06. Minutes are not capped at 59, so 3600 seconds show
        // 60:01 after a tick.
        return "<script type=\"text/javascript\">var totalSeconds = " + timeTakenInSeconds + ";" +
            "var interval;function setTime(){var minutesLabel = document.getElementById(\"my_timer\");++totalSeconds;" +
            "minutesLabel.innerHTML =\"<b>\"+ pad(parseInt(totalSeconds/60))+\":\"+pad(totalSeconds%60)+\"</b>\";" +
            "}function pad(val){var valString = val + \"\";if(valString.length < 2){return \"0\" + valString;" +
            "}else return valString;}function startTimer(sec){totalSeconds = sec;clearInterval(interval);" +
            "interval = setInterval(setTime, 1000);setTime();}</script>"
    }

    /**
     * The config block comes before the loader because MathJax 2 reads text/x-mathjax-config
     * blocks when MathJax.js starts. The loader comes from the app's assets. TeX input renders as
     * SVG with automatic line breaks.
     */
    private fun mathJaxScript(): String {
        return "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu:false, " +
            "jax:['input/TeX','output/SVG'], extensions:['tex2jax.js'], " +
            "TeX:{ extensions:['AMSmath.js','AMSsymbols.js', 'noErrors.js','noUndefined.js'] }, " +
            "'HTML-CSS': { linebreaks: { automatic: true } },SVG: { linebreaks: { automatic: true } }}); " +
            "</script><script type='text/javascript' src='file:///android_asset/mathjax/MathJax.js'></script>"
    }

    /**
     * Stylesheet for the page. dividerColor is spliced into the border rules, so they show the
     * theme color only when initTheme has run first. The grading classes correctOption,
     * wrongOption, missedOption and markedOption use !important, so they override the white
     * background and transparent border of .option li, which return once removeAllOptionsClasses
     * strips them.
     */
    private fun cssStyles(): String {
        // language=CSS
        return "<style type=\"text/css\">\n" +
            "        body {\n" +
            "            color: #1E2022;\n" +
            "            margin: 0px;\n" +
            "        }\n\n" +
            "" +
            "            .question {\n" +
            "                padding: 16px;\n" +
            "                font-size: 16px;\n" +
            "                border-bottom: 1px solid " + dividerColor + ";\n" +
            "                background: #FFFFFF;\n" +
            "            }\n\n" +
            "" +
            "            .option {\n" +
            "                padding: 0;\n" +
            "                margin-left: 8px;\n" +
            "                margin-right: 8px;\n" +
            "            }\n\n" +
            "" +
            "            .option li {\n" +
            "            box-sizing: border-box;\n" +
            "            font-size: 16px;\n" +
            "            width: calc(100% - 38px);\n" +
            "            display: table;\n" +
            "            border: 1px solid transparent;\n" +
            "            border-bottom-color: " + dividerColor + ";\n" +
            "            list-style: none;\n" +
            "            padding: 18px;\n" +
            "            margin-top: 5px;\n" +
            "            margin-bottom: 5px;\n" +
            "            border-radius: 2px;\n" +
            "            background: #FFFFFF;\n" +
            "        }\n\n" +
            "" +
            "            .view-solution-div {\n" +
            "            box-sizing: border-box;\n" +
            "            font-size: 16px;\n" +
            "            width: 100%;\n" +
            "            display: table;\n" +
            "            border: 1px solid transparent;\n" +
            "            border-bottom: 1px solid " + dividerColor + ";\n" +
            "            list-style: none;\n" +
            "            padding: 18px;\n" +
            "            border-radius: 2px;\n" +
            "            background: #FFFFFF;\n" +
            "        }\n\n" +
            "" +
            "            .solution {\n" +
            "                position: relative;\n" +
            "                padding: 16px;\n" +
            "                border-bottom: 1px solid " + dividerColor + ";\n" +
            "                border-radius: 3px;\n" +
            "                background: #FFFFFF;\n" +
            "                overflow: hidden;\n" +
            "            }\n\n" +
            "" +
            "            .solution_overlay {\n" +
            "                position: absolute;\n" +
            "                left: 0;\n" +
            "                right: 0;\n" +
            "                top: 0;\n" +
            "                bottom: 0;\n" +
            "                margin: auto;\n" +
            "                background: rgba(255, 255, 255, 0.7);\n" +
            "                text-align: center;\n" +
            "                font-weight: bold;\n" +
            "                color: #222;\n" +
            "            }\n\n" +
            "" +
            "            .solution_overlay p {\n" +
            "            position: absolute;\n" +
            "            padding: 16px;\n" +
            "            left: 0;\n" +
            "            right: 0;\n" +
            "            margin: 0;\n" +
            "            top: 50% !important;\n" +
            "            -webkit-transform: translate(0, -50%);\n" +
            "            transform: translate(0, -50%);\n" +
            "        }\n\n" +
            "" +
            "        #solution {\n" +
            "            border-bottom: 1px solid " + dividerColor + ";\n" +
            "            position: relative;\n" +
            "            padding: 8px;\n" +
            "            background: #FFFFFF;\n" +
            "            overflow: hidden;\n" +
            "            margin-top: 16px;\n" +
            "            margin-bottom: 20px;\n" +
            "        }\n\n" +
            "" +
            "            .blurred {\n" +
            "                text-shadow: 0 0 5px rgba(0, 0, 0, 0.5);\n" +
            "                color: transparent;\n" +
            "            }\n\n" +
            "" +
            "            .numerical {\n" +
            "                width: 100%;\n" +
            "                padding-top: 30px;\n" +
            "                padding-bottom: 30px;\n" +
            "                margin-bottom: 70px;\n" +
            "                margin-top: 50px;\n" +
            "                border-bottom: 1px solid " + dividerColor + ";\n" +
            "                border-radius: 1px;\n" +
            "                background: #FFFFFF;\n" +
            "                display: table;\n" +
            "                box-sizing: border-box;\n" +
            "            }\n\n" +
            "" +
            "        #ans_div {\n" +
            "            padding-left: 20px !important;\n" +
            "        }\n\n" +
            "" +
            "            .numerical input {\n" +
            "            background: #fff;\n" +
            "            border-bottom: 1px solid #A9A9A9;\n" +
            "            font-style: normal !important;\n" +
            "            outline: none !important;\n" +
            "        }\n\n" +
            "" +
            "            .numerical button {\n" +
            "            background: #fff;\n" +
            "            border: 0px !important;\n" +
            "        }\n\n" +
            "" +
            "            .numerical input:active,\n" +
            "        .numerical input:focus {\n" +
            "            border-bottom: 2px solid #1FBAD6 !important;\n" +
            "        }\n\n" +
            "" +
            "            .wrongNumerical {\n" +
            "                background: #ffe5e5 !important;\n" +
            "            }\n\n" +
            "" +
            "            .correctNumerical {\n" +
            "                background: #e5ffe5 !important;\n" +
            "            }\n\n" +
            "" +
            "            .correctOption {\n" +
            "                border-radius: 1px !important;\n" +
            "                background: rgba(139, 213, 139, 0.25) !important;\n" +
            "                border: 1px solid rgba(110, 194, 110, 0.85) !important;\n" +
            "            }\n\n" +
            "" +
            "            .correctNumerical {\n" +
            "                border-radius: 1px;\n" +
            "                background: rgba(139, 213, 139, 0.25);\n" +
            "                border: 1px solid rgba(110, 194, 110, 0.85);\n" +
            "            }\n\n" +
            "" +
            "            .markedOption {\n" +
            "                border-radius: 1px !important;\n" +
            "                background: rgba(170, 216, 225, 0.25) !important;\n" +
            "                border: 1px solid rgba(42, 160, 182, 0.85) !important;\n" +
            "            }\n\n" +
            "" +
            "            .wrongOption {\n" +
            "                border-radius: 1px !important;\n" +
            "                background: rgba(254, 159, 159, 0.25) !important;\n" +
            "                border: 1px solid rgba(231, 67, 67, 0.85) !important;\n" +
            "            }\n\n" +
            "" +
            "        input[placeholder] {\n" +
            "            font-style: italic;\n" +
            "        }\n\n" +
            "" +
            "        input::-webkit-outer-spin-button,\n" +
            "        input::-webkit-inner-spin-button {\n" +
            "            -webkit-appearance: none;\n" +
            "            margin: 0;\n" +
            "        }\n\n" +
            "" +
            "        p {\n" +
            "            margin: 0;\n" +
            "            padding: 0;\n" +
            "            line-height: 23px;\n" +
            "            font-family: 'roboto';\n" +
            "            font-size: 16px;\n" +
            "            color: #1E2022 !important;\n" +
            "        }\n\n" +
            "" +
            "        span {\n" +
            "            margin: 0;\n" +
            "            padding: 0;\n" +
            "            line-height: 23px;\n" +
            "            font-family: 'roboto';\n" +
            "            font-size: 16px;\n" +
            "            color: #1E2022 !important;\n" +
            "        }\n\n" +
            "" +
            "        img {\n" +
            "            max-width: 100% !important;\n" +
            "            height: auto !important;\n" +
            "        }\n\n" +
            "" +
            "            .MathJax_SVG svg>g,\n" +
            "        .MathJax_SVG_Display svg>g {\n" +
            "            fill: #1E2022 !important;\n" +
            "            stroke: #1E2022 !important\n" +
            "        }\n\n" +
            "" +
            "            .switch {\n" +
            "                position: relative;\n" +
            "                display: inline-block;\n" +
            "                width: 35px;\n" +
            "                height: 14px;\n" +
            "                vertical-align: middle;\n" +
            "                margin-left: 10px;\n" +
            "                -webkit-tap-highlight-color: transparent;\n" +
            "            }\n\n" +
            "" +
            "            .switch input {\n" +
            "            display: none;\n" +
            "        }\n\n" +
            "" +
            "            .slider {\n" +
            "                position: absolute;\n" +
            "                cursor: pointer;\n" +
            "                top: 0;\n" +
            "                left: 0;\n" +
            "                right: 0;\n" +
            "                bottom: 0;\n" +
            "                background-color: rgba(17, 171, 213, 0.13);\n" +
            "                -webkit-transition: .2s;\n" +
            "                transition: .2s;\n" +
            "            }\n\n" +
            "" +
            "            .slider:before {\n" +
            "            position: absolute;\n" +
            "            content: \"\";\n" +
            "            height: 20px;\n" +
            "            width: 20px;\n" +
            "            left: -1px;\n" +
            "            bottom: -3px;\n" +
            "            background-color: #A5A8B6;\n" +
            "            -webkit-transition: .2s;\n" +
            "            transition: .2s;\n" +
            "        }\n\n" +
            "" +
            "        input:focus+.slider {\n" +
            "            box-shadow: 0 0 1px #2196F3;\n" +
            "        }\n\n" +
            "" +
            "        input:checked+.slider:before {\n" +
            "            -webkit-transform: translateX(15px);\n" +
            "            transform: translateX(15px);\n" +
            "            background-color: #1EB6D2;\n" +
            "        }\n\n" +
            "" +
            "            /* Rounded sliders */\n" +
            "            .slider.round {\n" +
            "                border-radius: 34px;\n" +
            "            }\n\n" +
            "" +
            "            .slider.round:before {\n" +
            "            border-radius: 50%;\n" +
            "        }\n\n" +
            "" +
            "            .missedOption {\n" +
            "                border-radius: 1px !important;\n" +
            "                background: rgba(125, 193, 125, 0.1) !important;\n" +
            "                border: 1.5px dashed rgba(0, 200, 0, 0.85) !important;\n" +
            "            }\n\n" +
            "" +
            "            .markedOption {\n" +
            "                border-radius: 1px !important;\n" +
            "                background: rgba(170, 216, 225, 0.25) !important;\n" +
            "                border: 1px solid rgba(42, 160, 182, 0.85) !important;\n" +
            "            }\n\n" +
            "" +
            "            .btn {\n" +
            "                display: inline-block;\n" +
            "                margin: 8px;\n" +
            "                font-weight: 400;\n" +
            "                text-align: center;\n" +
            "                vertical-align: middle;\n" +
            "                touch-action: manipulation;\n" +
            "                cursor: pointer;\n" +
            "                border: 1px solid #000000;\n" +
            "                white-space: nowrap;\n" +
            "                padding: 6px 12px;\n" +
            "                font-size: 14px;\n" +
            "                line-height: 1.42857143;\n" +
            "                border-radius: 0;\n" +
            "                -webkit-user-select: none;\n" +
            "                -moz-user-select: none;\n" +
            "                -ms-user-select: none;\n" +
            "                user-select: none;\n" +
            "            }\n\n" +
            "" +
            "            .btn-primary {\n" +
            "            border: 1px solid transparent;\n" +
            "            color: #fff;\n" +
            "            background-color: #1fbad6;\n" +
            "            border-color: #1fbad6;\n" +
            "            border-radius: 4px;\n" +
            "            box-shadow: 1px 1px 3px RGBA(0, 0, 0, 0.2)\n" +
            "        }\n\n" +
            "" +
            "            .multi-info {\n" +
            "            color: #CDCDCD !important;\n" +
            "            font-size: 14px !important;\n" +
            "        }\n\n" +
            // MAMCQ
            "" +
            // language=CSS
            "            .missed-answer-text {\n" +
            "            position: absolute;\n" +
            "            bottom: 0;\n" +
            "            right: 0;\n" +
            "            font-size: 8px;\n" +
            "            background-color: #20b24e;\n" +
            "            color: white !important;\n" +
            "            padding-top: 0px;\n" +
            "            padding-bottom: 0px;\n" +
            "            line-height: 16px;\n" +
            "            padding-left: 10px;\n" +
            "            padding-right: 10px;\n" +
            "        }\n\n" +
            // language=CSS
            "            .icon-img {\n" +
            "            position: relative;\n" +
            "            float: right;\n" +
            "            clear: both;\n" +
            "        }\n" +
            "        </style>"
    }

    /**
     * Holds the Submit button inside #reattempt-info. turnReattemptOn shows the panel and the
     * button, turnReattemptOff hides the panel, and submitReAttemptAnswers grades the picks and
     * hides only the button.
     */
    private fun reattemptPanel(): String {
        return "<div class=\"\" id=\"reattempt-info\">" +
            "        <div id=\"submit-button\" style=\"text-align: center;\">\n" +
            "            <button class=\"btn btn-primary\" onclick=\"submitReAttemptAnswers()\">Submit</button>\n" +
            "        </div>\n" +
            "    </div>"
    }
}
