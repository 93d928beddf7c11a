/*
 * Builds HTML pages for one question and loads them into an Android WebView whose JavaScript
 * bridge is registered as "Android": a head of styles and jQuery scripts, then a body with a top
 * bar, the question, its options or numeric input and an answer-and-solution block. Each render
 * method works out from its model whether a correct answer is known and whether math, images or
 * tables occur, then assembles head before body. applyThemeColors fills the shared colour fields
 * the body builders read. Scripts find the markup by ids such as solution, answerInfo and
 * re-attempt-switch, so both change together.
 */
package com.dornerio.tbapp.base_question

import android.content.Context
import android.text.TextUtils
import android.webkit.WebView
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.misc.TestQuizPracticeUtils
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.TipsAndTricksData
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.resource_module.R
import app.goalstate.AppPreferences
import app.image.ImageUtils
import util.SavedQuestionUtils
import app.image.ThemeUtils

/**
 * Everything lives in the companion object, so the colour fields below are shared by every call
 * and every WebView; the values from the most recent applyThemeColors call are the ones every
 * builder sees.
 */
class QuestionWebHtml {
    companion object {

        /**
         * Colour strings taken from the current theme. They stay null until applyThemeColors runs,
         * and a null concatenated into the markup appears as the text null, so applyThemeColors
         * must run before any body markup is built.
         */
        private var primaryBackground: String? = null
        private var overlayPrimary: String? = null
        private var textPrimary: String? = null
        /**
         * Set only when AppPreferences.getTheme() returns 1; for any other theme applyThemeColors
         * leaves whatever value this already held.
         */
        private var darkTextPrimary: String? = null
        /**
         * Background of the question-number badge when no answer is known or the state has no
         * colour of its own, and of the empty badge in the saved-question header.
         */
        private var textSecondary: String? = null
        /**
         * Colour of the timer text and of the marks when they are not highlighted green or red.
         */
        private var textTertiary: String? = null
        /**
         * Border colour between the timer cell and the marks cells in the top bar.
         */
        private var divider: String? = null

        /**
         * Renders a question for answering or review. With no known correct answer, it adds the
         * answering scripts and a running timer and hides the solution. With a known answer, it
         * highlights the correct and marked options and shows the solution. The option script is
         * built with reattempt off in both cases. mamcq questions get the multi-select option list
         * and its hint, numeric questions get an input box, and all other types get single-choice
         * options.
         */
        fun renderQuestion(questionPage: QuestionPageJsBridge, webView: WebView,
                           objectId: Int, question: Question,
                           answer: Answer, timeState: Questions.TimeState?, attemptStatus: Questions.QuestionState,
                           isAIBot: Boolean, percentCorrect: String?, callbackIndex: Int, isReattempt: Boolean) {
            // The builder is made from the WebView's context, then the companion colours and the
            // builder's own colours are loaded; both must be in place before any markup below is
            // generated.
            val htmlBuilder = QuestionHtmlBuilder(webView.context)
            applyThemeColors(webView.context)
            htmlBuilder.loadColors(webView.context)

            // Returning true marks every long press as handled, so the WebView's own long-press
            // handling does not run.
            webView.setOnLongClickListener { true }
            var answerStr: String
            var solutionStr: String
            // A single correct answer is used when there is no multi-correct list or the question
            // is numeric; otherwise the multi-correct options are joined. The solution text is the
            // same either way. If the evaluator returns null, answerStr becomes empty, and the
            // next line treats that as not answered.
            if (answer.multiCorrectOptions == null || question.isNum) {
                answerStr = AnswerEvaluator.getCorrectAnswer(answer, question) ?: ""
                solutionStr = answer.solutions.selectedLangValue ?: ""
            } else {
                answerStr = AnswerEvaluator.joinMultiCorrect(answer)
                solutionStr = answer.solutions.selectedLangValue ?: ""
            }
            // hasAnswer drives most later choices: which scripts go in the head, whether the
            // solution block is emitted, how options are highlighted and whether the bookmark icon
            // appears.
            val hasAnswer:Boolean = !TextUtils.isEmpty(answerStr)


            val displayString = Questions.correctImagesSrc(question.HTMLValue)

            // TextUtils.isEmpty is true for null as well as for empty text, so when
            // hasComprehension is true the !! on comprehension cannot fail.
            val hasComprehension = !TextUtils.isEmpty(question.comprehension)
            // hasImage only decides whether the question text is wrapped in a clickable div;
            // option images get their own expand icons in the option builders.
            var hasImage = ImageUtils.containsImageTag(displayString)
            if (hasComprehension) {
                hasImage = hasImage || ImageUtils.containsImageTag(question.comprehension!!)
            }

            // Each option is an array whose first entry is the label and whose second is the
            // option HTML; the math scan and the option builders index both. A null result leaves
            // the option list empty.
            var optionsArray: Array<Array<String>>? = Questions.stringToArray(question.optionsColumn)
            if (optionsArray == null) {
                optionsArray = Questions.stringToArray(question.optionsColumn)
            }

            // Image sources in the solution are rewritten only when the solution will be shown.
            if (hasAnswer) {
                solutionStr = Questions.correctImagesSrc(solutionStr)
            }

            // Bounds are read from the answer text for every question type but are only indexed
            // when the question is numeric. One entry means an exact answer used as both ends;
            // otherwise the first two entries are the minimum and the maximum.
            val numericalBounds = Questions.getNumericalBounds(answerStr)

            // The head is built apart from the body so that functionsScript can be inserted
            // between them once the body's tables are known.
            val buffer = StringBuilder()
            buffer.run {
                append("<head>")
                append(htmlBuilder.baseStyles())
            }

            // answer scripts and the timer are only added while the question is unanswered
            val displayStyle: String
            // Unanswered pages get the input scripts for their type and a timer, and displayStyle
            // then hides the solution div so the answer is not visible while answering.
            if (!hasAnswer) {
                if (question.isNum) {
                    buffer.run {
                        append(htmlBuilder.checkAnswerScript(objectId))
                        append(htmlBuilder.submitEditScript(objectId))
                    }
                } else {
                    if (question.type == "mamcq") {
                        buffer.append(htmlBuilder.mamcqScript(objectId))
                    } else {
                        buffer.append(htmlBuilder.singleChoiceScript(objectId))
                    }
                }
                // The timer resumes from the stored time in whole units: for example, 37.9 becomes
                // 37, and 0.0 starts it at 0.
                val timer = if(answer.studentResponse.time== 0.0) 0 else answer.studentResponse.time.toInt()
                buffer.append(htmlBuilder.timerScript(timer))
                displayStyle = "style=\"display:none;\""
            } else {
                displayStyle = ""
            }

            // These scripts go in for answered and unanswered pages alike. jQuery comes before the
            // option scripts added below, whose $ calls and $(document).ready handlers need it,
            // and imageClickScript defines the handler that the body's image divs call.
            buffer.run {
                append(htmlBuilder.bookmarkScript(objectId))
                append(htmlBuilder.jqueryScript())
                append(htmlBuilder.solutionFeedbackScript(question.id))
                append(imageClickScript())
            }

            // For bounds ["10", "12"] the script gets min 10 and max 12; for ["5"] both ends are
            // 5. Passing false makes the script's ready handler start with reattempt off, showing
            // the solution and the stored answer.
            if (question.isNum){
                val min: String
                val max: String
                if (numericalBounds.size == 1) {
                    min = numericalBounds[0]
                    max = numericalBounds[0]
                } else {
                    min = numericalBounds[0]
                    max = numericalBounds[1]
                }
                buffer.append(buildNumericalScript(false, min, max, question, answer))
            }
            else {
                // Non-numeric questions, mamcq included, get the single-index MCQ script with
                // reattempt off.
                buffer.append(buildMcqScript(false, question, answer))
            }
            buffer.append("</head>")
            // && binds tighter than ||, so the solution text is scanned only when an answer
            // exists. The HTML of each option, entry 1, is scanned too, and one match anywhere
            // turns on MathJax.
            var containsMathExpr = htmlBuilder.containsMathTex(displayString) || hasAnswer && htmlBuilder.containsMathTex(solutionStr)
            if (optionsArray != null) {
                for (optionArray in optionsArray) {
                    containsMathExpr = containsMathExpr || htmlBuilder.containsMathTex(optionArray[1])
                }
            }
            // Stays null unless math is found; only then does loadDataWithBaseURL receive a base
            // URL.
            var baseURL:String ? = null

            // The body gets its own buffer so that its tables can be rewrapped before it is joined
            // to the head.
            val bodyBuffer = StringBuilder()
            bodyBuffer.run {
                // The body background comes from the theme colour, so applyThemeColors must
                // already have run.
                append("<body style=\"min-height: 100%; background:")
                append(primaryBackground)
                append("\"><div class=\"question\">")
                // The MathJax script goes at the top of the question div only when some text
                // contains math markup, and the base URL is set at the same moment.
                if (containsMathExpr) {
                    append(htmlBuilder.mathJaxScript())
                    baseURL = "http://android_asset/"
                }

                // The time indicator is passed to the top bar only when the student marked a
                // single or a multiple option and the answer is known; otherwise null leaves the
                // icon out.
                val timeShow = if (answer.studentResponse.markedOption != null || answer.studentResponse.multiMarkedOptions != null) {
                    if (hasAnswer) {
                        timeState
                    } else {
                        null
                    }
                } else {
                    null
                }

                // Marks are turned into text by string concatenation. The header holds the number
                // badge, the optional time icon, the timer and marks, and the calculator, report
                // and bookmark icons.
                val headerHtml = buildTopBarHtml(hasAnswer, objectId, attemptStatus,answer.studentResponse.time.toInt(), "" + question.posMarks, "" + question.negMarks, question.isBookMarked, timeShow, isAIBot, htmlBuilder, answer.isOvertime, callbackIndex,isReattempt, question.isPersonalityQuestion)
                append(headerHtml)
                // imageClicked(-1) marks a tap on the question body, as distinct from option
                // images, which pass their zero-based option position.
                if (hasImage) {
                    append("<div onclick=\"imageClicked(-1)\">")
                }
                if (hasComprehension) {
                    append(Questions.correctImagesSrc(question.comprehension)).append("<br>")
                }
                append(displayString)
                if (question.type == "mamcq") {
                    append(htmlBuilder.multiSelectHint())
                }
                // This closing tag and the conditional one below balance the optional image div
                // and the question div opened at the start of the body.
                append("</div>")
                if (hasImage) {
                    append("</div>")
                }

                // With a known answer, the input shows the range and answerStr is rewritten for
                // the answer block: bounds ["10", "12"] give "10-12" and ["5"] gives "5-5".
                // Without one, the box shows the stored response and answerStr is cleared.
                if (question.isNum) {
                    if(hasAnswer){
                        val min: String
                        val max: String
                        if (numericalBounds.size == 1) {
                            min = numericalBounds[0]
                            max = numericalBounds[0]
                        } else {
                            min = numericalBounds[0]
                            max = numericalBounds[1]
                        }
                        answerStr = "${min}-${max}"
                        append(htmlBuilder.buildNumericalInput(min, max, hasAnswer, answer.studentResponse.markedOption ?: ""))
                    } else {
                        append(htmlBuilder.buildNumericalAnswer(answer.studentResponse.markedOption ?: ""))
                        answerStr = ""
                    }
                } else if (question.type == "mamcq") {
                    // Multi-marked responses become an array for the option builder; a null or
                    // empty list leaves it empty, so no option is marked.
                    var markedOption = arrayOf<String>()
                    if (answer.studentResponse.multiMarkedOptions != null && answer.studentResponse.multiMarkedOptions!!.isNotEmpty()) {
                        markedOption = answer.studentResponse.multiMarkedOptions!!.toTypedArray()
                    }
                    append(buildMultiOptionsHtml(optionsArray, hasAnswer, answer, markedOption, question.isPersonalityQuestion))


                } else {
                    // Single-choice options compare answerStr and the marked option against each
                    // label by exact string match.
                    append(buildOptionsHtml(optionsArray, hasAnswer, answerStr, answer.studentResponse.markedOption ?: "", question.isPersonalityQuestion, containsMathExpr))
                }

                // Only pages with a known answer get the answer-and-solution block, and
                // displayStyle is empty here, so the block starts visible.
                if (hasAnswer) {
                    val answerHtml = buildAnswerInfoHtml(true, false, solutionStr, displayStyle, answerStr, answer.votes, htmlBuilder, percentCorrect, question.isPersonalityQuestion)
                    append(answerHtml)
                }

                // The comprehension scroll script and the numeric save script are appended after
                // the closing body tag, after all the markup they could target.
                append("</body>")

                if (hasComprehension) {
                    append(htmlBuilder.scrollToBottomScript())
                }

                if (question.isNum) {
                    append(htmlBuilder.saveEditTextScript(objectId))
                }
            }

            // Every table in the body, including those inside question, option and solution HTML,
            // is wrapped in a horizontally scrollable div whose onscroll calls tableScrolled. For
            // example, <table border=1>…</table> becomes <div onscroll=…><table
            // border=1>…</table></div>.
            val tableScrolledOpeningDiv = "<div onscroll=\"tableScrolled()\" style=\"max-width:100%;overflow: auto;\"><table"
            val tableScrolledClosingDiv = "</table></div>"
            val body = bodyBuffer.toString()
                .replace("<table".toRegex(), tableScrolledOpeningDiv)
                .replace("</table>".toRegex(), tableScrolledClosingDiv)

            // JavaScript and DOM storage are enabled and questionPage is exposed as Android, the
            // name every generated script calls, before the page is loaded.
            webView.run {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                addJavascriptInterface(questionPage,"Android")

                val stringBuilder = StringBuilder()
                stringBuilder.append(buffer)
                // functionsScript goes between head and body only when a table appears in the body
                // or in the solution text.
                if (body.contains("<table") || solutionStr.contains("<table")) {
                    stringBuilder.append(htmlBuilder.functionsScript())
                }
                stringBuilder.append(body)

                // Head and body are sent as one UTF-8 string; the base URL is null unless math was
                // found.
                this.loadDataWithBaseURL(baseURL, stringBuilder.toString(), "text/html", "UTF-8", null)
            }

        }

        /**
         * Renders a question for re-attempt. mamcq questions are built entirely by McqHtmlBuilder.
         * Numeric and single-choice questions get scripts built with reattempt on, a hidden
         * checked re-attempt-switch input and the re-attempt notice. testMode reaches only the
         * mamcq builder, and single-choice options come from buildOptionsWithImages rather than
         * buildOptionsHtml.
         */
        fun renderTestQuestion(testQuestionPage: ReattemptJsBridge, webView: WebView,
                               objectId: Int, question: Question,
                               answer: Answer, timeState: Questions.TimeState?, attemptStatus: Questions.QuestionState, isAIBot: Boolean, percentCorrect: String?, testMode: Boolean, callbackIndex: Int, isReattempt: Boolean) {
            val htmlBuilder = QuestionHtmlBuilder(webView.context)
            applyThemeColors(webView.context)
            htmlBuilder.loadColors(webView.context)

            webView.setOnLongClickListener { true }


            var answerString: String
            var solutionString: String
            // The same answer selection as in renderQuestion: an empty answerString means the page
            // is built as unanswered.
            if (answer.multiCorrectOptions == null || question.isNum) {
                answerString = AnswerEvaluator.getCorrectAnswer(answer, question) ?: ""
                solutionString = answer.solutions.selectedLangValue ?: ""
            } else {
                answerString = AnswerEvaluator.joinMultiCorrect(answer)
                solutionString = answer.solutions.selectedLangValue ?: ""
            }
            val hasAnswer = !TextUtils.isEmpty(answerString)

            val displayString = Questions.correctImagesSrc(question.HTMLValue)

            val hasComprehension = !TextUtils.isEmpty(question.comprehension)

            var hasImage = ImageUtils.containsImageTag(displayString)
            if (hasComprehension) {
                hasImage = hasImage || ImageUtils.containsImageTag(question.comprehension!!)

            }

            var optionsArray = Questions.stringToArray(question.optionsColumn)
            if (optionsArray == null) {
                optionsArray = Questions.stringToArray(question.optionsColumn)
            }

            if (hasAnswer) {
                solutionString = Questions.correctImagesSrc(solutionString)
            }

            val numericalBounds = Questions.getNumericalBounds(answerString)

            // Math is detected before the type branch because the mamcq builder takes the flag as
            // well.
            var hasMath = htmlBuilder.containsMathTex(displayString) || hasAnswer && htmlBuilder.containsMathTex(solutionString)
            if (optionsArray != null) {
                for (optionArray in optionsArray) {
                    hasMath = hasMath || htmlBuilder.containsMathTex(optionArray[1])
                }
            }
            // The base URL is decided here from hasMath, so the mamcq branch, which never reaches
            // the later assignment, still gets it.
            var baseURL = if (hasMath) {
                "http://android_asset/"
            } else {
                null
            }

            // pageHtml receives the whole document from whichever branch runs.
            val pageHtml: String
            // The mamcq builder receives !testMode as one flag and testMode as its last argument,
            // along with the display, solution and math values already computed.
            if (question.type == "mamcq") {
                val mcqHtmlBuilder = McqHtmlBuilder()
                mcqHtmlBuilder.applyThemeColors(webView)
                pageHtml = mcqHtmlBuilder.buildMcqHtml(question, answer, optionsArray, solutionString, hasAnswer, !testMode, displayString, hasMath, hasComprehension, htmlBuilder, objectId,
                        percentCorrect, testMode)
            } else {
                val stringBuilder = StringBuilder()
                // answer scripts and the timer are only added while the question is unanswered
                stringBuilder.append("<head>")
                stringBuilder.append(htmlBuilder.baseStyles())
                val displayStyle: String
                // As in renderQuestion, an unanswered page gets input scripts and a timer and
                // hides the solution; there is no mamcq case here because that type was handled
                // above.
                if (!hasAnswer) {
                    if (question.isNum) {
                        stringBuilder.apply {
                            append(htmlBuilder.checkAnswerScript(objectId))
                            append(htmlBuilder.submitEditScript(objectId))
                        }
                    } else {
                        stringBuilder.append(htmlBuilder.singleChoiceScript(objectId))
                    }
                    val timer = if(answer.studentResponse.time== 0.0) 0 else answer.studentResponse.time.toInt()
                    stringBuilder.append(htmlBuilder.timerScript(timer))
                    displayStyle = "style=\"display:none;\""
                } else {
                    displayStyle = ""
                }
                stringBuilder.append(htmlBuilder.bookmarkScript(objectId))
                stringBuilder.append(htmlBuilder.jqueryScript())
                stringBuilder.append(imageClickScript())

                if (question.isNum){
                    val min: String
                    val max: String
                    if (numericalBounds.size == 1) {
                        min = numericalBounds[0]
                        max = numericalBounds[0]
                    } else {
                        min = numericalBounds[0]
                        max = numericalBounds[1]
                    }
                    // true makes the numeric script's ready handler call turnReattemptOn, which
                    // clears and enables the input and hides the solution until an answer is
                    // submitted.
                    stringBuilder.append(buildNumericalScript(true, min, max, question, answer))
                }
                else {
                     // With true, the MCQ script's ready handler hides the solution and answer
                     // info and shows the re-attempt notice; option taps are bound because the
                     // re-attempt-switch input is checked.
                     stringBuilder.append(buildMcqScript(true, question, answer))
                }


                // Here the feedback script follows the option script, whereas renderQuestion adds
                // it before.
                stringBuilder.append(htmlBuilder.solutionFeedbackScript(question.id))
                stringBuilder.append("</head>")

                val bodyBuilder = StringBuilder()
                bodyBuilder.append("<body style=\"min-height: 100%; background:")
                bodyBuilder.append(primaryBackground)
                bodyBuilder.append("\"><div class=\"question\">")
                if (hasMath) {
                    bodyBuilder.append(htmlBuilder.mathJaxScript())
                    // Reassigns the same value that baseURL was already given when it was
                    // declared.
                    baseURL = "http://android_asset/"
                }
                // The time indicator goes to the top bar whenever the answer is known, without the
                // marked-option check that renderQuestion makes. When isReattempt is true, the top
                // bar leaves out both the time icon and the timer and marks.
                val headerHtml = buildTopBarHtml(hasAnswer, objectId, attemptStatus,answer.studentResponse.time.toInt(), ""+question.posMarks, ""+question.negMarks, question.isBookMarked, if (hasAnswer) timeState else null, isAIBot, htmlBuilder, answer.isOvertime, callbackIndex, isReattempt, question.isPersonalityQuestion)
                bodyBuilder.append(headerHtml)

                bodyBuilder.apply {
                    if (hasImage) {
                        append("<div onclick=\"imageClicked(-1)\">")
                    }
                    if (hasComprehension) {
                        append(Questions.correctImagesSrc(question.comprehension)).append("<br>")
                    }
                    append(displayString)
                    append("</div>")
                    if (hasImage) {
                        append("</div>")
                    }

                    if (question.isNum) {
                        if(hasAnswer){
                            val min: String
                            val max: String
                            if (numericalBounds.size == 1) {
                                min = numericalBounds[0]
                                max = numericalBounds[0]
                            } else {
                                min = numericalBounds[0]
                                max = numericalBounds[1]
                            }

                            answerString = "${min}-${max}"

                            // buildReattemptInput is used here in place of buildNumericalInput,
                            // and answerString becomes "min-max" for the answer block, for example
                            // "2.5-2.5" for the single bound "2.5".
                            append(htmlBuilder.buildReattemptInput(min, max, hasAnswer, answer.studentResponse.markedOption ?: ""))
                        }
                        else {
                            append(htmlBuilder.buildNumericalAnswer(answer.studentResponse.markedOption ?: ""))
                            answerString = ""
                        }


                    } else {
                        // Single-choice options come from buildOptionsWithImages, compared against
                        // answerString and the stored marked option.
                        append(htmlBuilder.buildOptionsWithImages(optionsArray, hasAnswer, answerString, answer.studentResponse.markedOption ?: "",hasMath))
                    }
                }
                // The hidden, pre-checked switch is what the scripts read in their ready handlers:
                // the MCQ script binds option taps when it is checked, and turnReattemptOn and
                // turnReattemptOff set its checked state.
                bodyBuilder.append("                    <input id=\"re-attempt-switch\" checked style=\"visibility:hidden;\">\n")

                if (hasAnswer) {
                    val answerHtml = buildAnswerInfoHtml(true, false, solutionString, displayStyle, answerString, answer.votes, htmlBuilder, percentCorrect, question.isPersonalityQuestion)
                    bodyBuilder.append(answerHtml)
                }

                // The notice carries the id reattempt-info, which the scripts show while reattempt
                // is on and hide once an answer is checked or reattempt is off.
                bodyBuilder.append(reattemptInfoHtml())

                bodyBuilder.append("</body>")

                // Tables are wrapped in the same scrollable div as in renderQuestion.
                val body = bodyBuilder.toString()
                    .replace("<table".toRegex(), "<div onscroll=\"tableScrolled()\" style=\"max-width:100%;overflow: auto;\"><table")
                    .replace("</table>".toRegex(), "</table></div>")

                if (body.contains("<table") || solutionString.contains("<table")) {
                    stringBuilder.append(htmlBuilder.functionsScript())
                }
                stringBuilder.append(body)
                pageHtml = stringBuilder.toString()
            }

            webView.run {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true

                // The bridge is added after the settings and before loading, so the Android.*
                // calls in the page reach testQuestionPage.
                addJavascriptInterface(testQuestionPage,"Android")

                this.loadDataWithBaseURL(baseURL, pageHtml, "text/html", "UTF-8", null)
            }
        }

        /**
         * @param savedQuestionListData question object
         * @param isFromWeb when true, no JavaScript bridge is attached
         * */
        fun renderSavedQuestion(basicWebViewInterface: ReattemptJsBridge?, webView: WebView,
                                objectId: Int, savedQuestionListData: SavedQuestionListData,
                                showSolution: Boolean, isFromWeb: Boolean = false) {

            // Renders a saved question from its stored data. mamcq goes to McqHtmlBuilder. mcq
            // builds its own head and body, and every other type is built as a numeric range
            // question. When isFromWeb is true, the title header is omitted, the mcq answer block
            // receives the flag as its last argument, and no bridge is attached.
            val htmlBuilder = QuestionHtmlBuilder(webView.context)
            applyThemeColors(webView.context)
            htmlBuilder.loadColors(webView.context)


            webView.setOnLongClickListener { v -> true }

            var baseURL: String? = null

            var displayString = ""
            var hasImage = false
            // When the stored value is missing, displayString stays empty and hasImage stays
            // false; otherwise trailing breaks are stripped before image sources are rewritten.
            savedQuestionListData.data?.value?.let { questionValue ->
                displayString = Questions.correctImagesSrc(AppUtils.stripTrailingBreaks(questionValue))
                hasImage = ImageUtils.containsImageTag(displayString)
            }
            var solutionString = ""
            // Only the first stored solution is used; if there is none, solutionString stays
            // empty.
            savedQuestionListData.data?.sol?.firstOrNull()?.value?.let { solutionValue ->
                solutionString = Questions.correctImagesSrc(AppUtils.stripTrailingBreaks(solutionValue))
            }
            // Math is searched in the question, the solution and every option, and any match sets
            // the base URL.
            var hasMath: Boolean =
                htmlBuilder.containsMathTex(displayString) || htmlBuilder.containsMathTex(
                    solutionString
                )
            // Options go through SavedQuestionUtils.optionsArray and then splitOptionPairs; a null
            // result skips the option scan.
            val optionsArray = SavedQuestionUtils.splitOptionPairs(SavedQuestionUtils.optionsArray(savedQuestionListData.data?.options))
            if (optionsArray != null) {
                for (optionArray in optionsArray) {
                    hasMath = hasMath || htmlBuilder.containsMathTex(optionArray[1])
                }
            }
            if (hasMath) {
                baseURL = "http://android_asset/"
            }

            // The vote comes from the two counts, with a missing count taken as 0: 5 likes and 3
            // dislikes give 1, 2 and 7 give -1, and equal counts give 0. It is written back onto
            // savedQuestionListData and passed to the answer block.
            val likeCount : Int = savedQuestionListData.likeCount?.toInt() ?: 0
            val disLikeCount : Int = savedQuestionListData.disLikeCount?.toInt() ?: 0
            val vote = if (likeCount > disLikeCount) 1 else if (likeCount < disLikeCount) -1 else 0
            savedQuestionListData.vote = vote

            var hasComprehension = false
            val comp = savedQuestionListData.data?.comp
            // A comprehension counts only when it is non-null and non-empty, and its images also
            // turn on the clickable wrapper.
            if (comp != null && !TextUtils.isEmpty(comp)) {
                hasComprehension = true
                hasImage = hasImage || ImageUtils.containsImageTag(comp)
            }
            // buffer is the value of this if-expression: a complete page string from one of three
            // branches.
            val buffer = if (savedQuestionListData.type == "mamcq") {
                val mcqHtmlBuilder = McqHtmlBuilder()
                mcqHtmlBuilder.applyThemeColors(webView)
                mcqHtmlBuilder.buildSavedHtml(
                    savedQuestionListData,
                    optionsArray,
                    solutionString,
                    showSolution,
                    displayString,
                    hasMath,
                    hasComprehension,
                    htmlBuilder,
                    objectId,
                    true
                )
            } else if (savedQuestionListData.type == "mcq") {
                // The stored correct option is the answer text, or empty when it is absent.
                val ansString = savedQuestionListData.data?.co ?: ""
                // The head puts the toolbar script before jQuery and the MCQ script after it,
                // followed by solution feedback for this qid and the imageClicked handler.
                val head = "<head>" +
                        htmlBuilder.baseStyles() +
                        SavedQuestionUtils.toolbarScript(objectId) +
                        htmlBuilder.jqueryScript() +
                        SavedQuestionUtils.mcqScript(showSolution, savedQuestionListData) +
                        htmlBuilder.solutionFeedbackScript(savedQuestionListData.qid) +
                        imageClickScript() +
                        "</head>"

                var headerHtml = "<body style=\"min-height: 100%; background:" +  primaryBackground + "\">" +
                        "<div class=\"question\">" + (if (hasMath) htmlBuilder.mathJaxScript() else "")

                // The title, report and bookmark header is added only when the page is not shown
                // from web.
                if (!isFromWeb) {
                    headerHtml += buildHeaderHtml(savedQuestionListData, htmlBuilder)
                }

                if (hasImage) {
                    headerHtml += "<div onclick=\"imageClicked(-1)\">"
                }

                if (hasComprehension) {
                    headerHtml += Questions.correctImagesSrc(savedQuestionListData.data?.comp) + "<br>"
                }

                headerHtml+=  displayString + "</div>"

                if (hasImage) {
                    headerHtml +=  "</div>"
                }

                // With showSolution, the options come from buildOptionsWithImages with no marked
                // option; otherwise buildOptionsSimple gets ansString as both the answer and the
                // marked value. The answer block receives hasSolution true, the comprehension
                // flag, the computed vote, no percentage and isFromWeb as its bridge flag.
                headerHtml += (if (showSolution) htmlBuilder.buildOptionsWithImages(optionsArray, true, ansString, "", hasMath) else htmlBuilder.buildOptionsSimple(
                    optionsArray,
                    true,
                    ansString,
                    ansString
                )) +
                        "<input id=\"re-attempt-switch\" checked style=\"visibility:hidden;\">" +
                        buildAnswerInfoHtml(true, hasComprehension, solutionString, "", ansString, vote, htmlBuilder, null, false, isFromWeb) +  reattemptInfoHtml()+
                        "</body>"
                val body = headerHtml
                    .replace("<table".toRegex(), "<div onscroll=\"tableScrolled()\" style=\"max-width:100%;overflow: auto;\"><table")
                    .replace("</table>".toRegex(), "</table></div>")
                // The value of the branch is head plus body, with functionsScript between them
                // only when a table occurs.
                if (body.contains("<table") || solutionString.contains("<table")) head + htmlBuilder.functionsScript() + body else head + body

            } else {
                // A numeric saved question uses its range as the answer text, start and end joined
                // by "~!!~", but only when both ends exist; otherwise the text stays empty.
                var ansString = ""
                if (savedQuestionListData.data?.range?.start != null && savedQuestionListData.data?.range?.end != null) {
                    ansString = savedQuestionListData.data?.range?.start + "~!!~" + savedQuestionListData.data?.range?.end
                }
                val numericalBounds = Questions.getNumericalBounds(ansString)
                val min: String
                val max: String
                // A single bound is an exact answer used for both ends; otherwise the first two
                // bounds are min and max.
                if (numericalBounds.size == 1) {
                    min = numericalBounds[0]
                    max = numericalBounds[0]
                } else {
                    min = numericalBounds[0]
                    max = numericalBounds[1]
                }
                val head = "<head>" + htmlBuilder.baseStyles() + SavedQuestionUtils.toolbarScript(objectId) + htmlBuilder.jqueryScript() +
                        SavedQuestionUtils.numericalScript(showSolution, min, max, savedQuestionListData) +
                        htmlBuilder.solutionFeedbackScript(savedQuestionListData.qid) +  imageClickScript() +
                        "</head>"
                // The header is left out for web display, and the MathJax script is added only
                // when math was found.
                var buffer1 = "<body style=\"min-height: 100%; background:" + primaryBackground + "\">" +
                        "<div class=\"question\">" + (if (hasMath) htmlBuilder.mathJaxScript() else "") + (if (!isFromWeb) buildHeaderHtml(savedQuestionListData,htmlBuilder) else "")

                if (hasImage) {
                    buffer1 +=  "<div onclick=\"imageClicked(-1)\">"
                }

                if (hasComprehension) {
                    buffer1 += Questions.correctImagesSrc(savedQuestionListData.data?.comp) + "<br>"
                }


                buffer1 +=  displayString + "</div>"

                if (hasImage) {
                    buffer1 +=  "</div>"
                }

                // ansString is replaced by the range text for the answer block, so bounds ["3",
                // "7"] give "3-7".
                ansString = "${min}-${max}"
                // The input is built as answered with no user response. The answer block gets no
                // percentage and a false personality flag, and its bridge flag keeps the default.
                buffer1 +=  htmlBuilder.buildReattemptInput(min, max, true, "") +
                        "<input id=\"re-attempt-switch\" checked style=\"visibility:hidden;\">" +
                      buildAnswerInfoHtml(true, hasComprehension, solutionString, "", ansString, vote, htmlBuilder, null, false) + reattemptInfoHtml() +
                        "</body>"

                val body = buffer1
                    .replace("<table".toRegex(), "<div onscroll=\"tableScrolled()\" style=\"max-width:100%;overflow: auto;\"><table")
                    .replace("</table>".toRegex(), "</table></div>")

                if (body.contains("<table") || solutionString.contains("<table")) head + htmlBuilder.functionsScript() + body else head + body
            }


            // The bridge is attached only when the page is not from web and an interface was
            // supplied; otherwise no Android object is added to the page.
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            if (!isFromWeb && basicWebViewInterface != null) {
                webView.addJavascriptInterface(basicWebViewInterface, "Android")
            }
            webView.loadDataWithBaseURL(baseURL, buffer, "text/html", "UTF-8", null)
        }

        /**
         * Generates the handler that the question div and the option expand icons call. It stops
         * the tap from bubbling, so an option's own onclick, checkclick, does not also fire. It
         * then passes the index to Android.onImageClicked: -1 for the question body, or the option
         * position otherwise.
         */
        private fun imageClickScript(): String {
            return "<script type =\"text/javascript\">" +
                    "function imageClicked(index){" +
                        "var e = window.event; e.cancelBubble = true; if (e.stopPropagation) e.stopPropagation();" +
                        "Android.onImageClicked(index);" +
                    "}" +
                    "</script>"
        }

        private fun jsString(value: String): String {
            val sb = StringBuilder(value.length)
            // Characters are checked one at a time, and anything not listed is copied unchanged.
            for (c in value) {
                when (c) {
                    '\\' -> sb.append("\\\\")
                    '"' -> sb.append("\\\"")
                    '\'' -> sb.append("\\'")
                    '\n' -> sb.append("\\n")
                    '\r' -> sb.append("\\r")
                    '<', '>', '&', '\u2028', '\u2029' -> sb.append(String.format("\\u%04x", c.code))
                    else -> sb.append(c)
                }
            }
            return sb.toString()
        }

        /**
         * Returns the script for a numeric question. Submitting reads #user_answer, tests it with
         * isAnsCorrect, reports reattemptCorrect or reattemptIncorrect to Android and styles the
         * input; an empty entry shows the unattempted state. The ready handler starts in reattempt
         * mode when isReattempt is true and otherwise shows the stored answer. The tips play
         * button sends six tip strings to Android.onTipsVideoClicked. With min 10 and max 12, an
         * answer of 12 is correct and 12.01 is not.
         */
        private fun buildNumericalScript(isReattempt: Boolean, min: String, max: String, question: Question, answer: Answer): String {
            // The stored response seeds userAns in the script. A null or empty response leaves it
            // an empty string, so showSolution falls through to the unattempted state unless a
            // re-attempt answer exists.
            val markedOption = answer.studentResponse.markedOption
            val selectedLangTips: TipsAndTricksData? = answer.solutions.selectedLangTips
            // hasTTS is true whenever tips data exists, even when none of its media fields are
            // set; it shows the tips section and allows the play-button call.
            var hasTTS = false
            var url = ""
            var ytId = ""
            var videoID = ""
            var duration = ""
            var source = ""
            var urlID = ""
            if (selectedLangTips != null) {
                hasTTS = true
                if (selectedLangTips.hostingMedium != null && selectedLangTips.url != null && selectedLangTips.m3u8 != null && selectedLangTips.videoId != null) {
                    url = selectedLangTips.url!!
                } else {
                    url = ""
                }
                // These fields are read whenever any tips data exists. Only url depends on
                // the four-field check above; a missing field becomes an empty string.
                videoID = selectedLangTips.videoId ?: ""
                duration = "${selectedLangTips.duration}"
                source = selectedLangTips.hostingMedium ?: ""
                urlID = selectedLangTips.m3u8 ?: ""
                // ytId stays empty when the tips data has none.
                if (selectedLangTips.ytid != null) {
                    ytId = selectedLangTips.ytid!!
                }
            }
            // The returned block sets globals that the page's handlers read later: reattempt,
            // numericalMin/Max, userAns, isTipsTrics and isPersonalityQuestion. min and max go in
            // as escaped string literals read with parseFloat. isAnsCorrect compares the entered
            // value against them as an inclusive range.
            return "    <script>\n" +
                    "        var reattempt = " + isReattempt + ";" +
                    "        var numericalMin = parseFloat('" + jsString(min) + "');\n" +
                    "        var numericalMax = parseFloat('" + jsString(max) + "');\n" +
                    "        var userAns = \"" + (if (markedOption == null || TextUtils.isEmpty(markedOption)) "" else jsString(markedOption)) + "\";\n" +
                    "        var onReattemptAns;" +
                    "        var reattemptOn = reattempt;\n" +
                    "        var isTipsTrics = " + hasTTS + ";\n" +
                    "        var isPersonalityQuestion = " + question.isPersonalityQuestion + ";\n" +
                    "function reattemptAns() {\n" +
                    "            var attemptedAns = $(\"#user_answer\").val();\n" +
                    "            if (attemptedAns && attemptedAns.toString().length > 0) {\n" +
                    "                onReattemptAns = attemptedAns;\n" +
                    "                $(\"#view-solution\").text('Hide Solution');\n" +
                    "                $(\"#reattempt-info\").hide();\n" +
                    "                $(\"#submit-button\").css('display','none');\n" +
                    "                if (isAnsCorrect(parseFloat(attemptedAns))) {\n" +
                    "                    reattemptCorrect();\n" +
                    "                } else {\n" +
                    "                    reattemptIncorrect();\n" +
                    "                }\n" +
                    "            }            else{\n" +
                    "                numericalUnattempted();\n" +
                    "            }\n" +
                    "            showSolution(false);        }\n" +
                    "function reattemptCorrect() {\n" +
                    "            Android.reattemptCorrect();            numericalCorrect(true);\n" +
                    "        }\n" +
                    "function reattemptIncorrect() {\n" +
                    "            Android.reattemptIncorrect();            numericalIncorrect(true);\n" +
                    "        }\n" +
                    "function addCorrectNumericalClass () {\n" +
                    "            $(\"#ans_div input\").addClass('correctNumerical')\n" +
                    "            $(\".numerical\").addClass('correctNumerical')\n" +
                    "            $(\"#submit-button button\").addClass('correctNumerical')\n" +
                    "        }\n" +
                    "        function removeCorrectNumericalClass () {\n" +
                    "            $(\"#ans_div input\").removeClass('correctNumerical')\n" +
                    "            $(\".numerical\").removeClass('correctNumerical')\n" +
                    "            $(\"#submit-button button\").removeClass('correctNumerical')\n" +
                    "        }\n" +
                    "        function addWrongNumericalClass () {\n" +
                    "            $(\"#ans_div input\").addClass('wrongNumerical')\n" +
                    "            $(\".numerical\").addClass('wrongNumerical')\n" +
                    "            $(\"#submit-button button\").addClass('wrongNumerical')\n" +
                    "        }\n" +
                    "        function removeWrongNumericalClass () {\n" +
                    "            $(\"#ans_div input\").removeClass('wrongNumerical')\n" +
                    "            $(\".numerical\").removeClass('wrongNumerical')\n" +
                    "            $(\"#submit-button button\").removeClass('wrongNumerical')\n" +
                    "        }function numericalUnattempted(){\n" +
                    "            removeWrongNumericalClass();\n" +
                    "            removeCorrectNumericalClass();\n" +
                    "            $(\"#reattemptStateImg\").attr(\"src\", \"\")\n" +
                    "            $(\"#reattemptStateImg\").css('visibility', 'hidden');\n" +
                    "            $(\"#user-answer-label\").css('display', 'none');\n" +
                    "            $(\".numerical input\").attr(\"placeholder\", \"You did not attempt this question\")\n" +
                    "            $(\".numerical input\").css(\"border-bottom\", \"none\")\n" +
                    "\n" +
                    "        }function numericalCorrect(showReattemptSymbol){\n" +
                    "            // $(\"#user_answer\").attr('id', 'correctOption')\n" +
                    "            if (showReattemptSymbol) {\n" +
                    "                if(isPersonalityQuestion) {\n" +
                    "                    $(\"#reattemptStateImg\").attr(\"src\", \"file:///android_asset/ic_checkmark.png\")\n" +
                    "                } else {\n" +
                    "                $(\"#reattemptStateImg\").attr(\"src\", \"file:///android_asset/ic_reattempt_correct_48.png\")\n" +
                    "                }\n" +
                    "            }\n" +
                    "            else {\n" +
                    "                if(isPersonalityQuestion) {\n" +
                    "                  $(\"#reattemptStateImg\").attr(\"src\", \"file:///android_asset/ic_checkmark.png\")\n" +
                    "                } else {\n" +
                    "                $(\"#reattemptStateImg\").attr(\"src\", \"file:///android_asset/ic_testtaking_correct_48.png\")\n" +
                    "                }\n" +
                    "                $(\"#user-answer-label\").css('display', 'table-caption');\n" +
                    "            }\n" +
                    "            $(\"#reattemptStateImg\").css('visibility', 'visible');\n" +
                    "            removeWrongNumericalClass();\n" +
                    "            addCorrectNumericalClass();\n" +
                    "            // $(\"#user_answer\").css(\"background-color\", \"#e2f6e2\");\n" +
                    "        }\n" +
                    "function numericalIncorrect(showReattemptSymbol){\n" +
                    "            // $(\"#user_answer\").attr('id', 'wrongOption')\n" +
                    "            if (showReattemptSymbol) {\n" +
                    "                if(isPersonalityQuestion) {\n" +
                    "                } else {\n" +
                    "                $(\"#reattemptStateImg\").attr(\"src\", \"file:///android_asset/ic_reattempt_wrong_48.png\")\n" +
                    "                }\n" +
                    "            }\n" +
                    "            else {\n" +
                    "                if(isPersonalityQuestion) {\n" +
                    "                } else {\n" +
                    "                $(\"#reattemptStateImg\").attr(\"src\", \"file:///android_asset/ic_testtaking_incorrect_48.png\")\n" +
                    "                }\n" +
                    "                $(\"#user-answer-label\").css('display', 'table-caption');\n" +
                    "            }\n" +
                    "            $(\"#reattemptStateImg\").css('visibility', 'visible');\n" +
                    "            // $(\"#user_answer\").css(\"background-color\", \"#f6e2e2\");\n" +
                    "            removeCorrectNumericalClass();\n" +
                    "            addWrongNumericalClass();\n" +
                    "        }\n" +
                    "function numericalIncorrectAgain() {\n" +
                    "            $(\"#reattemptStateImg\").attr(\"src\", \"file:///android_asset/ic_testtaking_wrong_again_48.png\")\n" +
                    "            $(\"#reattemptStateImg\").css('visibility', 'visible');\n" +
                    "            removeCorrectNumericalClass();\n" +
                    "            addWrongNumericalClass();\n" +
                    "        }\n" +
                    "        function turnReattemptOn() {\n" +
                    "            $(\"#view-solution\").text('View Solution');            reattemptOn = true;\n" +
                    "            $(\"#re-attempt-switch\").prop('checked', true)\n" +
                    "            $(\"#reattempt-info\").show();\n" +
                    "$(\".numerical input\").attr(\"placeholder\", \"Answer\");$(\".numerical input\").css(\"border-bottom\", \"1px solid #A9A9A9\"); ;$(\".numerical input\").css(\"color\", \"black\");            hideSolution();\n" +
                    "            $(\"#submit-button\").css('display','table-cell');\n" +
                    "            $(\"#submit-button\").on('click',reattemptAns);\n" +
                    "            $(\"#user-answer-label\").css('display', 'none');            removeWrongNumericalClass ();\n" +
                    "            removeCorrectNumericalClass ();\n" +
                    "            if($('#user_answer').val() === '' || $('#user_answer').val() === undefined){\n" +
                    "                $(\"#submit-button\").off('click',reattemptAns);\n" +
                    "                $(\"#submit-button button\").css('color','grey');\n" +
                    "                $(\"#submit-button button\").prop('disabled',true);            }\n" +
                    "            else{\n" +
                    "                $(\"#submit-button\").on('click',reattemptAns);\n" +
                    "                $(\"#submit-button button\").css('color','#059ac4');\n" +
                    "                $(\"#submit-button button\").prop('disabled',false);            }        }\n" +
                    "\n" +
                    "function turnReattemptOff() {\n" +
                    "            $(\"#view-solution\").text('Hide Solution');            reattemptOn = false;\n" +
                    "            $(\"#re-attempt-switch\").prop('checked', false)\n" +
                    "            $(\"#user-answer-label\").css('display', 'table-caption');\n" +
                    "            $(\"#reattempt-info\").hide();\n" +
                    "            $(\"#user_answer\").val(userAns);\n" +
                    "            onReattemptAns = userAns;\n" +
                    "            $(\".numerical input\").attr(\"placeholder\", \"Answer\");\n" +
                    "            $(\".numerical input\").css(\"border-bottom\", \"1px solid #A9A9A9\")\n" +
                    "            showSolution(true)\n" +
                    "            $(\"#submit-button\").css('display','none');\n" +
                    "            $(\"#submit-button\").off('click',reattemptAns);\n" +
                    "        }\n" +
                    "function showSolution(showUserAns) {\n" +
                    "            $(\"#answerInfo\").slideDown();\n" +
                    "            $(\"#solution\").slideDown();\n" +
                    "            $(\"#user_answer\").prop('disabled', true);\n" +
                    "            if ((userAns || userAns === 0) && userAns.toString().length > 0 && showUserAns) {                if (isAnsCorrect(userAns)) {\n" +
                    "                    numericalCorrect(false);\n" +
                    "                } else {\n" +
                    "                    numericalIncorrect(false);\n" +
                    "                }\n" +
                    "            }\n" +
                    "            else if((onReattemptAns || onReattemptAns === 0)  && onReattemptAns.toString().length > 0){                if (isAnsCorrect(onReattemptAns)) {\n" +
                    "                    numericalCorrect(true);\n" +
                    "                } else {\n" +
                    "                    numericalIncorrect(true);\n" +
                    "                }\n" +
                    "            }\n" +
                    "            else\n" +
                    "            {\n" +
                    "                numericalUnattempted();\n" +
                    "            }\n" +
                    "        }\n" +
                    "        function isAnsCorrect(userAnsFloat){\n" +
                    "            if(userAnsFloat>=numericalMin && userAnsFloat<=numericalMax){\n" +
                    "                return true;\n" +
                    "            }\n" +
                    "            else{\n" +
                    "                return false;\n" +
                    "            }\n" +
                    "        }\n" +
                    "\n" +
                    "        function hideSolution() {\n" +
                    "            $(\"#ans_div\").attr('class','');\n" +
                    "            $(\"#answerInfo\").slideUp();\n" +
                    "            $(\"#solution\").slideUp();\n" +
                    "            $(\"#user_answer\").val('');\n" +
                    "            $(\"#user_answer\").prop('disabled', false);\n" +
                    "            $(\"#reattemptStateImg\").css('visibility', 'hidden');\n" +
                    "            if($(\"#re-attempt-switch\").prop('checked')) {\n" +
                    "                removeWrongNumericalClass();\n" +
                    "                removeCorrectNumericalClass();\n" +
                    "            }\n" +
                    "        }\n" +
                    "\n" +
                    "        function turnReattemptOnAndroid() {\n" +
                    "             Android.turnReattemptOn();\n" +
                    "        }\n" +
                    "\n" +
                    "        function turnReattemptOffAndroid() {\n" +
                    "             Android.turnReattemptOff();\n" +
                    "        }\n" +
                    "$(document).ready(function() {\n" +
                    "            if (reattempt) {\n" +
                    "                turnReattemptOn();\n" +
                    "            } else {\n" +
                    "                turnReattemptOff();\n" +
                    "            }\n" +
                    "            $(\"#view-solution\").click(function() {\n" +
                    "                if ($(this).text() == 'View Solution') {\n" +
                    "                    $(\"#view-solution\").text('Hide Solution');\n" +
                    "                    $(\"#user_answer\").val(userAns);\n" +
                    "                    if (reattemptOn) {                       $('#submit-button').css('display', 'none');                    }                    showSolution(true);\n" +
                    "                } else {\n" +
                    "                    $(\"#view-solution\").text('View Solution');\n" +
                    "                    $(\"#solution\").slideUp()\n" +
                    "                    $(\"#answerInfo\").slideUp()\n" +
                    "                    if (reattemptOn) {\n" +
                    "                        hideSolution();\n" +
                    "                        $('#submit-button').css('display', 'table-cell');                        $(\"#user-answer-label\").css('display', 'none');\n" +
                    "                        $(\".numerical input\").css(\"border-bottom\", \"1px solid #A9A9A9\")\n" +
                    "                        $(\".numerical input\").attr(\"placeholder\", \"Answer\");                    }\n" +
                    "                }\n" +
                    "            });\n" +
                    "            var reattemptSwitchState = $(\"#re-attempt-switch\").prop('checked');\n" +
                    "            if (reattemptSwitchState) {\n" +
                    "                // $(\"ul li\").on('click', onReattemptClick)\n" +
                    "            } else {\n" +
                    "                // $(\"ul li\").off('click', onReattemptClick)\n" +
                    "            }\n" +
                    "            $(\"#re-attempt-switch\").change(function() {\n" +
                    "                if (this.checked) {\n" +
                    "                    turnReattemptOn();\n" +
                    "                    turnReattemptOnAndroid();\n" +
                    "\n" +
                    "                } else {\n" +
                    "                    turnReattemptOff();\n" +
                    "                    turnReattemptOffAndroid();\n" +
                    "                }\n" +
                    "            });\n" +
                    "            $('#user_answer').on('keyup', function(){\n" +
                    "                if($(this).val() === '' || $(this).val() === undefined){\n" +
                    "                    $(\"#submit-button\").off('click',reattemptAns);\n" +
                    "                    $(\"#submit-button button\").css('color','grey');\n" +
                    "                    $(\"#submit-button button\").prop('disabled',true);                }\n" +
                    "                else{\n" +
                    "                    $(\"#submit-button\").off('click',reattemptAns).on('click',reattemptAns);\n" +
                    "                    $(\"#submit-button button\").css('color','#059ac4');\n" +
                    "                    $(\"#submit-button button\").prop('disabled',false);                }\n" +
                    "            });            $('.tab__btn').click(function(){\n" +
                    "                var tab = $(this).attr('data-tab');\n" +
                    "                $('.tab__btn').removeClass('active-tab');\n" +
                    "                $('.tab__content').removeClass('active-tab');\n" +
                    "                $(this).addClass('active-tab');\n" +
                    "                $(\"#\"+tab).addClass('active-tab');\n" +
                    "\n" +
                    "            })\n" +
                    "\n" +
                    "            if(isTipsTrics) {\n" +
                    "                $('.tips-tricks-show').show();\n" +
                    "            }\n" +
                    "            else {\n" +
                    "                $('.tips-tricks-show').hide();\n" +
                    "            }\n" +
                    "           $('.tab--play-btn').click(function(){\n" +
                    "               console.log('video play');if(" + hasTTS + "){               Android.onTipsVideoClicked(\n" +
                    "'" + jsString(videoID) + "',\n" +
                    "'" + jsString(url) + "',\n" +
                    "'" + jsString(duration) + "',\n" +
                    "'" + jsString(source) + "',\n" +
                    "'" + jsString(urlID) + "',\n" +
                    "'" + jsString(ytId) + "'\n" +
                    "               );}           })\n" +
                    "        });function submitButtonClicked () {\n" +
                    "            document.getElementById('submit-button').style.display = 'none';\n" +
                    "            document.getElementById('edit-button').style.display = 'table-cell';\n" +
                    "            document.getElementById('user_answer').disabled = true;\n" +
                    "            //Android.onAnswered(4, document.getElementById(\"user_answer\").value, null);\n" +
                    "        }    </script>"
        }


        /**
         * Returns the script for a single-answer question, comparing option positions.
         * onReattemptClick takes the tapped li's index plus one and calls reattemptCorrect,
         * reattemptIncorrectAgain when the tap equals the earlier marked option, or
         * reattemptIncorrect. Each reports to Android and unbinds option taps, so one try counts
         * until hideSolution binds them again. showSolution restores the stored marks,
         * hideSolution clears them, and the switch handlers also notify Android.
         */
        private fun buildMcqScript(isReattempt: Boolean, question: Question,answer: Answer): String{
            // correctOption is written into the script unquoted, so it must be text that
            // JavaScript reads as a number for the strict === check against a position; an empty
            // value becomes -1, which matches no position because positions start at 1.
            var correctAnswerIndex = if (TextUtils.isEmpty(answer.correctOption)) "-1" else answer.correctOption
            // For example, with correctAnsIndex 3 and incorrectAnsIndex 2, tapping the second
            // option runs reattemptIncorrectAgain, tapping the first runs reattemptIncorrect and
            // tapping the third runs reattemptCorrect.
            var incorrectAnswerIndex = "-1"

            val selectedLangTips: TipsAndTricksData? = answer.solutions.selectedLangTips
            // hasTTS depends on the tips data alone, and the script guards the play-button call
            // with it.
            var hasTTS = selectedLangTips != null
            var url=""
            var ytId=""
            var videoID=""
            var duration=""
            var source= ""
            var urlID=""
            if(selectedLangTips != null)
            {
                // As in the numeric script, url needs all four media fields, while the other
                // values are taken one by one with empty defaults.
                if(selectedLangTips.hostingMedium != null&&selectedLangTips.url != null&&selectedLangTips.m3u8 != null&&selectedLangTips.videoId !=null)
                {
                    url =selectedLangTips.url!!
                }
                else{
                    url=""
                }
                videoID=selectedLangTips.videoId ?: ""
                duration="${selectedLangTips.duration}"
                source =selectedLangTips.hostingMedium ?: ""
                urlID =selectedLangTips.m3u8 ?: ""
                ytId = if(selectedLangTips.ytid == null) ytId else selectedLangTips.ytid!!
            }

            // The marked option is trimmed and parsed as an integer: " 2 " gives 2, while "B" or a
            // blank value gives -1. -1 tells the script that there was no earlier wrong choice, so
            // nothing is restyled as a previous mark.
            if (answer.studentResponse.markedOption != null && !TextUtils.isEmpty(answer.studentResponse.markedOption)) {
                incorrectAnswerIndex = answer.studentResponse.markedOption!!.trim().toIntOrNull()?.toString() ?: "-1"
            }
            // The ready handler uses reattempt to choose how the page starts: true hides the
            // solution and shows the notice, while false labels the button Hide Solution and shows
            // the solution. Option taps are bound only if re-attempt-switch is checked.
            // userAnsIndex starts undefined, isTipsTrics toggles the tips section, and the six tip
            // strings are escaped with jsString before being placed in single quotes.
            return "   <script>\n" +
                    "    var reattempt = "+isReattempt+
                    ";    var correctAnsIndex = "+correctAnswerIndex +
                    ";\n" +"    var incorrectAnsIndex ="+incorrectAnswerIndex  +
                    ";\n" + "    var userAnsIndex;\n" +
                    "    var reattemptOn;\n"+
                    "    var isTipsTrics = "+hasTTS+";\n" +
                    "    var isPersonalityQuestion = "+question.isPersonalityQuestion+""+
                    "\n" +
                    "\n" +
                    "    function onReattemptClick(){\n" +
                    "        var \$elem = \$(this);\n" +
                    "        var ansIndex = \$elem.index() + 1;\n" +
                    "        userAnsIndex = ansIndex;\n" +
                    "        if(ansIndex === correctAnsIndex){\n" +
                    "            reattemptCorrect(\$elem);\n" +
                    "            Android.reattemptCorrect();\n" +
                    "        }else if(ansIndex === incorrectAnsIndex){\n" +
                    "            reattemptIncorrectAgain(\$elem)\n" +
                    "            Android.reattemptIncorrect();\n" +
                    "        }\n" +
                    "        else{\n" +
                    "            reattemptIncorrect(\$elem);\n" +
                    "            Android.reattemptIncorrect();\n" +
                    "        }\n" +
                    "        $(\"#solution\").slideDown()\n" +
                    "        $(\"#answerInfo\").slideDown()\n" +
                    "        $(\"#view-solution\").text('Hide Solution');\n" +
                    "        $(\"#reattempt-info\").hide();\n" +
                    "    }\n" +
                    "\n" +
                    "    function reattemptCorrect(obj){\n" +
                    "        var ansIndex = obj.index() + 1;\n" +
                    "           if(isPersonalityQuestion) {\n" +
                    "                $(\"#img_\" + ansIndex).attr(\"src\",\"file:///android_asset/ic_checkmark.png\");\n" +
                    "            } else {\n" +
                    "        $(\"#img_\" + ansIndex).attr(\"src\",\"file:///android_asset/ic_reattempt_correct_48.png\");\n" +
                    "        }\n" +
                    "        $(\"#img_div_\" + ansIndex).css('visibility', 'visible');\n" +
                    "        if(isPersonalityQuestion) {\n" +
                    "         $(\".option li\").eq(ansIndex - 1).attr('id','personalityCorrectOption');\n" +
                    "        } else {\n" +
                    "        $(\".option li\").eq(ansIndex - 1).attr('id','correctOption');\n" +
                    "        }\n" +
                    "        if (incorrectAnsIndex !== -1 && incorrectAnsIndex !== correctAnsIndex ) {\n" +
                    "            if(isPersonalityQuestion) {\n" +
                    "                        $(\".option li\").eq(incorrectAnsIndex - 1).attr('id','personalityPreviousWrongOption');\n" +
                    "                        $(\"#img_\" + incorrectAnsIndex).attr(\"src\",\"\");\n" +
                    "                        $(\"#img_\" + incorrectAnsIndex).css(\"visibility\",'hidden');\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "            } else {\n" +
                    "                        $(\".option li\").eq(incorrectAnsIndex - 1).attr('id','');\n" +
                    "            $(\"#img_\" + incorrectAnsIndex).attr(\"src\",\"file:///android_asset/ic_testtaking_incorrect_48.png\");\n" +
                    "            }\n" +
                    "                                    $(\"#img_div_\" + incorrectAnsIndex).css('visibility', 'visible');\n"+
                    "\n" +
                    "        }\n" +
                    "        $(\".option li\").off('click', onReattemptClick);\n" +
                    "    }\n" +
                    "\n" +
                    "    function reattemptIncorrect(obj){\n" +
                    "        var ansIndex = obj.index() + 1;\n" +
                    "        if (incorrectAnsIndex !== -1) {\n" +
                    "               if(isPersonalityQuestion) {\n" +
                    "                  $(\".option li\").eq(incorrectAnsIndex - 1).attr('id','personalityPreviousWrongOption');\n" +
                    "                  $(\"#img_\" + incorrectAnsIndex).attr(\"src\",\"\");\n" +
                    "                        $(\"#img_\" + incorrectAnsIndex).css(\"visibility\",'hidden');\n" +
                    "            } else {\n" +
                    "                        $(\".option li\").eq(incorrectAnsIndex - 1).attr('id','');\n" +
                    "            $(\"#img_\" + incorrectAnsIndex).attr(\"src\",\"file:///android_asset/ic_testtaking_incorrect_48.png\");\n" +
                    "            }\n" +
                    "            $(\"#img_div_\" + incorrectAnsIndex).css('visibility', 'visible');\n" +
                    "        }\n" +
                    "        if(isPersonalityQuestion) {\n" +
                    "                $(\"#img_\"+ansIndex).attr(\"src\",\"file:///android_asset/ic_reattempt_personality.png\");\n" +
                    "           } else {\n" +
                    "        $(\"#img_\"+ansIndex).attr(\"src\",\"file:///android_asset/ic_reattempt_wrong_48.png\");\n" +
                    "        }\n" +
                    "        $(\"#img_div_\" + ansIndex).css('visibility', 'visible');\n" +
                    "        if(isPersonalityQuestion){\n" +
                    "            $(\".option li\").eq(ansIndex - 1).attr('id','personalityMarkedOption');\n" +
                    "        } else {\n" +
                    "            $(\".option li\").eq(ansIndex - 1).attr('id','wrongOption');\n" +
                    "        }\n" +
                    "         if(isPersonalityQuestion) {\n" +
                    "                 $(\"#img_\" + correctAnsIndex).attr(\"src\",\"file:///android_asset/ic_checkmark.png\");\n" +
                    "\n" +
                    "            } else {\n" +
                    "        $(\"#img_\" + correctAnsIndex).attr(\"src\",\"file:///android_asset/ic_testtaking_correct_48.png\");\n" +
                    "        }\n" +
                    "        $(\"#img_div_\" + correctAnsIndex).css('visibility', 'visible');\n" +
                    "          if(isPersonalityQuestion){\n" +
                    "            $(\".option li\").eq(correctAnsIndex - 1).attr('id','personalityCorrectOption');\n" +
                    "        } else {\n" +
                    "        $(\".option li\").eq(correctAnsIndex - 1).attr('id','correctOption');\n" +
                    "        }\n" +
                    "        $(\".option li\").off('click', onReattemptClick);\n" +
                    "    }\n" +
                    "\n" +
                    "    function reattemptIncorrectAgain(obj){\n" +
                    "        var ansIndex = obj.index() + 1;\n" +
                    "        if(isPersonalityQuestion) {\n" +
                    "                        $(\"#img_\"+ansIndex).attr(\"src\",\"file:///android_asset/ic_reattempt_personality.png\");\n" +
                    "        } else {\n" +
                    "        $(\"#img_\"+ansIndex).attr(\"src\",\"file:///android_asset/ic_testtaking_wrong_again_48.png\");\n" +
                    "        }\n" +
                    "        $(\"#img_div_\" + ansIndex).css('visibility', 'visible');\n" +
                    "        if(isPersonalityQuestion) {\n" +
                    "          $(\".option li\").eq(ansIndex - 1).attr('id','personalityMarkedOption');\n" +
                    "        } else {\n" +
                    "        $(\".option li\").eq(ansIndex - 1).attr('id','wrongOption');\n" +
                    "        }\n" +
                    "        if(isPersonalityQuestion) {\n" +
                    "            $(\"#img_\" + correctAnsIndex).attr(\"src\",\"file:///android_asset/ic_checkmark.png\");\n" +
                    "        } else {\n" +
                    "        $(\"#img_\" + correctAnsIndex).attr(\"src\",\"file:///android_asset/ic_testtaking_correct_48.png\");\n" +
                    "        }\n" +
                    "        $(\"#img_div_\" + correctAnsIndex).css('visibility', 'visible');\n" +
                    "        if(isPersonalityQuestion) {\n" +
                    "           $(\".option li\").eq(correctAnsIndex - 1).attr('id','personalityCorrectOption');\n" +
                    "        } else {\n" +
                    "        $(\".option li\").eq(correctAnsIndex - 1).attr('id','correctOption');\n" +
                    "        }\n" +
                    "        $(\".option li\").off('click', onReattemptClick);\n" +
                    "    }\n" +
                    "        function turnReattemptOn() {\n" +
                    "            $(\"#view-solution\").text('View Solution');" +
                    "            reattemptOn = true;\n" +
                    "            $(\"#re-attempt-switch\").prop('checked', true)\n" +
                    "            $(\"#reattempt-info\").show();" +
                    "            hideSolution()\n" +
                    "        }\n" +
                    "\n" +
                    "        function turnReattemptOff() {\n" +
                    "            $(\"#view-solution\").text('Hide Solution');" +
                    "            reattemptOn=false;\n" +
                    "            $(\"#re-attempt-switch\").prop('checked', false)\n" +
                    "            $(\"#reattempt-info\").hide();" +
                    "            showSolution()\n" +
                    "        }\n" +
                    "\n" +
                    "        function showSolution(){\n" +
                    "            $(\"#solution\").slideDown();\n" +
                    "            $(\"#answerInfo\").slideDown();\n" +
                    "            $(\".option li\").attr('id', '');\n" +
                    "            if (userAnsIndex !== 'undefined') {\n" +
                    "                $(\"#img_div_\" + userAnsIndex).css('visibility', 'hidden');\n" +
                    "            }\n" +
                    "            $(\"#img_\" + correctAnsIndex).attr(\"src\", \"file:///android_asset/ic_testtaking_correct_48.png\");\n" +
                    "            $(\"#img_div_\" + correctAnsIndex).css('visibility', 'visible');\n" +
                    "            $(\".option li\").eq(correctAnsIndex - 1).attr('id', 'correctOption');\n" +
                    "            if (incorrectAnsIndex !== -1) {\n" +
                    "                $(\"#img_\" + incorrectAnsIndex).attr(\"src\", \"file:///android_asset/ic_testtaking_incorrect_48.png\");\n" +
                    "                $(\"#img_div_\" + incorrectAnsIndex).css('visibility', 'visible');\n" +
                    "                $(\".option li\").eq(incorrectAnsIndex - 1).attr('id', 'wrongOption');\n" +
                    "            }\n" +
                    "            $(\".option li\").off('click', onReattemptClick);\n" +
                    "        }\n" +
                    "\n" +
                    "        function hideSolution(){\n" +
                    "            $(\"#solution\").slideUp();\n" +
                    "            $(\"#answerInfo\").slideUp();\n" +
                    "            $(\".option li\").attr('id', '');\n" +
                    "            if (userAnsIndex !== 'undefined') {\n" +
                    "                $(\"#img_div_\" + userAnsIndex).css('visibility', 'hidden');\n" +
                    "            }\n" +
                    "            $(\"#img_div_\" + correctAnsIndex).css('visibility', 'hidden');\n" +
                    "            $(\"#img_div_\" + incorrectAnsIndex).css('visibility', 'hidden');\n" +
                    "            $(\".option li\").eq(correctAnsIndex - 1).attr('id', '');\n" +
                    "            $(\".option li\").eq(incorrectAnsIndex - 1).attr('id', '');\n" +
                    "            $(\".option li\").on('click', onReattemptClick);\n" +
                    "        }\n" +
                    "    function turnReattemptOnAndroid() {\n" +
                    "        Android.turnReattemptOn();\n" +
                    "    }\n" +
                    "\n" +
                    "    function turnReattemptOffAndroid() {\n" +
                    "        Android.turnReattemptOff();\n" +
                    "    }\n" +
                    "\n" +
                    "    $(document).ready(function() {\n" +
                    "            if(reattempt){\n" +
                    "                reattemptOn = true;\n" +
                    "                $(\"#solution\").hide();\n" +
                    "                $(\"#answerInfo\").hide();\n" +
                    "                $(\"#reattempt-info\").show();" +
                    "            }\n" +
                    "            else{\n" +
                    "                reattemptOn = false;\n" +
                    "                $(\"#view-solution\").text('Hide Solution');\n" +
                    "                $(\"#solution\").show();\n" +
                    "                $(\"#answerInfo\").show();\n" +
                    "                $(\"#reattempt-info\").hide();\n" +
                    "            }\n" +
                    "            $(\"#view-solution\").click(function() {\n" +
                    "                if ($(this).text() == 'View Solution') {\n" +
                    "                    $(\"#view-solution\").text('Hide Solution');\n" +
                    "                    showSolution();\n" +
                    "                } else {\n" +
                    "                    $(\"#view-solution\").text('View Solution');\n" +
                    "                    $(\"#solution\").slideUp()\n" +
                    "                    $(\"#answerInfo\").slideUp()\n" +
                    "                    if(reattemptOn){\n" +
                    "                        hideSolution()\n" +
                    "                    }" +
                    "                }\n" +
                    "            });\n" +
                    "        var reattemptSwitchState = $(\"#re-attempt-switch\").prop('checked');\n" +
                    "        if (reattemptSwitchState) {\n" +
                    "            $(\".option li\").on('click', onReattemptClick)\n" +
                    "        } else {\n" +
                    "            $(\".option li\").off('click', onReattemptClick)\n" +
                    "        }\n" +
                    "        $(\"#re-attempt-switch\").change(function() {\n" +
                    "            if (this.checked) {\n" +
                    "                $(\"#view-solution\").text('View Solution');\n" +
                    "                turnReattemptOn();\n" +
                    "                turnReattemptOnAndroid();\n" +
                    "            } else {\n" +
                    "                $(\"#view-solution\").text('Hide Solution');\n" +
                    "                turnReattemptOff();\n" +
                    "                turnReattemptOffAndroid();\n" +
                    "            }\n" +
                    "        });\n" +
                    "       $('.tab__btn').click(function(){\n" +
                    "                var tab = $(this).attr('data-tab');\n" +
                    "                $('.tab__btn').removeClass('active-tab');\n" +
                    "                $('.tab__content').removeClass('active-tab');\n" +
                    "                $(this).addClass('active-tab');\n" +
                    "                $(\"#\"+tab).addClass('active-tab');\n" +
                    "\n" +
                    "            })\n" +
                    "\n" +
                    "            if(isTipsTrics) {\n" +
                    "                $('.tips-tricks-show').show();\n" +
                    "            }\n" +
                    "            else {\n" +
                    "                $('.tips-tricks-show').hide();\n" +
                    "            }\n" +
                    "            $('.tab--play-btn').click(function(){\n" +
                    "              console.log('video play');               if("+hasTTS+"){                   Android.onTipsVideoClicked(\n" +
                    "'" + jsString(videoID) + "',\n" +
                    "'" + jsString(url) + "',\n" +
                    "'" + jsString(duration) + "',\n" +
                    "'" + jsString(source) + "',\n" +
                    "'" + jsString(urlID) + "',\n" +
                    "'" + jsString(ytId) + "'\n" +
                    ");}\n" +
                    "             })    });" +
                    "</script>"

        }

        /**
         * Builds the option list for multi-answer questions. On an answered page with a correct
         * list, an option whose label TestQuizPracticeUtils.isSubset accepts against that list
         * gets a correct id; otherwise, if the label is accepted against markedOptions, it gets a
         * wrong id. In every other case each option gets id_<label>, plus a marked class when
         * accepted against markedOptions.
         */
        private fun buildMultiOptionsHtml(
            optionsArray: Array<Array<String>>?,
            hasAnswer: Boolean,
            answer: Answer,
            markedOptions: Array<String>,
            isPersonalityQuestion: Boolean): String{
            // A null or empty correct list yields an empty array, which makes the loop use the
            // unanswered styling even when hasAnswer is true.
            val correctAnswersList: Array<String> = if (answer.multiCorrectOptions != null && answer.multiCorrectOptions!!.isNotEmpty()) {
                answer.multiCorrectOptions!!.toTypedArray()
            } else {
                arrayOf()
            }
            var outerHtml = "<ul class = \"option\">"
            if (optionsArray != null) {
                // counter is the zero-based option position passed to imageClicked, so an image in
                // the third option calls imageClicked(2). srNo is the one-based number used in the
                // img_div_ ids.
                var counter = 0
                var srNo = 1
                for (optionsData in optionsArray) {
                    var innerHtml = ""
                    var option = ""
                    var visibility = ""
                    // if the question is attempted, highlight the user answer
                    if (hasAnswer && correctAnswersList.isNotEmpty()) {
                        if (TestQuizPracticeUtils.isSubset(optionsData[0],correctAnswersList)) {
                            if (isPersonalityQuestion)
                                option = " id = \"personalityCorrectOption\" "
                            else
                                option = " id = \"correctOption\" "
                        } else if (TestQuizPracticeUtils.isSubset(optionsData[0],markedOptions)) {
                            if (isPersonalityQuestion)
                                option = " id = \"personalityMarkedOption\" "
                            else
                                option = " id = \"wrongOption\" "
                        }

                    } else {
                        // Unanswered options get ids like id_3; a marked one also gets
                        // markedOption, or personalityPreviousWrongOption for personality
                        // questions, as its class.
                        option = " id = \"id_" + optionsData[0] + "\" "
                        if (TestQuizPracticeUtils.isSubset(optionsData[0],markedOptions)) {
                            if (isPersonalityQuestion)
                                option += " class=\"personalityPreviousWrongOption\""
                            else
                                option += " class=\"markedOption\""
                        }
                    }
                    // Each li calls checkclick(this) on tap. The label cell shows optionsData[0],
                    // and the content cell shows the option HTML with its image sources rewritten.
                    innerHtml += "<li " + option + " style= \"display:inline-block; " +
                            "width:100%; " +
                            "word-break: break-word;\" " + " onclick = checkclick(this);>" +
                            "<div style = \"text-align: left; " +
                            "display:inline-block; " +
                            "vertical-align: middle; " +
                            "width:10%; color:#7F8696\"><i>" + optionsData[0] + ".&nbsp </i></div>" +
                            "<div style = \"display:inline-block; " +
                            "vertical-align: middle; " +
                            "width:80%; " +
                            "\">" + Questions.correctImagesSrc(optionsData[1])
                    if (ImageUtils.containsImageTag(optionsData[1])) {
                        innerHtml += "<img onclick=\"imageClicked(" + counter + ")\"" +
                                "src=\"file:///android_asset/ic_expand.png\" " +
                                "alt = \"img\" width=30px; height=30px;/>"
                    }
                    innerHtml += "</div>"
                    counter = counter + 1
                    // variable to decide which image to show
                    var img = "ic_testtaking_correct_48.png"

                    // The icon defaults to the correct mark, and any id without correctOption or
                    // wrongOption hides it. The check is case-sensitive, so options with
                    // personalityCorrectOption or personalityMarkedOption leave the icon hidden
                    // here.
                    if (!option.contains("correctOption")) {
                        if (option.contains("wrongOption")) {
                            img = "ic_testtaking_incorrect_48.png"
                        } else {
                            visibility = " visibility: hidden; "
                        }
                    }
                    // The icon div id uses the one-based position while the image id uses the
                    // label, so the second option labelled 2 gets img_div_2 and img_2.
                    innerHtml += "<div id =img_div_" + srNo + " style = \"text-align: right; " +
                            "display:inline-block; " +
                            "vertical-align: middle; " + visibility +
                            " width:10%; " +
                            "\">" +
                            "<img id=\"img_${optionsData[0]}\" style=\"width:20px !important; height: 20px !important;\" src=\"file:///android_asset/$img\" alt = \"img\"/>" +
                            "</div></li>"
                    srNo = srNo + 1
                    outerHtml += innerHtml
                }
            }
            outerHtml += "</ul>"
            return outerHtml
        }

        /**
         * Builds the saved-question header: an empty badge in textSecondary, the title in the slot
         * that the top bar uses for the timer, and report and bookmark icons, with the bookmark
         * always drawn in its bookmarked state.
         */
        private fun buildHeaderHtml(question: SavedQuestionListData, htmlBuilder: QuestionHtmlBuilder): String {
            var title = question.title
            // A null title shows nothing. A title longer than 44 characters is cut to its first 44
            // plus "...", so a 50-character title becomes 47 characters, while one of exactly 44
            // is kept whole.
            if (title == null) {
                title = ""
            } else if (title.length > 44) {
                title = title.subSequence(0, 44).toString() + "..."
            }
            val buffer = StringBuilder()
            buffer.append("<div style=\"margin-bottom: 10px\"><div style=\"display: table;position:absolute;\" >" +
                    "<div style=\"padding-right:7px; display: table-cell; vertical-align:middle;\"><p style=\"text-align:center; vertical-align: middle; color: #FFF !important;background:" +
                    textSecondary +
                    ";\"></p></div>")
            buffer.append("<div style=\"display: table-cell;\">" +
                    "<div id=\"header_stats\" style=\"display: table;\">" +
                    "<p id=\"my_timer\" style=\"font-size:13px; color:" +
                    textTertiary +
                    " !important;\">" +
                    title +
                    "</p></div></div></div>")
            buffer.append("<div style=\"height:25px; display: table; width:100%\" >" +
                    "<div style=\"height:25px; display:table-cell;vertical-align:middle; float:right\">" +
                    "<img onclick=\"reportQuestion()\" style=\"height:60% !important; padding:2px;\" src=\"file:///android_asset/ic_test_question_report.png\">" +
                    "<img onclick=\"setBookmark(this, true)\"  style=\"margin-left:15px; height:60% !important; padding:2px;\"" +
                    " src=\"file:///android_asset/ic_test_question_bookmarked.png\">" +
                    "</div>" +
                    "</div></div>")
            return buffer.toString()
        }

        /**
         * Returns the answerInfo row and opens the solution section. A non-empty percentCorrect
         * adds a column, so "62" shows 62% got this right. Personality questions use the
         * suggested-answer wording. The solution div and its tab div are left open here, and the
         * string from solutionTabsSection is appended inside them; it receives displayStyle, the
         * vote numL and isUseBridge.
         */
        private fun buildAnswerInfoHtml(hasSolution: Boolean, hasComprehension: Boolean, solutionString: String, displayStyle: String, correctAnswer: String, numL: Int, htmlBuilder: QuestionHtmlBuilder, percentCorrect:String ?,isPersonalityQuestion: Boolean, isUseBridge: Boolean = false): String{
            val answerInfoHtml = "" +
                    (if (!percentCorrect.isNullOrEmpty()) {
                        if (isPersonalityQuestion) {
                            "<div id = \"answerInfo\" style = \"display:flex;justify-content:space-between;align-items:center;padding-left:12px; padding-right:12px; padding-bottom:18px;\">" +
                                    "<div style = \"font-weight:700\"><b>Suggested Answer Is: " +
                                    correctAnswer + "</b></div>" +
                                    "<div>" + percentCorrect + "% got this right</div> </div>\n"
                        } else {
                            "<div id = \"answerInfo\" style = \"display:flex;justify-content:space-between;align-items:center;padding-left:12px; padding-right:12px; padding-bottom:18px;\">" +
                                    "<div style = \"font-weight:700\"><b>Correct Answers Is: " +
                                    correctAnswer + "</b></div>" +
                                    "<div>" + percentCorrect + "% got this right</div> </div>\n"
                        }
                    } else {
                        if (isPersonalityQuestion) {
                            "<div id = \"answerInfo\" style = \"display:flex;justify-content:space-between;align-items:center;padding-left:12px; padding-right:12px; padding-bottom:18px;\">" +
                                    "<div style = \"font-weight:700\"><b>Suggested Answer Is: " +
                                    correctAnswer + "</b></div></div>\n"
                        } else {
                            "<div id = \"answerInfo\" style = \"display:flex;justify-content:space-between;align-items:center;padding-left:12px; padding-right:12px; padding-bottom:18px;\">" +
                                    "<div style = \"font-weight:700\"><b>Correct Answers Is: " +
                                    correctAnswer + "</b></div></div>\n"
                        }
                    }) + "<div id = \"solution\" " + displayStyle + ">"+
                    "<div class=\"tab\">\n" +
                    "<div class=\"tab__btn active-tab\" data-tab=\"tab-1\"><b>SOLUTION</b> </div>\n" +
                    "<div id=\"like-dislike-panel\"> </div>\n" +
                    htmlBuilder.solutionTabsSection(hasSolution,hasComprehension, solutionString, displayStyle, correctAnswer, numL, isUseBridge)

            return answerInfoHtml
        }

        /**
         * Builds single-choice options. On an answered page, the option whose label equals
         * answerString exactly gets a correct id and one equal to markedOptions gets a wrong id; a
         * marked correct option shows only as correct because that test comes first. Unanswered
         * options just get id_<label>, with no marked styling.
         */
        private fun buildOptionsHtml(
            optionsArray: Array<Array<String>>?,
            hasAnswer: Boolean,
            answerString: String,
            markedOptions: String,
            isPersonalityQuestion: Boolean,
            hasMath:Boolean): String{
            var outerHtml = "<ul class = \"option\">"
            if (optionsArray != null) {
                // counter is the zero-based position passed to imageClicked, and it advances for
                // every option whether or not the option has an image.
                var counter = 0
                for (optionsData in optionsArray) {
                    var innerHtml = ""
                    var option = ""
                    var visibility = ""
                    // if the question is attempted, highlight the user answer
                    if (hasAnswer) {
                        if (answerString == optionsData[0]) {
                            if (isPersonalityQuestion)
                                option = " id = \"personalityCorrectOption\" "
                            else
                                option = " id = \"correctOption\" "
                        } else if (markedOptions == optionsData[0]) {
                            if (isPersonalityQuestion)
                                option = " id = \"personalityMarkedOption\" "
                            else
                                option = " id = \"wrongOption\" "
                        }
                    } else {
                        option = " id = \"id_" + optionsData[0] + "\" "
                    }
                    innerHtml += "<li " + option + " style= \"display:inline-block; " +
                            "width:100%" +
                            "\"" + " onclick = checkclick(this);>" +
                            "<div style = \"text-align: left; " +
                            "display:inline-block; " +
                            "vertical-align: middle; " +
                            "width:10%; color:#7F8696\"><i>" + optionsData[0] + ".&nbsp </i></div>" +
                            "<div style = \"display:inline-block; " +
                            "vertical-align: middle; " +
                            "width:80%; " +
                            "\">" +
                            Questions.correctImagesSrc(optionsData[1])
                    if (ImageUtils.containsImageTag(optionsData[1])) {
                        innerHtml += "<img onclick=\"imageClicked(" + counter + ")\"" +
                                "src=\"file:///android_asset/ic_expand.png\" " +
                                "alt = \"img\" width=30px; height=30px;/>"
                    }

                    innerHtml += "</div>"
                    counter = counter + 1
                    // variable to decide which image to show
                    var img = "ic_testtaking_correct_48.png"

                    // The correct id keeps the correct mark, the wrong id gets the incorrect mark,
                    // personalityCorrectOption gets the checkmark, and everything else,
                    // personalityMarkedOption included, is hidden. correctOption is matched
                    // case-sensitively, which is why personalityCorrectOption reaches the later
                    // test.
                    if (!option.contains("correctOption")) {
                        if (option.contains("wrongOption")) {
                            img = "ic_testtaking_incorrect_48.png"
                        } else if (option.contains("personalityCorrectOption")) {
                            img = "ic_checkmark.png"
                        } else
                            visibility = " visibility: hidden; "
                    }

                    // Unlike the multi-answer builder, this icon div has no img_div_ id; only the
                    // image carries img_<label>.
                    innerHtml += "<div style = \"text-align: right; " +
                            "display:inline-block; " +
                            "vertical-align: middle; " + visibility +
                            " width:10%; " +
                            "\">" +
                            "<img id=\"img_${optionsData[0]}\" style=\"width:20px !important; height: 20px !important;\" src=\"file:///android_asset/$img\" alt = \"img\"/>" +
                            "</div></li>"
                    outerHtml += innerHtml
                }
            }
            outerHtml += "</ul>"
            return outerHtml
        }

        /**
         * Builds the question top bar: a round badge with objectId, an optional time-indicator
         * icon, the timer and marks (left out in reattempt), and a right-aligned row of
         * calculator, report and bookmark icons. Every div it opens is closed inside the returned
         * string.
         */
        fun buildTopBarHtml(
            hasAnswer: Boolean, objectId: Int, questionState: Questions.QuestionState?, time: Int, posMarks: String, negMarks: String,
            isBookMarked: Boolean, timeState: Questions.TimeState?,isAIBot: Boolean, webviewSettings: QuestionHtmlBuilder, isOverTime:Boolean, index:Int, isReattempt: Boolean, isPersonalityQuestion:Boolean
        ): String{
            val buffer = StringBuilder()
            buffer.append("<div style=\"margin-bottom: 10px\"><div style=\"display: table;position:absolute;\" >" +
                    "<div style=\"padding-right:7px; display: table-cell; vertical-align:middle;\">" +
                    "<p style=\"text-align:center; vertical-align: middle; color: #FFF !important;")
            // Personality questions always get a blue badge. Answered questions are green for
            // CORRECT, red for WRONG, amber for PARTIAL and textSecondary for any other state, and
            // unanswered ones use textSecondary.
            buffer.append(
                if (isPersonalityQuestion) {
                    "background:#2d6bfa;"
                } else {
                    if (hasAnswer) {
                        when (questionState) {
                            Questions.QuestionState.CORRECT -> "background:#29B473;"
                            Questions.QuestionState.WRONG -> "background:#EF3C53;"
                            Questions.QuestionState.PARTIAL -> "background:#FCC657;"
                            else -> "background:" + textSecondary + ";"
                        }
                    } else {
                        "background:" + textSecondary + ";"
                    }
                })
            buffer.append(
                " border-radius:25px;" +
                        "padding-top:1px; " +
                        "height: 22px;width: 23px;" +
                        "line-height: 23px; font-size:12px\">" + objectId + "</p>" + "</div>")

            // The time icon appears only on an answered, non-reattempt page that has both a time
            // state and a question state. Correct and partial answers show superfast, on-time or
            // slow icons. Wrong, skipped and unseen answers share one icon for superfast or
            // on-time and use the slow icon for slow. Personality questions show a clock whatever
            // the time state. Tapping the icon calls showDetailedTimeIndicatorDialog.
            if (hasAnswer && timeState != null && questionState != null && !isReattempt) {
                buffer.append("<img onclick=\"showDetailedTimeIndicatorDialog()\" "+"style=\"margin-left: 10px; margin-top: 3px; margin-right: 3px; margin-bottom: 3px;\" width=\"20\" height=\"20\" ")
                if (questionState === Questions.QuestionState.PERSONALITY_QUESTION) {
                    buffer.append("src=\"file:///android_asset/ic_clock.png\">")
                }
                else if (questionState === Questions.QuestionState.CORRECT) {
                    if (timeState === Questions.TimeState.SUPERFAST) {
                        buffer.append("src=\"file:///android_asset/ti_superfast.png\">")
                    }
                    else if (timeState === Questions.TimeState.ONTIME) {
                        buffer.append("src=\"file:///android_asset/ti_ontime.png\">")
                    }
                    else if (timeState === Questions.TimeState.SLOW) {
                        buffer.append("src=\"file:///android_asset/ti_slow.png\">")
                    }
                } else if (questionState === Questions.QuestionState.WRONG) {
                    if (timeState === Questions.TimeState.SUPERFAST ||
                        timeState === Questions.TimeState.ONTIME
                    ) {
                        buffer.append("src=\"file:///android_asset/ti_ontime_notcorrect.png\">")
                    }
                    else if (timeState === Questions.TimeState.SLOW) {
                        buffer.append("src=\"file:///android_asset/ti_slow.png\">")
                    }
                } else if (questionState === Questions.QuestionState.SKIPPED) {
                    if (timeState === Questions.TimeState.SUPERFAST ||
                        timeState === Questions.TimeState.ONTIME
                    ) {
                        buffer.append("src=\"file:///android_asset/ti_ontime_notcorrect.png\">")
                    }
                    else if (timeState === Questions.TimeState.SLOW) {
                        buffer.append("src=\"file:///android_asset/ti_slow.png\">")
                    }
                } else if (questionState === Questions.QuestionState.PARTIAL) {
                    if (timeState === Questions.TimeState.SUPERFAST) {
                        buffer.append("src=\"file:///android_asset/ti_superfast.png\">")
                    }
                    else if (timeState === Questions.TimeState.ONTIME) {
                        buffer.append("src=\"file:///android_asset/ti_ontime.png\">")
                    }
                    else if (timeState === Questions.TimeState.SLOW) {
                        buffer.append("src=\"file:///android_asset/ti_slow.png\">")
                    }
                } else if (questionState === Questions.QuestionState.UNSEEN ) {
                    if (timeState === Questions.TimeState.SUPERFAST ||
                        timeState === Questions.TimeState.ONTIME
                    ) {
                        buffer.append("src=\"file:///android_asset/ti_ontime_notcorrect.png\">")
                    }
                    else if (timeState === Questions.TimeState.SLOW) {
                        buffer.append("src=\"file:///android_asset/ti_slow.png\">")
                    }
                }

            }

            buffer.append("" +
                    "<div style=\"display: table-cell;\">" +
                    "<div id=\"header_stats\" style=\"display: table;\">")
            // In reattempt mode the timer and marks cells are omitted. Otherwise formatTime
            // renders the time, +posMarks turns green only on an answered CORRECT question, and
            // -negMarks turns red only on an answered WRONG one.
            if(!isReattempt) {
            buffer.append("<div style=\"border-right: 1px solid ${divider}; " +
                    "padding-left:4px; padding-right:10px; padding-top: 3px; display: table-cell; vertical-align:middle;\">" +
                    "<p id=\"my_timer\" style=\"font-size:13px; color:$textTertiary !important;\">${webviewSettings.formatTime(time, hasAnswer)}</p></div>" +

                    "<div style=\"padding-left:5px; padding-right:5px; padding-top:3px; display: table-cell;vertical-align:middle;\">" +
                    "<p style=\"padding-left:5px;" +
                    "padding-right:2px; " +
                    "text-align:center; " +
                    "vertical-align: middle; color:${if (hasAnswer && questionState == Questions.QuestionState.CORRECT) "#29B473" else textTertiary} !important;" +
                    "font-size:12px;\">" +
                    "<b>+" + posMarks + "</b></p></div>" +
                    "<div style=\"display:table-cell;vertical-align:middle; padding-top:3px;\">" +
                    "<p style=\"padding-left:0px;" +
                    "padding-right:3px; " +
                    "text-align:center; " +
                    "vertical-align: middle; color: ${if (hasAnswer && questionState == Questions.QuestionState.WRONG) "#EF3C53" else textTertiary} !important;" +
                    "font-size:12px;\">" +
                    "<b>-" + negMarks + "</b></p></div>")
            }

            // Closes header_stats, its cell and the badge table, then opens the right-aligned icon
            // row.
            buffer.append("</div></div></div>" +
                    "<div style=\"height:25px; display: table; width:100%\" >" +
                    "<div style=\"height:25px; display:table-cell;vertical-align:middle; float:right\">")

            // The calculator icon is shown only when isAIBot is true, and it calls
            // Android.calculatorClicked directly.
            if (isAIBot) {
                buffer.append("<img onclick=\"Android.calculatorClicked()\" style=\"height:60% !important; padding:2px; margin-right:15px;background: #9da1a5;\" src=\"file:///android_asset/ic_calculator.png\">")
            }
            buffer.append("<img onclick=\"reportQuestion()\" style=\"height:60% !important; padding:2px;\" src=\"file:///android_asset/ic_test_question_report.png\">")
            // The bookmark icon appears only when the answer is known. Its image reflects
            // isBookMarked, and a tap calls setBookmark(this, true).
            if (hasAnswer)
                buffer.append(
                    "<img onclick=\"setBookmark(this, true)\"  style=\"margin-left:15px; height:60% !important; padding:2px;\"" +
                            (if (isBookMarked)
                                " src=\"file:///android_asset/ic_test_question_bookmarked.png\">"
                            else
                                " src=\"file:///android_asset/ic_test_question_bookmark.png\">")
                            )
            // Closes the icon cell, the icon row and the outer margin div opened first.
            buffer.append("</div></div></div>")
            return buffer.toString()
        }

        /**
         * Resolves each theme attribute to an RGB hex string through ThemeUtils and stores it in
         * the companion fields; every render method calls this before building markup that embeds
         * those colours.
         */
        fun applyThemeColors(context: Context){
            primaryBackground = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_appPrimaryBackground)
            overlayPrimary = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_appSecondaryBackground)
            textPrimary = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textPrimary)
            textSecondary = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textSecondary)
            textTertiary = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textTertiary)
            divider = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_divider)
            if (AppPreferences.getTheme() == 1) {
                darkTextPrimary = "rgba(204, 219, 255, 0.45)"
            }
        }

        /**
         * Returns the re-attempt notice. Its id, reattempt-info, is what the numeric and MCQ
         * scripts show and hide, and the render methods place it after the answer block.
         */
        fun reattemptInfoHtml(): String{
            return "<div class =\"\" id=\"reattempt-info\"><p style=\"padding: 10 16 10 16; color:#89959B !important;font-size: 12px; line-height:15px\">Re-attempt mode is ON." +
                    " Turn OFF the Re-attempt mode or re-attempt the question to see the " +
                    "solutions.</p></div>"
        }

    }
}
