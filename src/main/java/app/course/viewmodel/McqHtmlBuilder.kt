/*
 * Builds a complete HTML page for one multiple-choice question for a WebView to load. The page
 * holds the question text, a list of options, an optional solution block and an inline script that
 * marks options as correct, wrong or missed. buildHtml is the entry point: it joins a head
 * (styles, jQuery, the marking script, an image-click handler) and a body (question, options,
 * solution, a Submit control), each built by its own private method. The field backgroundColor is
 * the only state kept between calls, and applyTheme overwrites it from the WebView's theme. The
 * page reports back to the app only through a JavaScript object named Android1, calling its
 * onImageClicked and setUserMarkedOptions methods.
 */
package app.course.viewmodel

import android.content.Context
import android.webkit.WebView
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.resource_module.R
import cytano.questions.QuestionPages
import app.image.ImageUtils
import app.image.ThemeUtils

/**
 * Holds no state but backgroundColor, so one instance can build many pages; each build reads the
 * colour as it stands at that moment.
 */
class McqHtmlBuilder {

    /**
     * Default page background written into buildBody's body tag. loadThemeColors replaces it with
     * the theme's primary background hex, and the new value stays for every later build by this
     * instance.
     */
    private var backgroundColor = "#EDF1F4"

    /**
     * Lays out the body in a fixed order: question block, option list, solution block, then the
     * Submit control. Every element the script looks up (option items, icons, #solution,
     * #reattempt-info, #submit-button) is in this markup, and the script's ready handler runs only
     * after the whole body has parsed.
     */
    private fun buildBody(
        question: CytaNoQuestion,
        userAnswers: List<String>?,
        options: Array<Array<String?>>?,
        solution: String,
        questionDesc: String,
        shouldReplaceMathEnclosures: Boolean,
        showSolution: Boolean,
        lang: String,
        showComprehension: Boolean
    ): String {
        val body: String
        val sb = StringBuilder()
        // The inline background reads the field at build time, so a theme applied after this call
        // has no effect on the returned string.
        sb.append("<body style=\"min-height: 100%; background:${backgroundColor}\">")
        sb.append(buildQuestion(question,questionDesc,shouldReplaceMathEnclosures, lang, showComprehension))
        sb.append(buildOptions(question, showSolution, options))
        sb.append(buildSolution(showSolution,userAnswers,solution))
        // The Submit control is added to every page, including pages built with showSolution; the
        // script shows or hides its container according to the current mode.
        sb.append(reattemptControls())
        sb.append("</body>")
        body = sb.toString()
        return body
    }

    /**
     * Puts the stylesheet first, then jQuery and the marking script, then the image-click handler.
     * The marking script calls $ as soon as it runs, so the jQuery tag that buildScript prepends
     * must load before it. isReattempt only sets the script's starting mode and does not change
     * any markup.
     */
    private fun buildHead(question: CytaNoQuestion, isReattempt: Boolean): String {
        val head: String
        val sb = StringBuilder()
        sb.append("<head>")
        sb.append(styleSheet())
        sb.append(buildScript(isReattempt, question))
        sb.append(imageClickScript())
        sb.append("</head>")
        head = sb.toString()
        return head
    }

    /**
     * Builds one li for an option. option[0] is the label shown in italics and is also used in
     * element ids; option[1] is the option's HTML, passed through Questions.correctImagesSrc
     * before insertion. index is the 1-based position from buildOptions. The script finds icons by
     * "#img_" plus a number, so for option 2 to get its icon, option[0] must also be 2. A label
     * such as "B" yields the id img_B, which the script's numeric lookups never match.
     */
    private fun buildOptionItem(
        option: Array<String?>,
        index: Int,
        imagePath: String
    ): String {
        val optionText: String
        val sb = StringBuilder()
        // position: relative makes the absolutely placed missed-answer banner sit at this li's
        // bottom-right corner rather than the page's.
        sb.append("        <li style=\"display:inline-block; width:100%; position: relative;\">\n")
        sb.append("            <div style=\"text-align: left; display:inline-block;  word-break: break-word; vertical-align: middle; width:10%; color:#7F8696\">\n")
        sb.append("                <i>${option[0]}.&nbsp </i></div>\n")
        sb.append("            <div style=\"display:inline-block; vertical-align: middle; width:80%; \">${
            Questions.correctImagesSrc(
                option[1]
            )
        }")
        // option[1] is force-unwrapped here, so a null option text throws before the item is
        // finished. When the text holds an image tag, an expand icon is added whose click passes
        // index-1 to imageClicked: option 1 reports 0 and option 3 reports 2, while the question
        // text reports -1.
        if (ImageUtils.containsImageTag(option[1]!!)) {
            sb.append("<img onclick=\"imageClicked(${(index-1)})\"src=\"file:///android_asset/ic_expand.png\" alt = \"img\" width=30px; height=30px;/>")
        }
        sb.append("            </div>\n")
        // The icon holder starts hidden. hideOrShowAllIndexesCorrectImages makes it visible again
        // through the id img_div_ plus the 1-based index.
        sb.append("            <div class=\"icon-img\" id=img_div_$index\n                 style=\"text-align: right; display:inline-block; vertical-align: middle;  visibility: hidden; \">\n")
        // imagePath from buildOptions is only the starting src. The script's reset clears every
        // img_<n> src and then sets its own correct, incorrect or missed icon.
        sb.append("                <img id=\"img_${option[0]}\" style=\"width:20px !important; height: 20px !important;\"\n                     src=\"${imagePath}\" alt=\"img\"/>")
        sb.append("</div>\n")
        // The banner has no hidden style of its own. The script's first reset hides it through
        // removeAllOptionsClasses, and changeOptionsClass shows it again only for options in the
        // missed set.
        sb.append("                <span id=\"missed_answer_${option[0]}\" class=\"missed-answer-text\">You missed this answer</span>")
        sb.append("        </li>\n")

        optionText = sb.toString()
        return optionText
    }

    /**
     * Walks the options in order, numbering them from 1, and returns an empty ul when options is
     * null or empty. The user's picks are read from question.response.mmo, not from the
     * userAnswers list that buildBody holds, so the two lists can differ.
     */
    private fun buildOptions(
        question: CytaNoQuestion,
        showSolution: Boolean,
        options: Array<Array<String?>>?

    ): String {
        val optionsHtml: String
        var count: Int
        val sb = StringBuilder()
        sb.append("<ul class=\"option\">\n")
        //create options
        if (options != null && options.isNotEmpty()) {
            count = 1
            for (option in options) {
                val response = question.response
                // Read again for each option, though it does not change between iterations; a null
                // response gives null here.
                val userAnswers: List<String>? = response?.mmo

                // An icon is chosen only when showSolution is true and the user picked at least
                // one option. Each option whose label appears in mmo gets the correct_48 asset and
                // every other option gets incorrect_48; the answer key in mco is not consulted
                // here. With mmo = ["2"], option 2 gets correct_48 and options 1, 3 and 4 get
                // incorrect_48. Otherwise the src is empty.
                val path = if (showSolution && userAnswers!= null && userAnswers.size>0) {
                    when {
                        userAnswers?.contains(option[0]) == true -> {
                            //Correct Answer
                            "file:///android_asset/ic_testtaking_correct_48.png"
                        }
                        else -> {
                            //Wrong Answer
                            "file:///android_asset/ic_testtaking_incorrect_48.png"
                        }
                    }
                } else {
                    ""
                }

                // count goes in as the 1-based index, matching the position the script derives
                // from elem.index() + 1.
                sb.append(buildOptionItem(option, count, path))
                count++
            }
        }
        sb.append("</ul>")
        optionsHtml = sb.toString()
        return optionsHtml
    }

    /**
     * Wraps the question header in a div with class question. When shouldReplaceMathEnclosures is
     * true, the MathJax setup goes first inside that div, so MathJax is in the page before the TeX
     * in the question text that follows it.
     */
    private fun buildQuestion(
        question: CytaNoQuestion,
        questionDesc: String,
        shouldReplaceMathEnclosures: Boolean,
        lang: String,
        showComprehension: Boolean
    ): String {
        val questionString: String
        val sb = StringBuilder()
        sb.append("<div class=\"question\">")
        if (shouldReplaceMathEnclosures) {
            sb.append(mathJaxScript())
        }

        if (question.response == null) {
            sb.append(buildQuestionHeader(question,questionDesc, lang, showComprehension))
        } else {
            sb.append(buildQuestionHeader(question,questionDesc, lang, showComprehension))
        }
        sb.append("</div>")
        questionString = sb.toString()
        return questionString
    }

    /**
     * Produces, in order: the optional comprehension passage, the description, then the
     * multiple-answer note.
     */
    private fun buildQuestionHeader(
        question: CytaNoQuestion,
        questionDesc: String,
        lang: String,
        showComprehension: Boolean
    ): String {

        val contentString: String
        val textBuilder = StringBuilder()
        // When questionDesc holds an image tag, the description and note go inside a div whose
        // click reports -1 to the host. This tells a tap on the question text apart from option
        // taps, which report 0 and up. The comprehension passage stays outside that div, so taps
        // on it send nothing.
        var isImagePresent: Boolean = ImageUtils.containsImageTag(questionDesc)
        // The passage for lang is run through Questions.correctImagesSrc, while questionDesc is
        // appended as given.
        if(showComprehension) textBuilder.append(Questions.correctImagesSrc(question.getComprehension(lang)))
        if(isImagePresent){
            textBuilder.append("<div onclick=\"imageClicked(-1)\">")
        }
        textBuilder.append(questionDesc)
        // The note is added to every question, whether it has one correct answer or several.
        textBuilder.append(multiAnswerNote())
        if(isImagePresent) {
            textBuilder.append("</div>")
        }
        val sb = StringBuilder()
        sb.append(textBuilder)
        contentString = sb.toString()
        return contentString
    }

    /**
     * Returns the jQuery tag followed by one inline script that holds the marking logic. The
     * Kotlin part turns the answer key (question.en.mco) and the user's earlier picks
     * (response.mmo) into JavaScript array literals, and the script compares option positions
     * against them. The key is always read from the en content, whatever lang the header used.
     */
    private fun buildScript(isReattempt: Boolean, question: CytaNoQuestion): String {
        // The three asset paths are written into the script as quoted strings and later set as
        // icon src values.
        var incorrectImgPath = "file:///android_asset/ic_testtaking_incorrect_48.png"
        val scriptString: String
        val sb = StringBuilder()
        val correctimgPath = "file:///android_asset/ic_testtaking_correct_48.png"
        val missedImgPath = "file:///android_asset/ic_exclamation.svg"
        // A null mco becomes an empty list, so the key prints as [].
        val correctOptions = question.en.mco.orEmpty()
        val correctAns = StringBuilder()
        correctAns.append("[")
        // Entries are written unquoted, so the key parses as numbers only when each entry is a
        // numeric string; mco = ["1","3"] gives [1,3]. The script compares with indexOf, which
        // uses strict equality, so these numbers must match the 1-based option positions it
        // computes.
        if (correctOptions.size>0) {
        for (i in correctOptions.indices) {
            correctAns.append("${correctOptions[i]}")
            if (i != correctOptions.size - 1) {
                correctAns.append(",")
            }
        }
        }

        correctAns.append("]")
        val response = question.response
        // A missing response and a null mmo both give an empty list, which prints as []. With no
        // picks, the script marks every key entry as missed.
        val userOptions: List<String>? = if(response!=null && response.mmo != null) response.mmo else listOf()
        val userAns = StringBuilder()
        userAns.append("[")

       if (userOptions!= null) {
           for (i in userOptions.indices) {
               userAns.append("${userOptions[i]}")
               if (i != userOptions.size - 1) {
                   userAns.append(",")
               }
           }
       }
        // Example: mmo = ["2"] with mco = ["1","3"] gives orignalAnswers [2] and correctAnsIndexes
        // [1,3].
        userAns.append("]")

        // In the script, getUserCorrectOptions and getIncorrectIndexes split a list of picks into
        // those inside and outside the key, and getMissedIndexes returns the key entries absent
        // from the picks. With key [1,3] and picks [2,3], the results are correct [3], incorrect
        // [2] and missed [1]. With no picks, getMissedIndexes returns a copy of the whole key.
        // addOrRemoveOption toggles an entry, so tapping an option twice leaves it unpicked.
        sb.append("<script>\n" +
                "        var reattempt = $isReattempt;\n" +
                "        var correctAnsIndexes = $correctAns;\n" +
                "        var orignalAnswers = $userAns;\n" +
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
                "            hideOrShowAllIndexesCorrectImages(false, correct, !isReattemptStuff ? '$correctimgPath' : '$correctimgPath');\n" +
                "            changeOptionsClass(correct, 'correctOption');\n" +
                "            hideOrShowAllIndexesCorrectImages(false, incorrect, !isReattemptStuff ? '$incorrectImgPath' : '$incorrectImgPath');\n" +
                "            changeOptionsClass(incorrect, 'wrongOption');\n" +
                "            hideOrShowAllIndexesCorrectImages(false, missed, '$missedImgPath');\n" +
                "            changeOptionsClass(missed, 'missedOption');\n" +
                "            $(\".option li\").off('click', onReattemptClick);\n" +
                "            if(reattemptOn) {\n" +
                "               Android1.setUserMarkedOptions(userAnsIndexes.join(','));\n" +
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
                "        }\n" +
                "\n" +
                "        function turnReattemptOffAndroid() {\n" +
                "        }\n" +
                "\n" +
                "        $(document).ready(function () {\n" +
                "            if (reattempt) {\n" +
                "                reattemptOn = true;\n" +
                "                // $(\"#solution\").hide();\n" +
                "                // $(\"#reattempt-info\").show();\n" +
                "                turnReattemptOn();\n" +
                "            } else {\n" +
                "                reattemptOn = false;\n" +
                "                // $(\"#view-solution\").text('Hide Solution');\n" +
                "                // $(\"#solution\").show();\n" +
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
                "    </script>")
        // jQuery comes from the public Google CDN and is placed before the inline script, which
        // uses $ as it runs. On ready, the reattempt flag sets the starting mode. turnReattemptOn
        // clears picks, hides the solution and binds option taps, while turnReattemptOff marks the
        // stored picks. showSolution resets all icons and classes, then marks options from
        // userAnsIndexes in reattempt mode or from orignalAnswers otherwise. It also unbinds
        // option taps and, in reattempt mode, sends the picks joined by commas, such as "1,3", to
        // Android1.setUserMarkedOptions.
        scriptString = "<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/3.3.1/jquery.min.js\"></script>"+sb.toString()
        return scriptString
    }

    /**
     * Returns an empty string unless showSolution is true and userAnswers is non-null. In that
     * case the page has no #solution element, and the script's slideDown and slideUp calls match
     * nothing.
     */
    private fun buildSolution(
        showSolution: Boolean,
        userAnswers: List<String>?,
        solution: String
    ): String {

        val cardBody: String
        val sb = StringBuilder()
        // userAnswers is the list passed into buildHtml; only this check and the solution heading
        // use it.
        if (showSolution && userAnswers != null) {
            sb.append(buildSolutionBlock(userAnswers,solution))
        }
        cardBody = sb.toString()
        return cardBody
    }

    /**
     * Builds the solution card: a heading followed by the solution HTML, which is appended as
     * given.
     */
    private fun buildSolutionBlock(
        userAnswers: List<String>,
        solution: String
    ): String {
        val solutionText: String
        val sb = StringBuilder()
        // The script reveals and hides this block by its id, solution, using slideDown and
        // slideUp.
        sb.append("<div id=\"solution\" ;display: none;>\n")

        sb.append("        <div>\n")
        // The heading lists the answers passed in as userAnswers, comma-separated by
        // CytaNoQuestionUtil.
        sb.append("            <p style=\"padding-left:8px; padding-top:8px; color:#7F8696; font-size:14px\"><i>Solution: ${CytaNoQuestionUtil().getMultiCorrectAnswersCommaSeparated(userAnswers)}</i></p>\n")
        sb.append("            <div style=\"padding-left:12px; padding-right:12px; padding-bottom:6px; padding-top:6px; \">\n")
        sb.append(solution)
        sb.append("            </div>\n")
        sb.append("        </div>\n")
        sb.append("    </div>")
        solutionText = sb.toString()
        return solutionText
    }

    /**
     * Replaces backgroundColor with the hex string that ThemeUtils reads for
     * color_appPrimaryBackground from the context's theme; later buildBody calls use it.
     */
    private fun loadThemeColors(context: Context) {
        backgroundColor =  ThemeUtils.getColorRGBHexFromTheme(context,R.attr.color_appPrimaryBackground)
        var secondaryBg =  ThemeUtils.getColorRGBHexFromTheme(context,R.attr.color_appSecondaryBackground)
        var textPrimary =  ThemeUtils.getColorRGBHexFromTheme(context,R.attr.color_textPrimary)
        var textSecondary =  ThemeUtils.getColorRGBHexFromTheme(context,R.attr.color_textSecondary)
        var textTertiary =  ThemeUtils.getColorRGBHexFromTheme(context,R.attr.color_textTertiary)
        var divider =  ThemeUtils.getColorRGBHexFromTheme(context,R.attr.color_divider)

    }
    /**
     * Entry point. The head gets !showSolution as the reattempt flag, so a page built without the
     * solution opens in reattempt mode, with option taps enabled and the Submit button shown. A
     * page built with the solution opens with the stored picks already marked. The option icons
     * and the script read the picks from question.response.mmo, while userAnswers feeds only the
     * solution block.
     */
    fun buildHtml(question: CytaNoQuestion, userAnswers: List<String>?, options: Array<Array<String?>>?, solution: String, showSolution: Boolean, questionDes: String, shouldReplaceMathEnclosures: Boolean, language: String, showComprehension: Boolean,questionPages: QuestionPages): String {
        val html: String
        val sb = StringBuilder()
        sb.append("<html>")
        sb.append(buildHead(question, !showSolution))
        sb.append(buildBody(question, userAnswers, options, solution, questionDes, shouldReplaceMathEnclosures, showSolution, language, showComprehension))
        sb.append("</html>")
        html = sb.toString()
        return html
    }

    /**
     * Uses only the WebView's context, to read theme colours, and leaves the WebView's content
     * alone. It must therefore be called before buildHtml to affect the next page.
     */
    fun applyTheme(webView: WebView) {
        loadThemeColors(webView.context)
    }

    /**
     * Shown under every question header; its grey, smaller text comes from the multi-info class.
     */
    private fun multiAnswerNote(): String {
        val htmlString = "<p class=\"multi-info\"><i>*This question may have multiple correct answers</i></p>"
        return htmlString
    }

    /**
     * The config block asks MathJax for TeX input and SVG output with automatic line breaks. The
     * library itself loads from the app's assets, so typesetting does not need the network. The
     * config script must come before MathJax.js, which reads it at start-up.
     */
    private fun mathJaxScript(): String {
        val javaScriptString = "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu:false, jax:['input/TeX','output/SVG'], extensions:['tex2jax.js'], TeX:{ extensions:['AMSmath.js','AMSsymbols.js', 'noErrors.js','noUndefined.js'] }, 'HTML-CSS': { linebreaks: { automatic: true } },SVG: { linebreaks: { automatic: true } }}); </script><script type='text/javascript' src='file:///android_asset/mathjax/MathJax.js'></script>"
        return javaScriptString
    }

    /**
     * The script shows #reattempt-info in turnReattemptOn and hides it in turnReattemptOff. Submit
     * calls submitReAttemptAnswers, which runs showSolution for the current picks and then hides
     * #submit-button. Each reattempt can therefore be submitted once, until turnReattemptOn shows
     * the button again.
     */
    private fun reattemptControls(): String {
        val htmlString = "<div class=\"\" id=\"reattempt-info\">" +

                "         <div id=\"submit-button\" style=\"text-align: center;\">\n" +
                "            <button class=\"btn btn-primary\" onclick=\"submitReAttemptAnswers()\">Submit</button>\n" +
                "        </div>\n" +
                "    </div>"
        return htmlString
    }

    /**
     * imageClicked stops the tap event from bubbling, so a tap on an option's expand icon does not
     * also reach the li's reattempt click handler and toggle that pick. It then passes the index
     * to Android1.onImageClicked: -1 for the question text, or 0 and up for options.
     */
    private fun imageClickScript(): String {
        val stringHtml = "<script type =\"text/javascript\">" +
                "function imageClicked(index){" +
                "var e = window.event;" +
                "e.cancelBubble = true;" +
                "Android1.onImageClicked(index);" +
                "}" +
                "</script>"
        return stringHtml
    }

    /**
     * The classes the script toggles are defined here. markedOption styles a pick during
     * reattempt; correctOption, wrongOption and missedOption style options after marking;
     * missed-answer-text is the small banner at the bottom-right of its li. These rules use
     * !important so they override the plain white .option li background.
     */
    private fun styleSheet(): String {
        var styleSheet = "\n" +
                "            <style type=\"text/css\">\n" +
                "        body {\n" +
                "            color: #1E2022;\n" +
                "            margin: 0px;\n" +
                "        }\n" +
                "\n" +
                "            .question {\n" +
                "                padding: 16px;\n" +
                "                font-size: 16px;\n" +
                "                border-bottom: 1px solid dividerColor;\n" +
                "                background: #FFFFFF;\n" +
                "            }\n" +
                "\n" +
                "            .option {\n" +
                "                padding: 0;\n" +
                "                margin-left: 8px;\n" +
                "                margin-right: 8px;\n" +
                "            }\n" +
                "\n" +
                "            .option li {\n" +
                "            box-sizing: border-box;\n" +
                "            font-size: 16px;\n" +
                "            width: calc(100% - 38px);\n" +
                "            display: table;\n" +
                "            border: 1px solid transparent;\n" +
                "            border-bottom-color: dividerColor;\n" +
                "            list-style: none;\n" +
                "            padding: 18px;\n" +
                "            margin-top: 5px;\n" +
                "            margin-bottom: 5px;\n" +
                "            border-radius: 2px;\n" +
                "            background: #FFFFFF;\n" +
                "        }\n" +
                "\n" +
                "            .view-solution-div {\n" +
                "            box-sizing: border-box;\n" +
                "            font-size: 16px;\n" +
                "            width: 100%;\n" +
                "            display: table;\n" +
                "            border: 1px solid transparent;\n" +
                "            border-bottom: 1px solid dividerColor;\n" +
                "            list-style: none;\n" +
                "            padding: 18px;\n" +
                "            border-radius: 2px;\n" +
                "            background: #FFFFFF;\n" +
                "        }\n" +
                "\n" +
                "            .solution {\n" +
                "                position: relative;\n" +
                "                padding: 16px;\n" +
                "                border-bottom: 1px solid dividerColor;\n" +
                "                border-radius: 3px;\n" +
                "                background: #FFFFFF;\n" +
                "                overflow: hidden;\n" +
                "            }\n" +
                "\n" +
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
                "            }\n" +
                "\n" +
                "            .solution_overlay p {\n" +
                "            position: absolute;\n" +
                "            padding: 16px;\n" +
                "            left: 0;\n" +
                "            right: 0;\n" +
                "            margin: 0;\n" +
                "            top: 50% !important;\n" +
                "            -webkit-transform: translate(0, -50%);\n" +
                "            transform: translate(0, -50%);\n" +
                "        }\n" +
                "\n" +
                "        #solution {\n" +
                "            border-bottom: 1px solid dividerColor;\n" +
                "            position: relative;\n" +
                "            padding: 8px;\n" +
                "            background: #FFFFFF;\n" +
                "            overflow: hidden;\n" +
                "            margin-top: 16px;\n" +
                "            margin-bottom: 20px;\n" +
                "        }\n" +
                "\n" +
                "            .blurred {\n" +
                "                text-shadow: 0 0 5px rgba(0, 0, 0, 0.5);\n" +
                "                color: transparent;\n" +
                "            }\n" +
                "\n" +
                "            .numerical {\n" +
                "                width: 100%;\n" +
                "                padding-top: 30px;\n" +
                "                padding-bottom: 30px;\n" +
                "                margin-bottom: 70px;\n" +
                "                margin-top: 50px;\n" +
                "                border-bottom: 1px solid dividerColor;\n" +
                "                border-radius: 1px;\n" +
                "                background: #FFFFFF;\n" +
                "                display: table;\n" +
                "                box-sizing: border-box;\n" +
                "            }\n" +
                "\n" +
                "        #ans_div {\n" +
                "            padding-left: 20px !important;\n" +
                "        }\n" +
                "\n" +
                "            .numerical input {\n" +
                "            background: #fff;\n" +
                "            border-bottom: 1px solid #A9A9A9;\n" +
                "            font-style: normal !important;\n" +
                "            outline: none !important;\n" +
                "        }\n" +
                "\n" +
                "            .numerical button {\n" +
                "            background: #fff;\n" +
                "            border: 0px !important;\n" +
                "        }\n" +
                "\n" +
                "            .numerical input:active,\n" +
                "        .numerical input:focus {\n" +
                "            border-bottom: 2px solid #1FBAD6 !important;\n" +
                "        }\n" +
                "\n" +
                "            .wrongNumerical {\n" +
                "                background: #ffe5e5 !important;\n" +
                "            }\n" +
                "\n" +
                "            .correctNumerical {\n" +
                "                background: #e5ffe5 !important;\n" +
                "            }\n" +
                "\n" +
                "            .correctOption {\n" +
                "                border-radius: 1px !important;\n" +
                "                background: rgba(139, 213, 139, 0.25) !important;\n" +
                "                border: 1px solid rgba(110, 194, 110, 0.85) !important;\n" +
                "            }\n" +
                "\n" +
                "            .correctNumerical {\n" +
                "                border-radius: 1px;\n" +
                "                background: rgba(139, 213, 139, 0.25);\n" +
                "                border: 1px solid rgba(110, 194, 110, 0.85);\n" +
                "            }\n" +
                "\n" +
                "            .markedOption {\n" +
                "                border-radius: 1px !important;\n" +
                "                background: rgba(170, 216, 225, 0.25) !important;\n" +
                "                border: 1px solid rgba(42, 160, 182, 0.85) !important;\n" +
                "            }\n" +
                "\n" +
                "            .wrongOption {\n" +
                "                border-radius: 1px !important;\n" +
                "                background: rgba(254, 159, 159, 0.25) !important;\n" +
                "                border: 1px solid rgba(231, 67, 67, 0.85) !important;\n" +
                "            }\n" +
                "\n" +
                "        input[placeholder] {\n" +
                "            font-style: italic;\n" +
                "        }\n" +
                "\n" +
                "        input::-webkit-outer-spin-button,\n" +
                "        input::-webkit-inner-spin-button {\n" +
                "            -webkit-appearance: none;\n" +
                "            margin: 0;\n" +
                "        }\n" +
                "\n" +
                "        p {\n" +
                "            margin: 0;\n" +
                "            padding: 0;\n" +
                "            line-height: 23px;\n" +
                "            font-family: 'roboto';\n" +
                "            font-size: 16px;\n" +
                "            color: #1E2022 !important;\n" +
                "        }\n" +
                "\n" +
                "        span {\n" +
                "            margin: 0;\n" +
                "            padding: 0;\n" +
                "            line-height: 23px;\n" +
                "            font-family: 'roboto';\n" +
                "            font-size: 16px;\n" +
                "            color: #1E2022 !important;\n" +
                "        }\n" +
                "\n" +
                "        img {\n" +
                "            max-width: 100% !important;\n" +
                "            height: auto !important;\n" +
                "        }\n" +
                "\n" +
                "            .MathJax_SVG svg>g,\n" +
                "        .MathJax_SVG_Display svg>g {\n" +
                "            fill: #1E2022 !important;\n" +
                "            stroke: #1E2022 !important\n" +
                "        }\n" +
                "\n" +
                "            .switch {\n" +
                "                position: relative;\n" +
                "                display: inline-block;\n" +
                "                width: 35px;\n" +
                "                height: 14px;\n" +
                "                vertical-align: middle;\n" +
                "                margin-left: 10px;\n" +
                "                -webkit-tap-highlight-color: transparent;\n" +
                "            }\n" +
                "\n" +
                "            .switch input {\n" +
                "            display: none;\n" +
                "        }\n" +
                "\n" +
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
                "            }\n" +
                "\n" +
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
                "        }\n" +
                "\n" +
                "        input:focus+.slider {\n" +
                "            box-shadow: 0 0 1px #2196F3;\n" +
                "        }\n" +
                "\n" +
                "        input:checked+.slider:before {\n" +
                "            -webkit-transform: translateX(15px);\n" +
                "            transform: translateX(15px);\n" +
                "            background-color: #1EB6D2;\n" +
                "        }\n" +
                "\n" +
                "            /* Rounded sliders */\n" +
                "            .slider.round {\n" +
                "                border-radius: 34px;\n" +
                "            }\n" +
                "\n" +
                "            .slider.round:before {\n" +
                "            border-radius: 50%;\n" +
                "        }\n" +
                "\n" +
                "            .missedOption {\n" +
                "                border-radius: 1px !important;\n" +
                "                background: rgba(125, 193, 125, 0.1) !important;\n" +
                "                border: 1.5px dashed rgba(0, 200, 0, 0.85) !important;\n" +
                "            }\n" +
                "\n" +
                "            .markedOption {\n" +
                "                border-radius: 1px !important;\n" +
                "                background: rgba(170, 216, 225, 0.25) !important;\n" +
                "                border: 1px solid rgba(42, 160, 182, 0.85) !important;\n" +
                "            }\n" +
                "\n" +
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
                "            }\n" +
                "\n" +
                "            .btn-primary {\n" +
                "            border: 1px solid transparent;\n" +
                "            color: #fff;\n" +
                "            background-color: #1fbad6;\n" +
                "            border-color: #1fbad6;\n" +
                "            border-radius: 4px;\n" +
                "            box-shadow: 1px 1px 3px RGBA(0, 0, 0, 0.2)\n" +
                "        }\n" +
                "\n" +
                "            .multi-info {\n" +
                "            color: #CDCDCD !important;\n" +
                "            font-size: 14px !important;\n" +
                "        }\n" +
                "\n" +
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
                "        }\n" +
                "\n" +
                "            .icon-img {\n" +
                "            position: relative;\n" +
                "            float: right;\n" +
                "            clear: both;\n" +
                "        }\n" +
                "        </style>\n" +
                "        "
        return styleSheet
    }

}
