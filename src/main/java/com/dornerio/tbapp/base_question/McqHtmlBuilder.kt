/*
 * Builds complete HTML pages, with inline CSS and jQuery-driven script, that a WebView shows for a
 * multiple-choice question: a header with position badge, timer and marks, the option list, and a
 * solution panel with a re-attempt mode. buildMcqHtml serves a question that has a student's
 * answer, and buildSavedHtml serves a saved question; each joins a head (style and scripts) and a
 * body made by private builders. Theme colours are held in fields that applyThemeColors fills and
 * that the style and header builders read, so that call must come first. The embedded script
 * compares the options a student marked against the correct ones, paints each option row with CSS
 * classes and icons, and reports back through a page-global Android object. Values from Kotlin
 * reach that script only through jsArrayItem and escapeJs.
 */
package com.dornerio.tbapp.base_question

import android.content.Context
import android.webkit.WebView
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.misc.Questions.QuestionState
import com.dornerio.tbapp.models.misc.Questions.TimeState
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.TipsAndTricksData
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.PartialMarks
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.resource_module.R
import app.goalstate.AppPreferences
import app.image.ImageUtils
import app.image.QuestionHtml
import app.image.ThemeUtils

/**
 * Keeps the theme colours as mutable instance state, so every build made with one instance uses
 * the colours from its last applyThemeColors call. The builders do not read or change that state
 * in any other way.
 */
internal class McqHtmlBuilder {
    /**
     * Body background. The default applies until loadThemeColors replaces it with the theme value,
     * so a page built before that call still has a background.
     */
    private var primaryBackground = "#EDF1F4"
    /**
     * secondaryBackground, textPrimary and textSecondary start as null. Kotlin string templates
     * and StringBuilder.append write a null String as the four letters "null", so any CSS built
     * before loadThemeColors runs gets invalid colour values in these places.
     */
    private var secondaryBackground: String? = null
    private var textPrimary: String? = null
    private var textSecondary: String? = null
    /**
     * Muted colour used for the timer text, the question title in the saved header, and any marks
     * figure that is not highlighted as earned or lost.
     */
    private var textTertiary = "#89959B"
    /**
     * Colour of the thin borders under the question, the options, the solution blocks and the
     * header stats cells.
     */
    private var divider = "#D6DDE3"
    /**
     * Fill for the correctPersonalityOption and missedPersonalityOption classes. loadThemeColors
     * swaps in a different rgba value only when AppPreferences reports theme 1.
     */
    private var personalityOptionBackground = "rgba(240, 244, 255, 0.65)"

    /**
     * Returns the answer line followed by the tabbed solution block for the test flow. The
     * script's showSolution and hideSolution slide #answerInfo and #solution together, so both ids
     * must stay as written here.
     */
    private fun buildSolutionTab(
        question: Question,
        studentAnswer: Answer,
        solutionHtml: String,
        percentCorrect: String?
    ): String {
        val html = StringBuilder()
        // The answer text comes from AnswerEvaluator and is placed into the markup unescaped, so
        // any HTML it contains renders as markup.
        val selectedAnswer: String = AnswerEvaluator.getCorrectAnswerText(studentAnswer)

        // Picks one of four answer-line variants from two choices: whether a percentage exists,
        // and whether the question is a personality question.
        when {
            // A null or empty percentCorrect drops the right-hand figure. With "63" the line ends
            // in "63% got this right"; the value is inserted as given, with no number formatting.
            !percentCorrect.isNullOrEmpty() -> {
                // Personality questions read "Suggested Answers Is" instead of "Correct Answers
                // Is"; otherwise the markup is the same.
                if(question.isPersonalityQuestion) {
                    html.append("<div id = \"answerInfo\" style = \"display:flex;justify-content:space-between;align-items:center;padding-left:12px; padding-right:12px; padding-bottom:18px;\"><div style = \"font-weight:700\"><b>Suggested Answers Is: $selectedAnswer</b></div><div>$percentCorrect% got this right</div> </div>\n")
                } else {
                    html.append("<div id = \"answerInfo\" style = \"display:flex;justify-content:space-between;align-items:center;padding-left:12px; padding-right:12px; padding-bottom:18px;\"><div style = \"font-weight:700\"><b>Correct Answers Is: $selectedAnswer</b></div><div>$percentCorrect% got this right</div> </div>\n")
                }
            }
            else -> {
                // Same personality split as above, without the percentage block.
                if(question.isPersonalityQuestion) {
                    html.append("<div id = \"answerInfo\" style = \"display:flex;justify-content:space-between;align-items:center;padding-left:12px; padding-right:12px; padding-bottom:18px;\"><div style = \"font-weight:700\"><b>Suggested Answers Is: $selectedAnswer</b></div></div>\n")
                } else {
                html.append("<div id = \"answerInfo\" style = \"display:flex;justify-content:space-between;align-items:center;padding-left:12px; padding-right:12px; padding-bottom:18px;\"><div style = \"font-weight:700\"><b>Correct Answers Is: $selectedAnswer</b></div></div>\n")
                }
            }
        }

        // The #solution container is what showSolution slides down, hideSolution slides up, and
        // the ready handler hides when the page opens in re-attempt mode.
        html.append("<div id=\"solution\">\n") //solution scroller
        html.append("    <div class=\"tab\">\n") //tab scroller
        // The SOLUTION tab opens already marked active, and its data-tab value matches the tab-1
        // content div appended below.
        html.append("        <div style = \"padding-bottom:14px; padding-top:14px;\" class=\"tab__btn active-tab\" data-tab=\"tab-1\"><b>SOLUTION</b></div>\n")

        // Empty placeholder inside the tab row. Its border, background and flex layout come from
        // the #like-dislike-panel rule in buildStyle.
        html.append("<div id=\"like-dislike-panel\"> </div>\n")

        // Tips button. Its tips-tricks-show class lets the ready handler show or hide it from
        // isTipsTrics, and its tab--play-btn class is where the script attaches the click handler.
        html.append("        <div class=\"tab__btn tips-tricks-show tab--play-btn\" data-tab=\"tab-2\"> <img src=\"file:///android_asset/ic_play_white_circular.png\" style=\"width: 20px\"> <span><img src=\"file:///android_asset/ic_flash_tips.png\" width=\"14px\"></span> Tips & Tricks</div>\n")

        // Closes the tab row and wraps solutionHtml in padded tab-1 content. solutionHtml is
        // appended verbatim, so the caller owns its markup and balance.
        html.append("    </div>  ") // end tab scroller
            .append("  <div id=\"tab-1\" class=\"tab__content active-tab\">") //start tab(with tab-1) scroller
            .append("        <div>\n") //start tab-1 detail(Solution) scroller
            .append("            <div style=\"padding-left:12px; padding-right:12px; padding-bottom:6px; padding-top:6px; \">\n")
            .append(solutionHtml)
            .append("            </div>\n") //detail(Solution in this case) end scroller
            .append("        </div>\n") //end tab-1 scroller
            .append("    </div>") //end tab scroller
            .append("       </div>") //end scroller
        return html.toString()
    }


    /**
     * Saved-question version of buildSolutionTab. It has no personality branch, so the label
     * always reads "Correct Answers Is".
     */
    private fun buildSavedSolutionTab(
        savedQuestion: SavedQuestionListData,
        solutionHtml: String,
        percentCorrect: String?
    ): String {
        val html = StringBuilder()
        // savedQuestion.data and its mco list must both be non-null; the !! operators throw a
        // NullPointerException otherwise. QuestionHtml.joinAnswers turns the list into the
        // displayed text.
        val selectedAnswer: String = QuestionHtml.joinAnswers(savedQuestion.data!!.mco!!)

        // The only caller, buildSavedSolutionContent, passes null, so in practice only the branch
        // without a percentage runs.
        when {
            !percentCorrect.isNullOrEmpty() -> {
                html.append("<div id = \"answerInfo\" style = \"display:flex;justify-content:space-between;align-items:center;padding-left:12px; padding-right:12px; padding-bottom:18px;\"><div style = \"font-weight:700\"><b>Correct Answers Is: $selectedAnswer</b></div><div>$percentCorrect% got this right</div> </div>\n")
            }
            else -> {
                html.append("<div id = \"answerInfo\" style = \"display:flex;justify-content:space-between;align-items:center;padding-left:12px; padding-right:12px; padding-bottom:18px;\"><div style = \"font-weight:700\"><b>Correct Answers Is: $selectedAnswer</b></div></div>\n")
            }
        }

        // Keeps the #solution id the saved script slides. The ready handler hides or shows it
        // depending on the reattempt flag.
        html.append("<div id=\"solution\" ;display: none;>\n") //solution scroller
        html.append("    <div class=\"tab\">\n") //tab scroller
        html.append("        <div style = \"padding-bottom:14px; padding-top:14px;\" class=\"tab__btn active-tab\" data-tab=\"tab-1\"><b>SOLUTION</b></div>\n")

        html.append("<div id=\"like-dislike-panel\"> </div>\n")

        html.append("        <div class=\"tab__btn tips-tricks-show tab--play-btn\" data-tab=\"tab-2\"> <img src=\"file:///android_asset/ic_play_white_circular.png\" style=\"width: 20px\"> <span><img src=\"file:///android_asset/ic_flash_tips.png\" width=\"14px\"></span> Tips & Tricks</div>\n")

        // Identical closing chain to buildSolutionTab, wrapping solutionHtml as tab-1 content.
        html.append("    </div>  ") // end tab scroller
            .append("  <div id=\"tab-1\" class=\"tab__content active-tab\">") //start tab(with tab-1) scroller
            .append("        <div>\n") //start tab-1 detail(Solution) scroller
            .append("            <div style=\"padding-left:12px; padding-right:12px; padding-bottom:6px; padding-top:6px; \">\n")
            .append(solutionHtml)
            .append("            </div>\n") //detail(Solution in this case) end scroller
            .append("        </div>\n") //end tab-1 scroller
            .append("    </div>") //end tab scroller
            .append("       </div>") //end scroller
        return html.toString()
    }


    /**
     * Body part for the solution in the saved flow. It always emits a checked hidden re-attempt
     * switch, then the saved solution tab with no percentage.
     */
    private fun buildSavedSolutionContent(reattempt: Boolean, savedQuestion: SavedQuestionListData, solutionHtml: String): String {
        val html = StringBuilder()
        // The switch stays hidden. Its checked state is only a mirror that turnReattemptOn and
        // turnReattemptOff set through prop, and its change handler toggles the mode.
        html.append("<input id=\"re-attempt-switch\" checked style=\"visibility:hidden;\">")

        // The named argument makes the no-percentage variant explicit.
        html.append(buildSavedSolutionTab(savedQuestion, solutionHtml, percentCorrect = null))
        return html.toString()
    }

    /**
     * Produces the single style block used by both flows. Theme fields are read at call time, so a
     * page built after a theme change needs applyThemeColors first.
     */
    private fun buildStyle(): String {
        val css = StringBuilder()

        // Defines the classes the script switches on option rows: correctOption, wrongOption,
        // missedOption and markedOption, plus their personality variants. Most use !important so
        // they override the base .option li background. The .missed-answer-text label is
        // absolutely positioned at the bottom-right of its relative li. MathJax SVG fill and
        // stroke follow textPrimary, so formulas match the theme text colour.
        css.append("<style type=\"text/css\">\n")
            .append("        body {\n")
            .append("            color: $textPrimary ;\n")
            .append("            margin: 0px;\n")
            .append("        }\n")
            .append("\n")
            .append("        #like-dislike-panel { border-top:1px solid ")
                .append(divider)
                .append("; background: ")
                .append(secondaryBackground)
                .append("; padding-top:8px; padding-left:10px;display:flex; font-size: 13px;\n")
            .append("            justify-content: space-between;color:")
                .append(textPrimary)
                .append(";align-items: center;\n")
            .append("            color: #86 a1ae;font - style:normal;}\n")
            .append("            .question {\n")
            .append("                padding: 16px;\n")
            .append("                font-size: 16px;\n")
            .append("                border-bottom: 1px solid ")
                .append(divider)
                .append(";\n")
            .append("                background: $secondaryBackground;\n")
            .append("            }\n")
            .append("\n")
            .append("            .option {\n")
            .append("                padding: 0;\n")
            .append("                margin-left:8px; margin-right:8px;\n")
            .append("            }\n")
            .append("\n")
            .append("            .option li {\n")
            .append("            box-sizing: border-box;\n")
            .append("            font-size: 16px;\n")
            .append("            width: calc(100% - 38px);\n")
            .append("            display: table;\n")
            .append("            border: 1px solid transparent;\n")
            .append("            border-bottom-color: ")
                .append(divider)
                .append(";\n")
            .append("            list-style: none;\n")
            .append("            padding: 18px;\n")
            .append("            margin-top: 5px;\n")
            .append("            margin-bottom: 5px;\n")
            .append("            border-radius: 2px;\n")
            .append("            background: $secondaryBackground;\n")
            .append("        }\n")
            .append("\n")
            .append("            .view-solution-div {\n")
            .append("            box-sizing: border-box;\n")
            .append("            font-size: 16px;\n")
            .append("            width: 100%;\n")
            .append("            display: table;\n")
            .append("            border: 1px solid transparent;\n")
            .append("            border-bottom: 1px solid ")
                .append(divider)
                .append(";\n")
            .append("            list-style: none;\n")
            .append("            padding: 18px;\n")
            .append("            border-radius: 2px;\n")
            .append("            background: $secondaryBackground;\n")
            .append("        }\n")
            .append("\n")
            .append("            .solution {\n")
            .append("                position: relative;\n")
            .append("                padding: 16px;\n")
            .append("                border-bottom: 1px solid ")
                .append(divider)
                .append(";\n")
            .append("                border-radius: 3px;\n")
            .append("                background: $secondaryBackground;\n")
            .append("                overflow: hidden;\n")
            .append("            }\n")
            .append("\n")
            .append("            ")
            .append( buildSolutionOverlayCss())
            .append("\n")
            .append("\n")
            .append("            .solution_overlay p {\n")
            .append("            position: absolute;\n")
            .append("            padding: 16px;\n")
            .append("            left: 0;\n")
            .append("            right: 0;\n")
            .append("            margin: 0;\n")
            .append("            top: 50% !important;\n")
            .append("            -webkit-transform: translate(0, -50%);\n")
            .append("            transform: translate(0, -50%);\n")
            .append("        }\n")
            .append("\n")
            .append("        #solution {\n")
            .append("            border-bottom: 1px solid ")
                .append(divider)
                .append(";\n")
            .append("            position: relative;\n")
            .append("            padding: 8px;\n")
            .append("            background: $secondaryBackground;\n")
            .append("            overflow: hidden;\n")
            .append("            margin-top: 16px;\n")
            .append("            margin-bottom:20px;")
            .append("   }\n")
            .append("\n")
            .append("            .blurred {\n")
            .append("                text-shadow: 0 0 5px rgba(0, 0, 0, 0.5);\n")
            .append("                color: transparent;\n")
            .append("            }\n")
            .append("\n")
            .append("            .numerical {\n")
            .append("                width: 100%;\n")
            .append("                padding-top: 30px;\n")
            .append("                padding-bottom: 30px;\n")
            .append("                margin-bottom: 70px;\n")
            .append("                margin-top: 50px;\n")
            .append("                border-bottom: 1px solid ")
                .append(divider)
                .append(";\n")
            .append("                border-radius: 1px;\n")
            .append("                background: #FFFFFF;\n")
            .append("                display: table;\n")
            .append("                box-sizing: border-box;\n")
            .append("            }\n")
        .append("\n")
            .append("        #ans_div {\n")
            .append("            padding-left: 20px !important;\n")
            .append("        }\n")
            .append("\n")
            .append("            .numerical input {\n")
            .append("            background: #fff;\n")
            .append("            border-bottom: 1px solid #A9A9A9;\n")
            .append("            font-style: normal !important;\n")
            .append("            outline: none !important;\n")
            .append("        }\n")
            .append("\n")
            .append("            .numerical button {\n")
            .append("            background: #fff;\n")
            .append("            border: 0px !important;\n")
            .append("        }\n")
            .append("\n")
            .append("            .numerical input:active, .numerical input:focus {\n")
            .append("            border-bottom: 2px solid #1FBAD6 !important;\n")
            .append("        }\n")
            .append("\n")
            .append("            .wrongNumerical {\n")
            .append("                background: #ffe5e5 !important;\n")
            .append("            }\n")
            .append("\n")
            .append("            .correctNumerical {\n")
            .append("                background: #e5ffe5 !important;\n")
            .append("            }\n")
            .append("\n")
            .append("            .correctOption {\n")
            .append("                border-radius: 1px!important;\n")
            .append("                background: rgba(139, 213, 139, 0.25)!important;\n")
            .append("                border: 1px solid rgba(110, 194, 110, 0.85)!important;\n")
            .append("            }\n")
            .append("            .correctPersonalityOption {\n")
            .append("                border-radius: 1px!important;\n")
            .append("                background: $personalityOptionBackground!important;\n")
            .append("                border: 1px solid rgba(10, 76, 238, 1)!important;\n")
            .append("            }")
            .append(".wrongPersonalityOption {\n")
            .append("                border-radius: 1px!important; background:rgba(247, 248, 250, 0.25)!important;\n")
            .append("                border:1px solid rgba(91, 95, 105, 1)!important;    }")
            .append(".missedPersonalityOption {\n")
            .append("                border-radius: 1px!important;\n")
            .append("                background: $personalityOptionBackground!important;\n")
            .append("                border: 3px dashed rgba(10, 76, 238, 0.25)!important;\n")
            .append("            }\n")
            .append("            .correctNumerical {\n")
            .append("                border-radius: 1px;\n")
            .append("                background: rgba(139, 213, 139, 0.25);\n")
            .append("                border: 1px solid rgba(110, 194, 110, 0.85);\n")
            .append("            }\n")
            .append("\n")
            .append("            .markedOption {\n")
            .append("                border-radius: 1px !important;\n")
            .append("                background: rgba(170, 216, 225, 0.25) !important;\n")
            .append("                border: 1px solid rgba(42, 160, 182, 0.85) !important;\n")
            .append("            }\n")
            .append("\n")
            .append("            .wrongOption {\n")
            .append("                border-radius: 1px!important;\n")
            .append("                background: rgba(254, 159, 159, 0.25)!important;\n")
            .append("                border: 1px solid rgba(231, 67, 67, 0.85)!important;\n")
            .append("            }\n")
            .append("\n")
            .append("        input[placeholder] {\n")
            .append("            font-style: italic;\n")
            .append("        }\n")
            .append("\n")
            .append("        input::-webkit-outer-spin-button, input::-webkit-inner-spin-button {\n")
            .append("            -webkit-appearance: none;\n")
            .append("            margin: 0;\n")
            .append("        }\n")
            .append("\n")
            .append("        p {\n")
            .append("            margin: 0;\n")
            .append("            padding: 0;\n")
            .append("            line-height: 23px;\n")
            .append("            font-family: 'roboto';\n")
            .append("            font-size: 16px;\n")
            .append("            color: #1E2022 !important;\n")
            .append("        }\n")
            .append("\n")
            .append("        span {margin:0; padding:0; line-height:23px; font-family:'roboto'; font-size:16px; color:$textPrimary !important; }\n")
            .append("\n")
            .append("        img {\n")
            .append("            max-width: 100% !important;\n")
            .append("            height: auto !important;\n")
            .append("        }\n")
            .append("\n")
            .append("          .MathJax_SVG svg > g, .MathJax_SVG_Display svg > g {fill:\n")
            .append("                ")
                .append(textPrimary)
                .append("\n")
            .append("                !important; stroke:\n                ")
                .append(textPrimary)
                .append("\n")
            .append("                !important}\n")
            .append("\n")
            .append("            .switch {\n")
            .append("                position: relative;\n")
            .append("                display: inline-block;\n")
            .append("                width: 35px;\n")
            .append("                height: 14px;\n")
            .append("                vertical-align: middle;\n")
            .append("                margin-left: 10px;\n")
            .append("                -webkit-tap-highlight-color: transparent;\n")
            .append("            }\n")
            .append("\n")
            .append("            .switch input {\n")
            .append("            display: none;\n")
            .append("        }\n")
            .append("\n")
            .append("            .slider {\n")
            .append("                position: absolute;\n")
            .append("                cursor: pointer;\n")
            .append("                top: 0;\n")
            .append("                left: 0;\n")
            .append("                right: 0;\n")
            .append("                bottom: 0;\n")
            .append("                background-color: rgba(17, 171, 213, 0.13);\n")
            .append("                -webkit-transition: .2s;\n")
            .append("                transition: .2s;\n")
            .append("            }\n")
            .append("\n")
            .append("            .slider:before {\n")
            .append("            position: absolute;\n")
            .append("            content: \"\";\n")
            .append("            height: 20px;\n")
            .append("            width: 20px;\n")
            .append("            left: -1px;\n")
            .append("            bottom: -3px;\n")
            .append("            background-color: #A5A8B6;\n")
            .append("            -webkit-transition: .2s;\n")
            .append("            transition: .2s;\n")
            .append("        }\n")
            .append("\n")
            .append("        input:focus + .slider {\n")
            .append("            box-shadow: 0 0 1px #2196F3;\n")
            .append("        }\n")
            .append("\n")
            .append("        input:checked + .slider:before {\n")
            .append("            -webkit-transform: translateX(15px);\n")
            .append("            transform: translateX(15px);\n")
            .append("            background-color: #1EB6D2;\n")
            .append("        }\n")
            .append("\n")
            .append("            /* Rounded sliders */\n")
            .append("            .slider.round {\n")
            .append("                border-radius: 34px;\n")
            .append("            }\n")
            .append("\n")
            .append("            .slider.round:before {\n")
            .append("            border-radius: 50%;\n")
            .append("        }\n")
            .append("\n")
            .append("            .missedOption {\n")
            .append("                border-radius: 1px!important;\n")
            .append("                background: rgba(125, 193, 125, 0.1)!important;\n")
            .append("                border: 1.5px dashed rgba(0, 200, 0, 0.85)!important;\n")
            .append("            }\n")
            .append("\n")
            .append("            .markedOption {\n")
            .append("                border-radius: 1px !important;\n")
            .append("                background: rgba(170, 216, 225, 0.25) !important;\n")
            .append("                border: 1px solid rgba(42, 160, 182, 0.85) !important;\n")
            .append("            }\n")
            .append("\n")
            .append("            .btn {\n")
            .append("                display: inline-block;\n")
            .append("                margin: 8px;\n")
            .append("                font-weight: 400;\n")
            .append("                text-align: center;\n")
            .append("                vertical-align: middle;\n")
            .append("                touch-action: manipulation;\n")
            .append("                cursor: pointer;\n")
            .append("                border: 1px solid #000000;\n")
            .append("                white-space: nowrap;\n")
            .append("                padding: 6px 12px;\n")
            .append("                font-size: 14px;\n")
            .append("                line-height: 1.42857143;\n")
            .append("                border-radius: 0;\n")
            .append("                -webkit-user-select: none;\n")
            .append("                -moz-user-select: none;\n")
            .append("                -ms-user-select: none;\n")
            .append("                user-select: none;\n")
            .append("            }\n")
            .append("            .btn-primary {\n")
            .append("            outline: 0\n")
            .append("            font-weight: 600;\n")
            .append("            width: 180px;\n")
            .append("            font-size: 14px;\n")
            .append("            border: 1px solid transparent;\n")
            .append("            padding: 8px 10px;\n")
            .append("            color: rgb(255 255 255);\n")
            .append("            background: rgb(71 136 244);\n")
            .append("            border-radius: 7px;\n")
            .append("        }")
            .append("   .multi-info {\n")
            .append("            color: #CDCDCD!important;\n")
            .append("            font-size: 14px!important;\n")
            .append("        }")
            .append("   .missed-answer-text {\n")
            .append("            position: absolute;\n")
            .append("            bottom:0;\n")
            .append("            right:0;\n")
            .append("            font-size: 8px;\n")
            .append("            background-color: #20b24e;\n")
            .append("            color: white!important;\n")
            .append("            padding-top: 0px;\n")
            .append("            padding-bottom: 0px;\n")
            .append("            line-height: 16px;\n")
            .append("            padding-left: 10px;\n")
            .append("            padding-right: 10px;\n")
            .append("        }\n")
            .append("            .icon-img{\n")
            .append("            position: relative;\n")
            .append("            float: right;\n")
            .append("            clear: both;\n")
            .append("            top:-10px;\n")
          .append("        }")

            .append("   .tab--play-btn {\n")
            .append("            background: #4788f4;\n")
            .append("            color: #fff;\n")
            .append("            font-size: 16px;\n")
            .append("            padding: 12px;")
            .append("        font-weight: 700;")
            .append("\t       border-radius: 8px;\n")
            .append("            display: flex;\n")
            .append("            align-items: center;\n")
            .append("        }\n")
            .append("            .tab--play-btn span {\n")
            .append("            border-left: 1px solid #fff;\n")
            .append("            height: 20px;\n")
            .append("            display: inline-block;\n")
            .append("            padding-left: 6px;\n")
            .append("            margin: 0 4px 0 8px;\n")
            .append("\n")
            .append("        }\n")
            .append("        </style>")

        // The result is plain text; buildHead and buildSavedHead put it first in the head so the
        // rules exist before any body markup renders.
        return css.toString()
    }

    /**
     * Reads six theme attributes from the given Context as RGB hex strings into the colour fields.
     * It overwrites earlier values, including the defaults.
     */
    private fun loadThemeColors(context: Context) {
        primaryBackground = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_appPrimaryBackground)
        secondaryBackground = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_appSecondaryBackground)
        textPrimary = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textPrimary)
        textSecondary = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textSecondary)
        textTertiary = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_textTertiary)
        divider = ThemeUtils.getColorRGBHexFromTheme(context, R.attr.color_divider)

        // Only theme value 1 changes the personality fill; every other value keeps whatever the
        // field already held.
        if (AppPreferences.getTheme() == 1) {
            personalityOptionBackground = "rgba(204, 219, 255, 0.45)"
        }
    }

    /**
     * Builds the body in a fixed order: question content, option list, solution content, then
     * either the re-attempt notice or the like/dislike panel. The ids these parts create are the
     * ones the head script queries.
     */
    private fun buildBody(
        question: Question,
        studentAnswer: Answer,
        options: Array<Array<String>>?,
        solutionHtml: String,
        questionDes: String,
        includeMathJax: Boolean,
        hasAttempt: Boolean,
        hasComprehension: Boolean,
        bookmark: Boolean,
        position: Int,
        percentCorrect: String?,
        reattempt: Boolean
        ): String {
        val body = StringBuilder()

        // The inline min-height and background come from primaryBackground, so the page fills the
        // WebView in the theme colour.
        body.append("<body style=\"min-height: 100%; background:").append(primaryBackground).append("\">")
        // Question header and text, already closed with its own trailing div.
        body.append(
            buildQuestionContent(
                question,
                studentAnswer,
                questionDes,
                includeMathJax,
                hasAttempt,
                hasComprehension,
                position
            )
        )
        // The option list receives hasAttempt as its isPresent argument, so result icons are
        // prefilled only for an attempted question.
        body.append(
            buildOptionList(
                question,
                studentAnswer,
                options,
                bookmark,
                hasAttempt
            )
        )

        // Solution content includes the hidden re-attempt switch and, only for attempted
        // questions, the solution tab.
        body.append(
            "${buildSolutionContent(question, hasAttempt, studentAnswer, solutionHtml, percentCorrect, reattempt)}"
        )

        // A false reattempt appends the submit button and re-attempt info. A true reattempt
        // appends the like/dislike panel instead, so exactly one of the two is present.
        if(!reattempt) {
            body.append(buildReattemptNotice())
        } else {
        // like/dislike panel html
            body.append(buildLikeDislikePanel(studentAnswer))

        }
        // Closing tag; buildMcqHtml wraps this output in the html element.
        body.append("</body>")

        return body.toString()
    }


    /**
     * Saved-question body: question, options, solution and notice. Unlike buildBody, it always
     * appends the re-attempt notice and never a like/dislike panel.
     */
    private fun buildSavedBody(questionText: String, options: Array<Array<String?>>?, solutionText: String, questionDes: String, includeMathJax: Boolean, hasAttempt: Boolean, isOption: Boolean, position: Int, savedQuestion: SavedQuestionListData, reattempt: Boolean): String {
        val body = StringBuilder()
        // Same full-height themed body wrapper as the test flow.
        body.append("<body style=\"min-height: 100%; background:").append(primaryBackground).append("\">")
        // The saved header and question text; buildSavedQuestionContent closes its own .question
        // div.
        body.append(
            buildSavedQuestionContent(
                questionText,
                questionDes,
                includeMathJax,
                hasAttempt,
                position,
                savedQuestion
            )
        )//question HTML
        // The option list's last argument is the reattempt flag, which buildSavedOptionList reads
        // as isPresent.
        body.append(buildSavedOptionList(savedQuestion, options, isOption, reattempt))
        // Always emits a checked switch, since buildSavedSolutionContent writes the checked
        // attribute unconditionally.
        body.append("${buildSavedSolutionContent(reattempt, savedQuestion, solutionText)}")
        // The submit button and info paragraph are always present here; the script decides whether
        // they show.
        body.append(buildSavedReattemptNotice())
        body.append("</body>")
        return body.toString()
    }

    /**
     * Builds the head in this order: style, bridge and interaction scripts, image-click script, an
     * optional timer, and the feedback script. Putting the style first keeps the body from
     * rendering unstyled.
     */
    private fun buildHead(
        question: Question,
        studentAnswer: Answer,
        hasAttempt: Boolean,
        bookmark: Boolean,
        position: Int,
        isPresent: Boolean,
        appendix: QuestionHtmlBuilder
    ): String {
        // The buildScript argument isPresent arrives from buildMcqHtml as whether tips data
        // exists, and it controls whether the tips button shows.
        val head = StringBuilder()
        head.append("<head>")
            .append(buildStyle())
            .append(
                buildScript(
                    bookmark,
                    question,
                    studentAnswer,
                    isPresent,
                    position
                )
            ).append(imageClickScript())


        // Only an unattempted question gets the timer script. The stored time is truncated toward
        // zero, so 37.9 seconds starts the count at 37, and 0.0 starts it at 0.
        if (!hasAttempt) {
            val questionTime = studentAnswer.studentResponse.time
            head.append(
                "${buildTimerScript(
                    if (questionTime != 0.0) questionTime.toInt()
                    else 0
                )}"
            )
        }
        // Appends whatever appendix.solutionFeedbackScript returns for this question id, after the
        // other scripts.
        head.append("${appendix.solutionFeedbackScript(question.id)}")
        head.append("</head>")
        return head.toString()
    }

    /**
     * Saved-question head: style, the saved script and the image-click script. It adds no timer
     * and no feedback script.
     */
    private fun buildSavedHead(
        questionDes: String,
        savedQuestion: SavedQuestionListData,
        hasAttempt: Boolean,
        appendix: QuestionHtmlBuilder,
        position: Int,
        isPresent: Boolean
    ): String {
        val head = StringBuilder()

        // The saved script gets removeOverlay fixed at false and the same position used for
        // setUserMarkedOptions.
        head.append("<head>")
            .append(buildStyle())
            .append(buildSavedScript(hasAttempt, questionDes, savedQuestion, false, position))
            .append(imageClickScript())
            .append("</head>")
        return head.toString()
    }

    /**
     * Builds the "Was this solution helpful?" row, picking icon images from answer.votes.
     */
    private fun buildLikeDislikePanel(answer : Answer): String {
        val votes = answer.votes

        // With votes -1 only the dislike icon is active, with 1 only the like icon is active, and
        // any other value, including 0, shows both inactive. Each icon calls likeSolution or
        // dislikeSolution from its onclick.
        return "<div id=\"like-dislike-panel\" style=\"height: 32px;\">" +
            "  <div style=\"float: left;margin-top: 6px; color: 89959b;\">Was this solution helpful? </div>" +
            " <div style=\"float: right;\">${(
                when(votes) {
                        -1 -> "<img onclick=\"likeSolution()\" id =\"like_solution\" src=\"file:///android_asset/ic_like_inactive.png\" alt=\"like-icon\" style=\"height: 26px !important; margin-right: 25px\"></img>" +
                                "<img id =\"dislike_solution\" onclick=\"dislikeSolution()\" src=\"file:///android_asset/ic_dislike_active.png\" alt=\"dislike-icon\" style=\"height: 26px !important; transform:rotateY(180deg); margin-top: 2px; margin-right: 13px;\"></img>"
                        1-> "<img id =\"like_solution\" onclick=\"likeSolution()\" src=\"file:///android_asset/ic_like_active.png\" alt=\"like-icon\" style=\"height: 26px !important; margin-right: 25px\"></img>" +
                                "<img onclick=\"dislikeSolution()\" id =\"dislike_solution\" src=\"file:///android_asset/ic_dislike_inactive.png\" alt=\"dislike-icon\" style=\"height: 26px !important;" +
                                "transform:rotateY(180deg); margin-top: 2px;  margin-right: 13px;\"></img>"
                        else -> "<img onclick=\"likeSolution()\" id =\"like_solution\" src=\"file:///android_asset/ic_like_inactive.png\" alt=\"like-icon\" style=\"height: 26px !important; margin-right: 25px\"></img>" +
                                 "<img onclick=\"dislikeSolution()\" id =\"dislike_solution\" src=\"file:///android_asset/ic_dislike_inactive.png\" alt=\"dislike-icon\" style=\"height: 26px !important; transform:rotateY(180deg); margin-top: 2px;  margin-right: 13px;\"></img>"
                    })
            }"
    }

    /**
     * Builds one li for the test flow. option[0] is the label shown as "A. " and used in element
     * ids, option[1] is the option HTML, and index is the 1-based position.
     */
    private fun buildOptionRow(
        option: Array<String>,
        index: Int,
        imgURL: String
    ): String {
        // option[1] is passed through Questions.correctImagesSrc before insertion. The label is
        // written inside italics followed by a period and a non-breaking space.
        val row = StringBuilder(
            "        <li style=\"display:inline-block; width:100%; position: relative;\"\">\n" +
                    "            <div style=\"text-align: left; display:inline-block;  word-break: break-word; vertical-align: middle; width:10%; color:#7F8696\">\n" +
                    "                <i>" + option[0] + ".&nbsp </i></div>\n" +
                    "            <div style=\"display:inline-block; vertical-align: middle; width:80%; \">" + Questions.correctImagesSrc(
                option[1]
            )
        )
        // Detects an image by plain substring checks, with "src=" together with ".png" or ".PNG".
        // Content like <img src="a.png"> qualifies, while a .jpg image does not get an expand
        // icon.
        if (option[1].contains("src=") && (option[1].contains(".png") || option[1].contains(".PNG"))
        ) {
            // imageClicked receives a zero-based position, so the third option sends 2. The
            // question text uses -1, which never collides with an option.
            row.append("<img onclick=\"imageClicked(" + (index - 1) + ")\"src=\"file:///android_asset/ic_expand.png\" alt = \"img\" width=30px; height=30px;/>")
        }
        row.append("            </div>\n")
        // The icon wrapper id uses the position (img_div_3), while the img and missed label ids
        // use the label (img_C). The script builds both selectors from the same answer value, so
        // they match only when the option at position N is labelled N.
        row.append(
            "            <div class=\"icon-img\" id=img_div_" + index + "\n" +
                    "                 style=\"text-align: right; display:inline-block; vertical-align: middle;  visibility: hidden; \">\n" +
                    "                <img id=\"img_" + option[0] + "\" style=\"width:20px !important; height: 20px !important;\"\n" +
                    "                     src=\"" + imgURL + "\" alt=\"img\"/></div>\n" +
                    "                <span id=\"missed_answer_" + option[0] + "\" class=\"missed-answer-text\">You missed this answer</span>" +
                    "        </li>\n"
        )

        return row.toString()
    }


    /**
     * Saved-flow row with the same layout and ids as buildOptionRow. Its missed-answer span is
     * empty, so the missed label shows as a blank strip.
     */
    private fun buildSavedOptionRow(
        option: Array<String?>,
        index: Int,
        imgSrc: String
    ): String {
        val row = StringBuilder(
            "        <li style=\"display:inline-block; width:100%; position: relative;\"\">\n" +
                    "            <div style=\"text-align: left; display:inline-block;  word-break: break-word; vertical-align: middle; width:10%; color:#7F8696\">\n" +
                    "                <i>" + option[0] + ".&nbsp </i></div>\n" +
                    "            <div style=\"display:inline-block; vertical-align: middle; width:80%; \">" + Questions.correctImagesSrc(
                option[1]
            )
        )

        // option[1] must be non-null here because of !!, even though correctImagesSrc above
        // received it as nullable. Image detection is delegated to ImageUtils.containsImageTag.
        if(ImageUtils.containsImageTag(option[1]!!)) {
            row.append("<img onclick=\"imageClicked(" + (index - 1) + ")\"src=\"file:///android_asset/ic_expand.png\" alt = \"img\" width=30px; height=30px;/>")
        }
        // The icon wrapper starts hidden; hideOrShowAllIndexesCorrectImages later makes it visible
        // and sets its src.
        row.append("            </div>\n")
            .append("            <div class=\"icon-img\" id=img_div_" + index + "\n" + "                 style=\"text-align: right; display:inline-block; vertical-align: middle;  visibility: hidden; \">\n" +
                    "                <img id=\"img_" + option[0] + "\" style=\"width:20px !important; height: 20px !important;\"\n" +
                    "                     src=\"\"file:///android_asset/ic_testtaking_correct_48.png\"\" alt=\"img\"/></div>\n" +
                    "                <span id=\"missed_answer_" + option[0] + "\" class=\"missed-answer-text\"></span>" +
                    "        </li>\n"
            )

        return row.toString()
    }

    /**
     * Wraps every option row in a ul with class option. The script's ".option li" selectors and
     * eq(index - 1) position lookups depend on this exact structure.
     */
    private fun buildOptionList(
        question: Question?,
        studentAnswer: Answer?,
        options: Array<Array<String>>?,
        isBookmark: Boolean,
        isPresent: Boolean
    ): String {
        val list = StringBuilder()

        list.append("<ul class=\"option\">\n")

        // A null or empty options array yields an empty list. The script then finds no rows, and
        // all painting calls become no-ops.
        if (options != null && options.size > 0) {
            options.forEachIndexed{ i, option ->
                run {
                    // When an answer is present, every row starts with the incorrect icon and only
                    // the row whose label equals markedOption is switched to the correct icon.
                    var imgSource = "file:///android_asset/ic_testtaking_incorrect_48.png"
                    // The comparison is case-sensitive, so markedOption "a" does not match label
                    // "A".
                    if (isPresent && studentAnswer != null) {
                        if (studentAnswer.studentResponse.markedOption != null
                            && studentAnswer.studentResponse.markedOption.equals(option[0], ignoreCase = false))
                            imgSource = "file:///android_asset/ic_testtaking_correct_48.png"
                    } else {
                        // Without an attempt or an answer, the icon src is left empty.
                        imgSource = ""
                    }

                    // Positions are passed 1-based, so the first option becomes img_div_1.
                    list.append(buildOptionRow(option, (i+1), imgSource))

                }
            }
        }

        list.append("</ul>")
        return list.toString()
    }

    /**
     * Builds the saved-flow option list in the same ul shape as buildOptionList.
     */
    private fun buildSavedOptionList(savedQuestion: SavedQuestionListData, options: Array<Array<String?>>?, isBookmark: Boolean, isPresent: Boolean): String {
        val list = StringBuilder()
        list.append("<ul class=\"option\">\n")
        // A null or empty array produces an empty ul, just as in the test flow.
        if (options != null && options.size > 0) {
            options.forEachIndexed { i, option ->
                run {
                    var imgSource = ""
                    if (isPresent)
                        imgSource = "file:///android_asset/ic_testtaking_incorrect_48.png"
                    // Positions are 1-based here as well, which matches the script's eq(index -
                    // 1).
                    list.append(buildSavedOptionRow(option, (i+1), imgSource))
                }
            }
        }
        list.append("</ul>")
        return list.toString()
}

    /**
     * Returns the .solution_overlay rule for the current theme preference: a dark translucent fill
     * for theme 1 and a white translucent fill for theme 0.
     */
    private fun buildSolutionOverlayCss(): String {
        val css = StringBuilder()
        // The preference is read on every call, so the overlay follows the theme that is current
        // when the page is built.
        if (AppPreferences.getTheme() == 1) {
            css.append(".solution_overlay{")
                .append("position: absolute;")
                .append("left: 0;")
                .append("right: 0;")
                .append("top: 0;")
                .append("bottom: 0;")
                .append("margin: auto;")
                .append("background: rgba(60, 65, 69, 0.7);")
                .append("text-align: center;")
                .append("font-weight: bold;")
                .append("color: #222;")
                .append("}")
        } else if (AppPreferences.getTheme() == 0) {
            css.append(".solution_overlay{")
                .append("position: absolute;")
                .append("left: 0;")
                .append("right: 0;")
                .append("top: 0;")
                .append("bottom: 0;")
                .append("margin: auto;")
                .append("background: rgba(255, 255, 255, 0.7);")
                .append("text-align: center;")
                .append("font-weight: bold;")
                .append("color: #222;")
                .append("}")
        }

        // Any theme value other than 0 or 1 returns an empty string, leaving .solution_overlay
        // with only the paragraph rule from buildStyle.
        return css.toString()
    }

    /**
     * Returns the marks to show for a partially correct answer. It hands the marked options, the
     * correct options and the full mark to AnswerEvaluator.getPartialMarks.
     */
    private fun computePartialMarks(
        studentAnswer: Answer?,
        partialMarks: PartialMarks?,
        correctMark: String
    ): Double {
        return if (studentAnswer != null && correctMark.length > 0) {
            AnswerEvaluator
            .getPartialMarks(
                partialMarks,
                studentAnswer.studentResponse.multiMarkedOptions,
                studentAnswer.multiCorrectOptions,
                correctMark.toDouble()
            )
        } else 0.0
    }

    /**
     * Builds the question block. It optionally adds MathJax, works out the question and time
     * states when response data exists, then adds the header and closes the .question div.
     */
    private fun buildQuestionContent(
        question: Question,
        studentAnswer: Answer,
        questionDes: String,
        includeMathJax: Boolean,
        hasAttempt: Boolean,
        hasComprehension: Boolean,
        position: Int
    ): String {
        val questionContent = StringBuilder()
        // MathJax is inlined inside the question block rather than the head, and only when the
        // caller asks for it.
        if (includeMathJax)
            questionContent.append(mathJaxScript())

        // Real states are computed only when both studentResponse and its multiMarkedOptions are
        // non-null. Otherwise the fallback below renders the question as unseen with zero time and
        // no time icon.
        if (studentAnswer.studentResponse != null && studentAnswer.studentResponse
                .multiMarkedOptions != null
        ) {
            val qState: QuestionState
            // For an unattempted question the evaluator is skipped and the state is UNSEEN. For an
            // attempted one, the stored time is truncated to whole seconds before it is passed in.
            qState = if (hasAttempt) AnswerEvaluator.getQuestionState(
                studentAnswer.correctOption,
                question.isNum,
                studentAnswer.multiCorrectOptions,
                studentAnswer.studentResponse
                    .markedOption,
                studentAnswer.studentResponse
                    .time.toInt(),
                studentAnswer.studentResponse
                    .multiMarkedOptions,
                studentAnswer.isPartialMarking
            ) else QuestionState.UNSEEN
            // The time state compares the student's time against the average in the answer's
            // stats. It stays null when there is no attempt, and a null suppresses the time icon
            // in the header.
            val tState: TimeState? = if (hasAttempt) AnswerEvaluator.getTimeState(
                studentAnswer.stats.averageTime,
                studentAnswer.studentResponse.time
            ) else null
            // The bookmark flag comes from the question when attempted and from the answer
            // otherwise. The header then picks the bookmarked or plain icon from it.
            questionContent.append(
                buildQuestionHeader(
                    question,
                    studentAnswer,
                    questionDes,
                    hasAttempt,
                    position,
                    qState,
                    studentAnswer.studentResponse.time.toInt(),
                    question.posMarks.toString(),
                    question.negMarks.toString(),
                    if(hasAttempt) question.isBookMarked else studentAnswer.isBookMarked,
                    tState,
                    hasComprehension
                )
            )
        } else {
            // Fallback header showing zero time. Here the bookmark shows as set only when the
            // question is attempted and the answer is bookmarked.
            questionContent.append(
                buildQuestionHeader(
                    question,
                    studentAnswer,
                    questionDes,
                    hasAttempt,
                    position,
                    QuestionState.UNSEEN,
                    0,
                    question.posMarks.toString(),
                    question.negMarks
                        .toString(),
                    hasAttempt && studentAnswer.isBookMarked,
                    null,
                    hasComprehension
                )
            )
        }
        // Closes the .question div that buildQuestionHeader opens and leaves open.
        questionContent.append("</div>")
        return questionContent.toString()
    }


    /**
     * Saved-flow question block: header, comprehension text, then the question HTML, with an
     * optional click wrapper around the text.
     */
    private fun buildSavedQuestionContent(questionText: String, questionDes: String, includeMathJax: Boolean, hasAttempt: Boolean, position: Int, savedQuestion: SavedQuestionListData): String {
        val question = StringBuilder()
        // Image detection runs on questionDes only; the comprehension text does not affect whether
        // the click wrapper is added.
        val containsImage = ImageUtils.containsImageTag(questionDes)
        question.append("<div class=\"question\">")
        if (includeMathJax)
            question.append(mathJaxScript())

        // The saved header is self-contained and closes all of its own divs.
        question.append(
            buildSavedQuestionHeader(
                savedQuestion
            )
        )

        // When the question has an image, tapping anywhere in the text calls imageClicked(-1).
        if(containsImage) {
            question.append("<div onclick=\"imageClicked(-1)\">")
        }

        // The comprehension comes from data?.comp and goes through correctImagesSrc, followed by a
        // line break whether or not it exists.
        question.append(Questions.correctImagesSrc(
            savedQuestion.data?.comp
        ) + "<br>")
        // This closing div pairs with the click wrapper when there is one, otherwise with the
        // .question div.
        question.append(questionDes + "</div>")

        // The second closing div is added only with the wrapper, which keeps the nesting balanced
        // in both cases.
        if(containsImage) {
            question.append("</div>")
        }

        return question.toString()
    }

    /**
     * Builds the header (position badge, time icon, timer, plus and minus marks, report and
     * bookmark icons), then the question text and the multi-answer note. It leaves the .question
     * div open for the caller to close.
     */
    private fun buildQuestionHeader(
        question: Question,
        studentAnswer: Answer?,
        fullq: String,
        hasAttempt: Boolean,
        position: Int,
        qState: QuestionState,
        time: Int,
        marks: String,
        negativeMarks: String,
        isBookmark: Boolean,
        tState: TimeState?,
        hasComprehension: Boolean
    ): String {
        // Defaults: amber for the plus figure, red for the minus figure, grey for the badge. Marks
        // start at 0.0, and the time icon starts empty.
        var color = "#FCC657"
        var negColor = "#EF3C53"
        var timeColor = "#89959B"
        var _marks = 0.0
        var timeIcon = ""

        // Personality questions always show the full marks with a blue badge, whatever their
        // state.
        if (question.isPersonalityQuestion) {
            timeColor = "#2d6bfa"
            _marks = marks.toDouble()
        } else {
            // For attempted questions, CORRECT and WRONG show the full marks and PARTIAL shows
            // computed partial marks. Each sets the badge colour, and any other state keeps 0.0
            // and the grey badge. With marks "4", a CORRECT question shows "+4.0".
            if (hasAttempt) {
                when (qState) {
                    QuestionState.CORRECT -> {
                        color = "#29B473"
                        _marks = marks.toDouble()
                        timeColor = color
                    }
                    QuestionState.WRONG -> {
                        negColor = "#EF3C53"
                        _marks = marks.toDouble()
                        timeColor = negColor
                    }
                    QuestionState.PARTIAL -> {
                        color = "#FCC657"
                        // Partial marks come from computePartialMarks with the question's
                        // PartialMarks rules and the full mark string.
                        _marks = computePartialMarks(studentAnswer, question.partialMarks, marks)
                        timeColor = color
                    }
                    else -> {}
                }
            } else {
                // An unattempted badge uses textSecondary once the theme has loaded, otherwise the
                // grey default.
                if (textSecondary != null) timeColor = textSecondary!!
            }
        }

        // This final assignment alone sets the plus-figure colour: green for attempted CORRECT,
        // amber for attempted PARTIAL, the muted colour otherwise. The colours chosen in the when
        // block above only reach the badge through timeColor.
        if (hasAttempt && qState == QuestionState.CORRECT) {
            color = "#29B473"
        } else if (hasAttempt && qState == QuestionState.PARTIAL) {
            color = "#FCC657"
        } else color = textTertiary

        // The minus figure stays red only for an attempted WRONG question; every other case is
        // muted.
        if (!hasAttempt || qState != QuestionState.WRONG) {
            negColor = textTertiary
        }

        // Personality questions always get a clock icon. The src and the closing '>' are built
        // into a fresh StringBuilder and appended to the open img tag.
        if (question.isPersonalityQuestion) {
            var src = StringBuilder("src=")
            src.append("\"file:///android_asset/ic_clock.png\"")
            src.append('>')
            timeIcon = "<img onclick=\"showDetailedTimeIndicatorDialog()\"\n" +
                    "                     style=\"margin-left: 10px; margin-top: 3px; margin-right: 3px; margin-bottom: 3px;\" width=\"20\"\n" +
                    "                     height=\"20\"" + src
        } else {
            // Other questions get a time icon only when attempted and a time state exists. The img
            // tag is opened here without its closing '>'.
            if (hasAttempt && tState != null) {

                timeIcon = "$timeIcon<img onclick=\"showDetailedTimeIndicatorDialog()\"\n" +
                        "                     style=\"margin-left: 10px; margin-top: 3px; margin-right: 3px; margin-bottom: 3px;\" width=\"20\"\n" +
                        "                     height=\"20\""

                // Correct and partial answers map SUPERFAST, ONTIME and SLOW to their own images.
                if (hasAttempt && qState == QuestionState.CORRECT) {
                    when (tState) {
                        TimeState.SUPERFAST -> {
                            timeIcon += "src=\"file:///android_asset/ti_superfast.png\""
                        }
                        TimeState.ONTIME -> {
                            timeIcon += "src=\"file:///android_asset/ti_ontime.png\""
                        }
                        TimeState.SLOW -> {
                            timeIcon += "src=\"file:///android_asset/ti_slow.png\""
                        }
                        else -> {}
                    }
                } else if (hasAttempt && qState == QuestionState.PARTIAL) {
                    when (tState) {
                        TimeState.SUPERFAST -> {
                            timeIcon += "src=\"file:///android_asset/ti_superfast.png\""
                        }
                        TimeState.ONTIME -> {
                            timeIcon += "src=\"file:///android_asset/ti_ontime.png\""
                        }
                        TimeState.SLOW -> {
                            timeIcon += "src=\"file:///android_asset/ti_slow.png\""
                        }
                        else -> {}
                    }
                } else if (hasAttempt && qState == QuestionState.WRONG) {
                    // Wrong answers, and skipped ones in the next branch, use the not-correct
                    // on-time image for SUPERFAST and ONTIME. SLOW keeps the slow image.
                    when (tState) {
                        TimeState.SUPERFAST -> {
                            timeIcon += "src=\"file:///android_asset/ti_ontime_notcorrect.png\""
                        }
                        TimeState.ONTIME -> {
                            timeIcon += "src=\"file:///android_asset/ti_ontime_notcorrect.png\""
                        }
                        TimeState.SLOW -> {
                            timeIcon += "src=\"file:///android_asset/ti_slow.png\""
                        }
                        else -> {}
                    }
                } else if (hasAttempt && qState == QuestionState.SKIPPED) {
                    when (tState) {
                        TimeState.SUPERFAST -> {
                            timeIcon += "src=\"file:///android_asset/ti_ontime_notcorrect.png\""
                        }
                        TimeState.ONTIME -> {
                            timeIcon += "src=\"file:///android_asset/ti_ontime_notcorrect.png\""
                        }
                        TimeState.SLOW -> {
                            timeIcon += "src=\"file:///android_asset/ti_slow.png\""
                        }
                        else -> {}
                    }
                }
                // Closes the img tag. For a state not covered above (for example UNSEEN), the tag
                // closes without any src.
                timeIcon = "$timeIcon>"
            }
        }

        // Chooses the filled or outline bookmark icon. The script's setBookmark toggles between
        // these same two file names by substring.
        val imagePath = if(isBookmark) "file:///android_asset/ic_test_question_bookmarked.png"
        else "file:///android_asset/ic_test_question_bookmark.png"

        // The timer paragraph keeps id my_timer, which the timer script rewrites each second. Its
        // first text comes from TimeFormatter.formatTime, and the report and bookmark icons call
        // the page functions from the bridge script.
        val header = StringBuilder("<div style=\"margin-bottom: 10px\">\n" +
                                         "<div class=\"question\">" +
                                         "            <div style=\"display: table;position:absolute;\">\n" +
                                         "                <div style=\"padding-right:7px; display: table-cell; vertical-align:middle;\"><p\n" +
                                         "                        style=\"text-align:center; vertical-align: middle; color: #FFF !important;background:" + timeColor + "; border-radius:25px;padding-top:1px; height: 22px;width: 23px;" +
                                         "line-height: 23px; font-size:12px\">\n" +
                                         "                    " + position + "</p></div>\n" +
                                         timeIcon +
                                         "                <div style=\"display: table-cell;\">\n" +
                                         "                    <div id=\"header_stats\" style=\"display: table;\">\n" +
                                         "                        <div style=\"border-right: 1px solid " + divider + "; padding-left:4px; padding-right:10px; padding-top: 3px; display: table-cell; vertical-align:middle;\">\n" +
                                         "                            <p id=\"my_timer\" style=\"font-size:13px; color:" + textTertiary + " !important;\">" + TimeFormatter.formatTime(
            time,
            hasAttempt
        ) + "</p></div>\n" +
                                         "                        <div style=\"padding-left:5px; padding-right:5px; padding-top:3px; display: table-cell;vertical-align:middle;\">\n" +
                                         "                            <p style=\"padding-left:5px;padding-right:2px; text-align:center; vertical-align: middle; color:" + color + " !important;font-size:12px;\">\n" +
                                         "                                <b>+" + _marks + "</b></p></div>\n" +
                                         "                        <div style=\"display:table-cell;vertical-align:middle; padding-top:3px;\"><p\n" +
                                         "                                style=\"padding-left:0px;padding-right:3px; text-align:center; vertical-align: middle; color: " + negColor + " !important;font-size:12px;\">\n" +
                                         "                            <b>-" + negativeMarks + "</b></p></div>\n" +
                                         "                    </div>\n" +
                                         "                </div>\n" +
                                         "            </div>\n" +
                                         "            <div style=\"height:25px; display: table; width:100%\">\n" +
                                         "                <div style=\"height:25px; display:table-cell;vertical-align:middle; float:right\"><img\n" +
                                         "                        onclick=\"reportQuestion()\" style=\"height:60% !important; padding:2px;\"\n" +
                                         "                        src=\"file:///android_asset/ic_test_question_report.png\"><img onclick=\"setBookmark(this, true)\"\n" +
                                         "                                                                     style=\"margin-left:15px; height:60% !important; padding:2px;\"\n" +
                                         "                                                                     src=" + imagePath + "></div>\n" +
                                     "            </div>\n" +
                "<br>")

        // The question HTML is appended as given; nothing here escapes or checks it.
        val hasQuestion = fullq
        // Uses the same substring test as option rows: "src=" together with ".png" or ".PNG".
        var containsImage = fullq.contains("src=") && (fullq.contains(".png") || fullq.contains(".PNG"))
        // When a comprehension is shown, an image in it also turns on the click wrapper, even if
        // the question text has none.
        if(hasComprehension) {
            if (Questions.correctImagesSrc(question.comprehension).contains("src=") && (Questions.correctImagesSrc(question.comprehension).contains(".png") || Questions.correctImagesSrc(question.comprehension).contains(".PNG"))) containsImage = true
        }

        // The wrapper sends -1 to imageClicked, the value reserved for the question itself.
        if(containsImage) {
            header.append("<div onclick=\"imageClicked(-1)\">")
        }

        // A comprehension, after correctImagesSrc, is placed above the question text and separated
        // by a line break.
        if (hasComprehension) {
            header.append(Questions.correctImagesSrc(question.comprehension) + "<br>")
                .append(hasQuestion)
        } else {
            header.append(hasQuestion)
        }
        if(containsImage) {
            header.append("</div>")
        }

        // Every test-flow question ends with the multiple-answer note, even one with a single
        // correct option.
        header.append(multiAnswerNote())

        return header.toString()
    }

    /**
     * Builds a compact header for a saved question: an empty badge, the title in the timer slot,
     * and report and bookmark icons. It closes all of its own divs.
     */
    private fun buildSavedQuestionHeader(savedQuestion: SavedQuestionListData): String {
        var questionTitle: String = savedQuestion.title ?: ""
        // Titles longer than 44 characters are cut to 44 and followed by "...". A 50-character
        // title therefore shows as 47 characters, while a missing title shows as empty.
        if(questionTitle.length > 44) questionTitle = "${questionTitle.subSequence(0, 44)}..."

        // The badge paragraph has no text; only its background, textSecondary, shows.
        val question = StringBuilder("<div style=\"margin-bottom: 10px\"><div style=\"display: table;position:absolute;\" ><div style=\"padding-right:7px; display: table-cell; vertical-align:middle;\"><p style=\"text-align:center; vertical-align: middle; color: #FFF !important;background:" +
            textSecondary + ";\"></p></div>")

        // The title sits in a p with id my_timer. The saved head adds no timer script, so that
        // text stays unchanged. The bookmark icon always starts filled.
        question.append("<div style=\"display: table-cell;\"><div id=\"header_stats\" style=\"display: table;\"><p id=\"my_timer\" style=\"font-size:13px; color:" +
                textTertiary + " !important;\">" + questionTitle + "</p></div></div></div><div style=\"height:25px; display: table; width:100%\" ><div style=\"height:25px; display:table-cell;vertical-align:middle; float:right\">" +
            "<img onclick=\"reportQuestion()\" style=\"height:60% !important; padding:2px;\" src=\"file:///android_asset/ic_test_question_report.png\">" +
            "<img onclick=\"setBookmark(this, true)\"  style=\"margin-left:15px; height:60% !important; padding:2px;\"" +
            " src=\"file:///android_asset/ic_test_question_bookmarked.png\">" +
            "</div></div></div>")

        return question.toString()
    }

    /**
     * Produces two script blocks for the test flow. The first holds the bookmark, report and
     * time-dialog functions; the second loads jQuery and defines the option-painting and
     * re-attempt logic, filled with this question's answer data.
     */
    private fun buildScript(
        isReattempt: Boolean,
        question: Question,
        studentAnswer: Answer,
        isTipsTricks: Boolean,
        position: Int
    ): String {
        // The correct options are written into the script as the JavaScript array
        // correctAnsIndexes.
        val correctans = studentAnswer.multiCorrectOptions
        // Tips data for the selected language; a null disables every tips field below.
        val video: TipsAndTricksData? = studentAnswer.solutions.selectedLangTips

        var tipsVideoUrl = ""
        var tipsVideoId = ""
        var tipsVideoM3u8 = ""
        var tipsVideoHostingMedium = ""
        var tipsVideoDuration = ""
        var tipsYoutubeId = ""

        // The tips fields are filled only when hostingMedium, url, m3u8 and videoId are all
        // non-null. The duration is turned into text, and a missing ytid becomes "".
        if (video != null && video.hostingMedium != null && video.url != null && video.m3u8 != null && video.videoId != null) {
            tipsVideoUrl = video.url!!
            tipsVideoId = video.videoId!!
            tipsVideoDuration = "" + video.duration
            tipsVideoHostingMedium = video.hostingMedium!!
            tipsVideoM3u8 = video.m3u8!!
            tipsYoutubeId = if (video.ytid != null) video.ytid!! else ""
        }

        // Builds a JS array literal with items separated by commas. Correct options ["1", "3"]
        // become [1,3], and a null list leaves [].
        var correctAnsStrList: StringBuilder = StringBuilder()
        correctAnsStrList.append("[")
        correctans?.forEachIndexed { i, ans ->
            correctAnsStrList.append(jsArrayItem(ans))
            if (i != correctans.size - 1) correctAnsStrList.append(",")
        }
        correctAnsStrList.append("]")
        // The student's marked options become the orignalAnswers array that the script paints when
        // re-attempt mode is off.
        val studentResponse = studentAnswer.studentResponse
        var user_answer_list = ArrayList<String>()
        var userAnswer = emptyArray<String>()

        // Without marked options, userAnswer stays empty and the script sees [].
        if (studentResponse.multiMarkedOptions != null) {
            for (ans in studentResponse.multiMarkedOptions!!) user_answer_list.add(ans)
            userAnswer = user_answer_list.toTypedArray()

        }

        // Same literal format as the correct list, so marked ["1","2"] become [1,2]. Number items
        // are needed because the script compares with indexOf, which uses strict equality, against
        // numeric tap positions.
        var intList: StringBuilder = StringBuilder()
        intList.append("[")
        userAnswer.forEachIndexed {i, ans ->
            intList.append(jsArrayItem(ans))
            if(i != userAnswer.size - 1) intList.append(",")
        }
        intList.append("]")

        // Bridge helpers. setBookmark flips the icon by replacing its file name and tells Android
        // the new state, always with 0 as the first argument. reportQuestion passes this
        // question's position.
        val script = "<script type=\"text/javascript\">\n" +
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
                "            Android.reportQuestion(" + position + ");\n" +
                "        }\n" +
                "\n" +
                "        function showDetailedTimeIndicatorDialog() {\n" +
                "            Android.showDetailedTimeIndicatorDialog();\n" +
                "        }\n" +
                "    </script>"
            // Main script. userAnsIndexes collects taps in re-attempt mode. showSolution splits
            // the active list into correct, incorrect and missed, then paints icons and classes.
            // With correct [1,3] and marked [1,2], option 1 is correct, 2 is wrong, and 3 is
            // missed. In re-attempt mode, showSolution also sends the taps to
            // Android.setUserMarkedOptions as "1,3". hideSolution clears the painting and turns
            // tapping back on. The ready handler picks the mode at load. Personality questions use
            // checkmark icons and their own classes.
            return "$script" + "<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/3.3.1/jquery.min.js\"></script>" +
            "<script>\n" +
            "   var reattempt = ${isReattempt};\n" +
            "   var correctAnsIndexes = $correctAnsStrList;\n" +
            "   var orignalAnswers = $intList;\n" +
            "   var userAnsIndexes = [];\n" +
            "   var isTipsTrics = $isTipsTricks;\n" +
            "   var reattemptOn;\n" +
            "   var isPersonalityQuestion = ${question.isPersonalityQuestion};\n" +
            "\n" +
            "   function getUserCorrectOptions(indexes) {\n" +
            "     var correct = [];\n" +
            "     if (indexes && indexes.length) {\n" +
            "       for (var i = 0; i < indexes.length; i++) {\n" +
            "         if (correctAnsIndexes.indexOf(indexes[i]) !== -1) {\n" +
            "           correct.push(indexes[i]);\n" +
            "         }\n" +
            "       }\n" +
            "     }\n" +
            "     return correct;\n" +
            "   }\n" +
            "\n" +
            "   function getIncorrectIndexes(indexes) {\n" +
            "     var incorrect = [];\n" +
            "     if (indexes && indexes.length) {\n" +
            "       for (var i = 0; i < indexes.length; i++) {\n" +
            "         if (correctAnsIndexes.indexOf(indexes[i]) === -1) {\n" +
            "           incorrect.push(indexes[i]);\n" +
            "         }\n" +
            "       }\n" +
            "     }\n" +
            "     return incorrect;\n" +
            "   }\n" +
            "\n" +
            "   function getMissedIndexes(indexes) {\n" +
            "     var missed = [];\n" +
            "     if(indexes && indexes.length) {\n" +
            "       for (var i = 0; i < correctAnsIndexes.length; i++) {\n" +
            "         if (indexes.indexOf(correctAnsIndexes[i]) === -1) {\n" +
            "           missed.push(correctAnsIndexes[i]);\n" +
            "         }\n" +
            "       }\n" +
            "       return missed;\n" +
            "     }\n" +
            "     return JSON.parse(JSON.stringify(correctAnsIndexes));\n" +
            "   }\n" +
            "\n" +
            "   function addOrRemoveOption(arr, ans) {\n" +
            "     var index = arr.indexOf(ans);\n" +
            "     if (index !== -1) {\n" +
            "       arr.splice(index, 1);\n" +
            "     } else {\n" +
            "       arr.push(ans);\n" +
            "     }\n" +
            "   }\n" +
            "\n" +
            "   \tfunction hideOrShowAllIndexesCorrectImages(toHide, indexes, imageSrc) {\n" +
            "if (toHide) {\n" +
            "for (var i = 1; i <= $(\".option li\").length; i++) {\n" +
            "$(\"#img_div_\" + i).css('visibility', 'hidden');\n" +
            "$(\"#img_\" + i).attr(\"src\", '');\n" +
            "}\n" +
            "}\n" +
            "else {\n" +
            "for (var i = 0; i < indexes.length; i++) {\n" +
            "$(\"#img_div_\" + indexes[i]).css('visibility', 'visible');\n" +
            " $(\"#img_\" + indexes[i]).attr(\"src\", imageSrc);\n" +
            "}\n" +
            "}\n" +
            " }\n" +
            "\n" +
            "\n" +
            "function addOrRemoveOptionClass(index, className) {\n" +
            "$(\".option li\").eq(index - 1).addClass(className);\n" +
            "}\n" +
            "function removeAllOptionsClasses() {\n" +
            "$(\".option li\").removeClass();\n" +
            "$(\".missed-answer-text\").css('display', 'none');" +   // hide the "missed answer" labels
            " }\n" +
            "function changeOptionsClass(indexes, className) {\n" +
            "for (var i = 0; i < indexes.length; i++) {\n" +
            "addOrRemoveOptionClass(indexes[i], className);\n" +
            "                if (className === 'missedPersonalityOption') {\n" +
            "                    $(\"#missed_answer_\" + indexes[i]).css('display', 'block');\n" +
            "                }" +
            "           if (className === 'missedOption') {\n" +
            "                    $(\"#missed_answer_\" + indexes[i]).css('display', 'block');\n" +   // show the "missed answer" label
            "                }" +
            "            }\n" +
            "        }\n" +
            "        function submitReAttemptAnswers() {\n" +
            "            showSolution();\n" +
            "            $('#submit-button').css('display', 'none');\n" +
            "            $('#reattmept-info').css('display', 'none');\n" +
            "        }\n" +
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
            "       }\n" +
            "       function turnReattemptOn() {\n" +
            "            $(\"#view-solution\").text('View Solution');\n" +
            "            reattemptOn = true;\n" +
            "            userAnsIndexes = [];\n" +
            "            $(\"#re-attempt-switch\").prop('checked', true)\n" +
            "            $(\"#reattempt-info\").show();\n" +
            "            hideSolution()\n" +
            "            $('#submit-button').css('display', 'block');\n" +
            "            $('#reattempt-info').css('display', 'block');\n" +
            "        }\n" +
            "       function turnReattemptOff() {\n" +
            "            userAnsIndexes = [];\n" +
            "            $(\"#view-solution\").text('Hide Solution');\n" +
            "            reattemptOn = false;\n" +
            "            $(\"#re-attempt-switch\").prop('checked', false)\n" +
            "            $(\"#reattempt-info\").hide();\n" +
            "            showSolution()\n" +
            "        }\n" +
            "        function showSolution() {\n" +
            "            $('#submit-button').css('display', 'none');\n" +
            "            $('#reattempt-info').css('display', 'none');\n" +
            "            $(\"#solution\").slideDown();\n" +
            "            $(\"#answerInfo\").slideDown();\n" +
            "            $(\".option li\").attr('id', '');\n" +
            "            hideOrShowAllIndexesCorrectImages(true);\n" +
            "            removeAllOptionsClasses();\n" +
            "            var isReattemptStuff = reattemptOn;\n" +
            "            var whichIndexToUse;\n" +
            "            if (isReattemptStuff) {\n" +
            "                whichIndexToUse = userAnsIndexes;\n" +
            "           }\n" +
            "            else {\n" +
            "                whichIndexToUse = orignalAnswers;\n" +
            "            }\n" +
            "            var correct = getUserCorrectOptions(whichIndexToUse);\n" +
            "            var incorrect = getIncorrectIndexes(whichIndexToUse);\n" +
            "            var missed = getMissedIndexes(whichIndexToUse);\n" +
            "           if(isPersonalityQuestion) { hideOrShowAllIndexesCorrectImages(false, correct , 'file:///android_asset/ic_checkmark.png'); } else {hideOrShowAllIndexesCorrectImages(false, correct, !isReattemptStuff ? 'file:///android_asset/ic_testtaking_correct_48.png' : 'file:///android_asset/ic_reattempt_correct_48.png'); }\n" +
            "           if(isPersonalityQuestion) {\n" +
            "               changeOptionsClass(correct, 'correctPersonalityOption');\n" +
            "           } else {\n" +
            "changeOptionsClass(correct, 'correctOption');\n" +
            "}" +
            "            if(isPersonalityQuestion) { hideOrShowAllIndexesCorrectImages(false, missed, 'file:///android_asset/ic_checkmark.png'); } else {hideOrShowAllIndexesCorrectImages(false, incorrect, !isReattemptStuff ? 'file:///android_asset/ic_testtaking_incorrect_48.png' : 'file:///android_asset/ic_reattempt_wrong_48.png'); }\n" +
            "                       if(isPersonalityQuestion) {\n" +
            "changeOptionsClass(incorrect, 'wrongPersonalityOption');\n" +
            "                       } else {\n" +
            "changeOptionsClass(incorrect, 'wrongOption');\n" +
            "            }" +
            "            if(isPersonalityQuestion) { hideOrShowAllIndexesCorrectImages(false, missed, 'file:///android_asset/ic_checkmark.png'); } else {hideOrShowAllIndexesCorrectImages(false, missed, 'file:///android_asset/ic_exclamation.svg');}\n" +
            "                       if(isPersonalityQuestion) {\n" +
            "changeOptionsClass(missed, 'missedPersonalityOption');\n" +
            "                       } else {\n" +
            "changeOptionsClass(missed, 'missedOption');\n" +
            "            }" +
            "            $(\".option li\").off('click', onReattemptClick);\n" +
            "            if(reattemptOn) {" +
            "               Android.setUserMarkedOptions($position, userAnsIndexes.join(','));\n" +
            "            }" +
            "        }\n" +
            "\n" +
            " function hideSolution() {\n" +
            "            $(\"#solution\").slideUp();\n" +
            "            $(\"#answerInfo\").slideUp();\n" +
            "            $(\".option li\").attr('id', '');\n" +
            "            hideOrShowAllIndexesCorrectImages(true);\n" +
            "            removeAllOptionsClasses();\n" +
            "            $(\".option li\").on('click', onReattemptClick);\n" +
            "        }\n" +
            "        function turnReattemptOnAndroid() {\n" +
            "            Android.turnReattemptOn();\n" +
            "        }\n" +
            "        function turnReattemptOffAndroid() {\n" +
            "            Android.turnReattemptOff();\n" +
            "        }\n" +
            "        $(document).ready(function () {\n" +
            "            if (reattempt) {\n" +
            "                reattemptOn = true;\n" +
            "                 $(\"#solution\").hide();\n" +
            "                 $(\"#answerInfo\").hide();\n" +
            "                 $(\"#reattempt-info\").show();\n" +
            "                turnReattemptOn();\n" +
            "            } else {\n" +
            "                reattemptOn = false;\n" +
            "                // $(\"#view-solution\").text('Hide Solution');\n" +
            "                 $(\"#solution\").show();\n" +
            "                 $(\"#answerInfo\").show();\n" +
            "                 $(\"#reattempt-info\").hide();\n" +
            "                turnReattemptOff();\n" +
            "            }\n" +
            "            $(\"#view-solution\").click(function () {\n" +
            "                if ($(this).text() == 'View Solution') {\n" +
            "                    $(\"#view-solution\").text('Hide Solution');\n" +
            "                    showSolution();\n" +
            "                } else {\n" +
            "                    $(\"#view-solution\").text('View Solution');\n" +
            "                    $(\"#solution\").slideUp()\n" +
            "                    $(\"#answerInfo\").slideUp()\n" +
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
            "            if(isTipsTrics) {\n" +
            "                $('.tips-tricks-show').show();\n" +
            "            }\n" +
            "            else {\n" +
            "                $('.tips-tricks-show').hide();\n" +
            "            }" +
            "       $('.tab--play-btn').click(function(){\n" +
            "           if(false){\n" +
            "       Android.onTipsVideoClicked('${escapeJs(tipsVideoId)}', '${escapeJs(tipsVideoUrl)}', '${escapeJs(tipsVideoDuration)}', '${escapeJs(tipsVideoHostingMedium)}', '${escapeJs(tipsVideoM3u8)}', '${escapeJs(tipsYoutubeId)}');\n" +
            "     }\n" +
            "   })\n" +
            "   });\n" +
            " </script>"
    }


    /**
     * Saved-flow version of buildScript. The correct options come from the saved data, the
     * original answers are always empty, and reportQuestion always sends 0.
     */
    private fun buildSavedScript(reattempt: Boolean,  questionDes: String, savedQuestion: SavedQuestionListData, removeOverlay: Boolean, position: Int): String {
        var correctans = savedQuestion.data?.mco
        val tips = savedQuestion.tips
        var tipsUrl = ""
        var tipsVId = ""
        var tipsId = ""
        var isTipsTrick = false
        var tipsDuration = ""
        var tipsM3u8 = ""
        var tipsHostingMedium = ""

        // Only the first tips entry is used, and only when hostingMedium, url, m3u8 and videoId
        // are all non-null. isTipsTrick then shows the tips button and enables the click that
        // calls onTipsVideoClicked.
        if(tips != null && tips.isNotEmpty()) {
            if(tips[0].hostingMedium != null && tips[0].url != null && tips[0].m3u8 != null && tips[0].videoId != null) {
                isTipsTrick = true
                tipsUrl = tips[0].url!!
                tipsVId = tips[0].videoId!!
                tipsDuration = "" + tips[0].duration
                tipsHostingMedium = tips[0].hostingMedium!!
                tipsM3u8 = tips[0].m3u8!!
                tipsId = if(tips[0].ytid != null) tips[0].ytid!! else ""
            }
        }


        // Builds the same JS array literal as buildScript, so mco ["2"] becomes [2], and a null
        // mco gives [].
        var correctAnsIntegerIndexes = "["
        if (correctans != null) {
            for (i in correctans.indices) {
                val answer = correctans[i]
                correctAnsIntegerIndexes += jsArrayItem(answer)
                if (i != correctans.size - 1) {
                    correctAnsIntegerIndexes += ","
                }
            }
        }
        correctAnsIntegerIndexes += "]"
        val correct_answers = ArrayList<String>()
        // A saved question carries no answer of the student's, so none is marked as theirs.
        val originalAnsIntegerIndex = "[]"

        // Same bridge helpers as the test flow, except reportQuestion always sends 0 rather than a
        // position.
        val script = "<script type=\"text/javascript\">\n" +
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
                "    </script>"

        // With orignalAnswers empty and re-attempt off, getMissedIndexes returns a copy of every
        // correct option. For mco [2], option 2 is painted as missed with the exclamation icon.
        // Painting uses only the plain classes, not the personality ones. In re-attempt mode,
        // submitting reports the taps with this position. Every tips value is escaped for a
        // single-quoted JS string.
        return script +
                "<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/3.3.1/jquery.min.js\"></script>" +
                "<script>\n" +
                "        var reattempt = " + reattempt + ";\n" +
                "        var correctAnsIndexes = " + correctAnsIntegerIndexes + ";\n" +
                "        var orignalAnswers = " + originalAnsIntegerIndex + ";\n" +
                "        var userAnsIndexes = [];\n" +
                "        var isTipsTrics = " + isTipsTrick + ";" +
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
                "                for (var i = 1; i <= \$(\".option li\").length; i++) {\n" +
                "                    \$(\"#img_div_\" + i).css('visibility', 'hidden');\n" +
                "                    \$(\"#img_\" + i).attr(\"src\", '');\n" +
                "                }\n" +
                "            }\n" +
                "            else {\n" +
                "                for (var i = 0; i < indexes.length; i++) {\n" +
                "                    \$(\"#img_div_\" + indexes[i]).css('visibility', 'visible');\n" +
                "                    \$(\"#img_\" + indexes[i]).attr(\"src\", imageSrc);\n" +
                "                }\n" +
                "            }\n" +
                "        }\n" +
                "\n" +
                "        function addOrRemoveOptionClass(index, className) {\n" +
                "            \$(\".option li\").eq(index - 1).addClass(className);\n" +
                "        }\n" +
                "\n" +
                "        function removeAllOptionsClasses() {\n" +
                "            \$(\".option li\").removeClass();\n" +
                "            \$(\".missed-answer-text\").css('display', 'none');" +
                "        }\n" +
                "\n" +
                "        function changeOptionsClass(indexes, className) {\n" +
                "            for (var i = 0; i < indexes.length; i++) {\n" +
                "                addOrRemoveOptionClass(indexes[i], className);\n" +
                "if (className === 'missedPersonalityOption') {\$(\"#missed_answer_\" + indexes[i]).css('display', 'block');}" +
                "                if (className === 'missedOption') {\n" +
                "                    \$(\"#missed_answer_\" + indexes[i]).css('display', 'block');\n" +
                "                }" +
                "            }\n" +
                "        }\n" +
                "\n" +
                "        function submitReAttemptAnswers() {\n" +
                "            showSolution();\n" +
                "            \$('#submit-button').css('display', 'none');\n" +
                "            \$('#reattmept-info').css('display', 'none');\n" +
                "        }\n" +
                "\n" +
                "        function onReattemptClick() {\n" +
                "            var elem = \$(this);\n" +
                "            var ansIndex = elem.index() + 1;\n" +
                "            if (userAnsIndexes.indexOf(ansIndex) === -1) {\n" +
                "                \$(\".option li\").eq(ansIndex - 1).addClass('markedOption');\n" +
                "            }\n" +
                "            else {\n" +
                "                \$(\".option li\").eq(ansIndex - 1).removeClass('markedOption');\n" +
                "            }\n" +
                "            addOrRemoveOption(userAnsIndexes, ansIndex);\n" +
                "        }\n" +
                "\n" +
                "        function turnReattemptOn() {\n" +
                "            \$(\"#view-solution\").text('View Solution');\n" +
                "            reattemptOn = true;\n" +
                "            userAnsIndexes = [];\n" +
                "            \$(\"#re-attempt-switch\").prop('checked', true)\n" +
                "            \$(\"#reattempt-info\").show();\n" +
                "            hideSolution()\n" +
                "            \$('#submit-button').css('display', 'block');\n" +
                "            \$('#reattempt-info').css('display', 'block');\n" +
                "        }\n" +
                "\n" +
                "        function turnReattemptOff() {\n" +
                "            userAnsIndexes = [];\n" +
                "            \$(\"#view-solution\").text('Hide Solution');\n" +
                "            reattemptOn = false;\n" +
                "            \$(\"#re-attempt-switch\").prop('checked', false)\n" +
                "            \$(\"#reattempt-info\").hide();\n" +
                "            showSolution()\n" +
                "        }\n" +
                "\n" +
                "        function showSolution() {\n" +
                "            \$('#submit-button').css('display', 'none');\n" +
                "            \$('#reattempt-info').css('display', 'none');\n" +
                "            \$(\"#solution\").slideDown();\n" +
                "            \$(\"#answerInfo\").slideDown();\n" +
                "            \$(\".option li\").attr('id', '');\n" +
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
                "            hideOrShowAllIndexesCorrectImages(false, correct, !isReattemptStuff ? 'file:///android_asset/ic_testtaking_correct_48.png' : 'file:///android_asset/ic_reattempt_correct_48.png');\n" +
                "            changeOptionsClass(correct, 'correctOption');\n" +
                "            hideOrShowAllIndexesCorrectImages(false, incorrect, !isReattemptStuff ? 'file:///android_asset/ic_testtaking_incorrect_48.png' : 'file:///android_asset/ic_reattempt_wrong_48.png');\n" +
                "            changeOptionsClass(incorrect, 'wrongOption');\n" +
                "            hideOrShowAllIndexesCorrectImages(false, missed, 'file:///android_asset/ic_exclamation.svg');\n" +
                "            changeOptionsClass(missed, 'missedOption');\n" +
                "            \$(\".option li\").off('click', onReattemptClick);\n" +
                "            if(reattemptOn) {" +
                "               Android.setUserMarkedOptions(" + position + ", userAnsIndexes.join(','));\n" +
                "            }" +
                "        }\n" +
                "\n" +
                "        function hideSolution() {\n" +
                "            \$(\"#solution\").slideUp();\n" +
                "            \$(\"#answerInfo\").slideUp();\n" +
                "            \$(\".option li\").attr('id', '');\n" +
                "            hideOrShowAllIndexesCorrectImages(true);\n" +
                "            removeAllOptionsClasses();\n" +
                "            \$(\".option li\").on('click', onReattemptClick);\n" +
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
                "        \$(document).ready(function () {\n" +
                "            if (reattempt) {\n" +
                "                reattemptOn = true;\n" +
                "                 \$(\"#solution\").hide();\n" +
                "                 \$(\"#answerInfo\").hide();\n" +
                "                 \$(\"#reattempt-info\").show();\n" +
                "                turnReattemptOn();\n" +
                "            } else {\n" +
                "                reattemptOn = false;\n" +
                "                // \$(\"#view-solution\").text('Hide Solution');\n" +
                "                 \$(\"#solution\").show();\n" +
                "                 \$(\"#answerInfo\").show();\n" +
                "                 \$(\"#reattempt-info\").hide();\n" +
                "                turnReattemptOff();\n" +
                "            }\n" +
                "            \$(\"#view-solution\").click(function () {\n" +
                "                if (\$(this).text() == 'View Solution') {\n" +
                "                    \$(\"#view-solution\").text('Hide Solution');\n" +
                "                    showSolution();\n" +
                "                } else {\n" +
                "                    \$(\"#view-solution\").text('View Solution');\n" +
                "                    \$(\"#solution\").slideUp()\n" +
                "                    \$(\"#answerInfo\").slideUp()\n" +
                "                    if (reattemptOn) {\n" +
                "                        hideSolution()\n" +
                "                    }\n" +
                "                }\n" +
                "            });\n" +
                "            \$(\"#re-attempt-switch\").change(function () {\n" +
                "                if (this.checked) {\n" +
                "                    \$(\"#view-solution\").text('View Solution');\n" +
                "                    turnReattemptOn();\n" +
                "                    // turnReattemptOnAndroid();\n" +
                "                } else {\n" +
                "                    \$(\"#view-solution\").text('Hide Solution');\n" +
                "                    turnReattemptOff();\n" +
                "                    // turnReattemptOffAndroid();\n" +
                "                }\n" +
                "            });\n" +
                "            if(isTipsTrics) {\n" +
                "                \$('.tips-tricks-show').show();\n" +
                "            }\n" +
                "            else {\n" +
                "                \$('.tips-tricks-show').hide();\n" +
                "            }" +
                "       \$('.tab--play-btn').click(function(){\n" +
                "           if(" + isTipsTrick + "){" +
                "               Android.onTipsVideoClicked(\n" +
                "'" + escapeJs(tipsVId) + "',\n" +
                "'" + escapeJs(tipsUrl) + "',\n" +
                "'" + escapeJs(tipsDuration) + "',\n" +
                "'" + escapeJs(tipsHostingMedium) + "',\n" +
                "'" + escapeJs(tipsM3u8) + "',\n" +
                "'" + escapeJs(tipsId) + "'\n" +
                "               );" +
                "}" +
                "        })" + "        });\n" + "    </script>"
    }

    /**
     * Returns a script that only defines the timer functions. Counting starts once startTimer(sec)
     * is called, and every later call clears the previous interval, so only one interval runs.
     */
    private fun buildTimerScript(sec: Int): String {
        val tScript = StringBuilder()
        // setTime increments before writing, so startTimer(59) shows 01:00 at once. pad adds a
        // leading zero only to single-digit values, which turns 5 into 05 but leaves 120 as it is.
        tScript.append("<script type=\"text/javascript\">")
            .append("var totalSeconds = " + sec + ";")
            .append("var interval;")
            .append("function setTime()")
            .append("{")
            .append(
                "var minutesLabel = document.getElementById(\"my_timer\");" +
                        "++totalSeconds;" +
                        "minutesLabel.innerHTML =\"<b>\"+ pad(parseInt(totalSeconds/60))+\":\"+pad(totalSeconds%60)+\"</b>\";"
            )
            .append("}")
            .append("function pad(val)")
            .append("{")
            .append("var valString = val + \"\";")
            .append("if(valString.length < 2)")
            .append("{")
            .append("return \"0\" + valString;")
            .append("}")
            .append("else")
            .append(" return valString;")
            .append("}")
            .append("function startTimer(sec)")
            .append("{")
            .append("totalSeconds = sec;")
            .append("clearInterval(interval);")
            .append("interval = setInterval(setTime, 1000);")
            .append("setTime();")
            .append("}")
            .append("</script>")
        return tScript.toString()
    }

    /**
     * Emits the hidden re-attempt switch and, for attempted questions with an answer, the solution
     * tab. An unattempted question gets only the switch.
     */
    private fun buildSolutionContent(
        question: Question,
        hasAttempt: Boolean,
        studentAnswer: Answer?,
        solutionHtml: String,
        percentCorrect: String?,
        reattempt: Boolean
    ): String {
        val solution = StringBuilder()
        // The switch starts checked when reattempt is false and unchecked when it is true. The
        // ready handler then sets it again through turnReattemptOn or turnReattemptOff.
        if(!reattempt) {
            solution.append("<input id=\"re-attempt-switch\" checked style=\"visibility:hidden;\">")
        } else {
            solution.append("<input id=\"re-attempt-switch\" style=\"visibility:hidden;\">")
        }

        // Without an attempt or without an answer, there is no #solution or #answerInfo in the
        // page. The script's slide calls then match nothing.
        if (hasAttempt && studentAnswer != null) {
            solution.append(
                "".plus(
                    buildSolutionTab(
                        question,
                        studentAnswer,
                        solutionHtml,
                        percentCorrect
                    )
                )
            )
        }
        return "" + solution.toString()
    }

    /**
     * Loads the theme colours from the WebView's own context. Call it before buildMcqHtml or
     * buildSavedHtml so the CSS gets real colours.
     */
    fun applyThemeColors(webView: WebView) {
        val context = webView.context
        loadThemeColors(context)
    }

    /**
     * Public entry for the test flow. It wraps head and body in an html element, then rewrites a
     * few paragraph forms in the finished string.
     */
    fun buildMcqHtml(
        question: Question,
        answer: Answer,
        options: Array<Array<String>>?,
        solution: String,
        hasAttempt: Boolean,
        bookmark: Boolean,
        questionDes: String,
        includeMathJax: Boolean,
        isPresent: Boolean,
        webviewSettings: QuestionHtmlBuilder,
        position: Int,
        percentCorrect: String?,
        reattempt: Boolean
    ): String {
        val html = StringBuilder()
        // Whether tips data exists; passed to buildHead as isPresent, it controls the tips
        // button's visibility.
        val video: TipsAndTricksData? = answer.solutions?.selectedLangTips

        // The head must come first so the style and the functions referenced by inline onclick
        // handlers exist before the body content.
        html.append("<html>")
            .append(buildHead(question, answer, hasAttempt, bookmark, position, video != null, webviewSettings))
            .append(buildBody(question, answer, options, solution, questionDes, includeMathJax, hasAttempt, isPresent, bookmark, position, percentCorrect, reattempt))
            .append("</html>")

        // The replacements run over the whole page string and change only these exact opening
        // tags. For example, <p style="">x</p> becomes <p style=""></p>x</p>.
        var htmlM = html.toString().replace(
            "<p style=\"\">",
            "<p style=\"\"></p>"
        )
        // A bare <p> gets the same treatment, so <p>x</p> becomes <p></p>x</p>. Paragraphs with
        // other attributes, such as the header's, are not affected.
        htmlM = htmlM.replace("<p>", "<p></p>")
        // A centred paragraph gains a font element in textPrimary right after its opening tag, so
        // its text follows the theme colour.
        htmlM = htmlM.replace("<p style=\"text-align: center;\">", "<p style=\"text-align: center;\"><font color=\"$textPrimary\">")
        return htmlM
    }



    /**
     * Public entry for a saved question. It joins the saved head and body inside an html element
     * without the paragraph rewriting that buildMcqHtml applies.
     */
    fun buildSavedHtml(savedQuestionListData: SavedQuestionListData, options: Array<Array<String?>>?, solution: String, hasAttempt: Boolean, questionDes: String, includeMathJax: Boolean, isPresent: Boolean, webviewSettings: QuestionHtmlBuilder, position: Int, reattempt: Boolean): String {
        val html = StringBuilder()

        html.append("<html>")
            .append(
                buildSavedHead(
                    questionDes,
                    savedQuestionListData,
                    hasAttempt,
                    webviewSettings,
                    position,
                    reattempt
                )
            )
            .append(
                buildSavedBody(
                    questionDes,
                    options,
                    solution,
                    questionDes,
                    includeMathJax,
                    isPresent,
                    hasAttempt,
                    position,
                    savedQuestionListData,
                    reattempt
                )
            )
            .append("</html>")

         return html.toString()
    }

    /**
     * Italic note in the muted multi-info style, added under every test-flow question.
     */
    private fun multiAnswerNote(): String {
        return "<p class=\"multi-info\"><i>*This question may have multiple correct answers</i></p>"
    }

    /**
     * Configures MathJax for TeX input with SVG output and automatic line breaks, then loads it
     * from the app's bundled assets. The SVG colour rule in buildStyle depends on the SVG output
     * choice.
     */
    private fun mathJaxScript(): String {
        return "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu:false, jax:['input/TeX','output/SVG'], extensions:['tex2jax.js'], TeX:{ extensions:['AMSmath.js','AMSsymbols.js', 'noErrors.js','noUndefined.js'] }, 'HTML-CSS': { linebreaks: { automatic: true } },SVG: { linebreaks: { automatic: true } }}); </script><script type='text/javascript' src='file:///android_asset/mathjax/MathJax.js'></script>"
    }


    /**
     * Submit button and the re-attempt info paragraph. Their ids, submit-button and
     * reattempt-info, are what the script shows when re-attempt mode turns on and hides in
     * showSolution.
     */
    private fun buildReattemptNotice(): String {
        return "        <div id=\"submit-button\" style=\"text-align: center;\">\n" + // Submit Button
            "            <button class=\"btn btn-primary\" onclick=\"submitReAttemptAnswers()\">Submit</button>\n" +
            "        </div>\n" +
            "    </div>" +
            "<div class=\"\" id=\"reattempt-info\"><p\n" + // reattempt info
            "            style=\"padding: 10 16 10 16; color:#89959B !important;font-size: 12px; line-height:15px\">Re-attempt" +
            " mode is ON.\n" +
            "        Turn OFF the Re-attempt mode or re-attempt the question to see the solutions.</p>\n"
    }

    /**
     * Same markup as buildReattemptNotice, used by the saved flow, where it is always appended.
     */
    private fun buildSavedReattemptNotice(): String {
        return "        <div id=\"submit-button\" style=\"text-align: center;\">\n" + // Submit Button
                "            <button class=\"btn btn-primary\" onclick=\"submitReAttemptAnswers()\">Submit</button>\n" +
                "        </div>\n" +
                "    </div>" +
                "<div class=\"\" id=\"reattempt-info\"><p\n" + // reattempt info
                "            style=\"padding: 10 16 10 16; color:#89959B !important;font-size: 12px; line-height:15px\">Re-attempt" +
                " mode is ON.\n" +
                "        Turn OFF the Re-attempt mode or re-attempt the question to see the solutions.</p>\n"
    }
    
    /**
     * Turns one answer value into a JS array item. Text that parses as an integer after trimming
     * becomes a bare number, so " 2 " becomes 2 and "007" becomes 7. Anything else becomes a
     * quoted, escaped string, so "B" becomes 'B'.
     */
    private fun jsArrayItem(value: String): String {
        val number = value.trim().toIntOrNull()
        return number?.toString() ?: "'" + escapeJs(value) + "'"
    }

    private fun escapeJs(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '<' -> sb.append("\\u003C")
                '>' -> sb.append("\\u003E")
                '&' -> sb.append("\\u0026")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Sets the page-wide imageClicked(index) function, which stops the click from bubbling and
     * sends the index to Android.onImageClicked. Stopping the bubble keeps a tap on an option's
     * expand icon from also reaching the row's re-attempt click handler.
     */
    private fun imageClickScript(): String {
        return "<script type =\"text/javascript\">" +
                "function imageClicked(index){" +
                "var e = window.event;" +
                "e.cancelBubble = true;" +
                "Android.onImageClicked(index);" +
                "}" +
                "</script>"
    }
}
