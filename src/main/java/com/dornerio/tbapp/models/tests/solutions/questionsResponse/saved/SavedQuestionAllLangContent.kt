/*
 * Bundles a saved question's per-language content map with its Question and Answer, and derives
 * display strings from them. Only allImageSources and its helper getAllText read contentHashMap:
 * each language code present is concatenated in a fixed order, then the img src attributes are
 * pulled out by regex. The other getters read question.ques and answer, and most pass their text
 * through AppUtils.stripTrailingBreaks. Numerical answers join range ends with
 * Questions.OPTIONS_SEPARATOR, and option lists become two-column prompt/value arrays for
 * Questions.ArrayToString.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved

import android.text.TextUtils
import androidx.annotation.Keep
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.OptionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.QuestionLangContent
import java.util.regex.Pattern

@Keep
data class SavedQuestionAllLangContent(var contentHashMap: HashMap<String, SavedQuestionContent>, var question: Question, var answer: Answer) {

    /**
     * Fixed to "en"; the language map is not consulted.
     */
    val preferredLanguage: String
        get() {
            return "en"
        }

    /**
     * Joins one language's value, comp, solution value and every option value with no separator,
     * only for scanning for images. An empty code, or a code absent from the map, yields "". A
     * null comp is appended by StringBuilder as the text "null", which the image regex ignores.
     */
    private fun getAllText(language: String?): String {
        val imageSourceTextBuffer = StringBuilder()
        if (language != "") {
            val savedQuestionContent = contentHashMap[language]
            savedQuestionContent?.let {
                imageSourceTextBuffer.append(savedQuestionContent.value)
                imageSourceTextBuffer.append(savedQuestionContent.comp)
                savedQuestionContent.sol?.let { imageSourceTextBuffer.append(it.value) }
                savedQuestionContent.options?.let {
                    for (opt in it) {
                        imageSourceTextBuffer.append(opt.value)
                    }
                }
            }
        }
        return imageSourceTextBuffer.toString()
    }

    /**
     * Non-numerical questions always return answer.correctOption. Numerical questions return
     * "start" + OPTIONS_SEPARATOR + "end". For example, a question range of "1.5" and "2.0" gives
     * "1.5", the separator, then "2.0".
     */
    fun getAnswerWithRange(): String {
        // The question's own range wins only when both ends are non-empty. Otherwise the range is
        // taken from answer.range.
        return if (question.ques.range.start != "" && question.ques.range.end != "") {
            if (isNumerical)
                question.ques.range.start + Questions.OPTIONS_SEPARATOR + question.ques.range.end
            else
                answer.correctOption
        } else {
            if (isNumerical)
                answer.range.start + Questions.OPTIONS_SEPARATOR + answer.range.end
            else
                answer.correctOption
        }
    }

    /**
     * Recomputed on each access. An image used in several languages appears once per language, so
     * duplicates are kept.
     */
    val allImageSources: ArrayList<String>
        get() {
            // Group 1 captures the quoted src value in single or double quotes. For example, <img
            // class="x" src='a.png'> yields a.png.
            val pattern = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>"
            val compiledPattern = Pattern.compile(pattern)
            var imageSourceTextBuffer = ""
            // Only the codes tested below are scanned, in this order. Any other key in the map
            // contributes nothing.
            val langKeys = contentHashMap.keys
            if (langKeys.contains("en")) imageSourceTextBuffer += getAllText("en")
            if (langKeys.contains("hn")) imageSourceTextBuffer += getAllText("hn")
            if (langKeys.contains("te")) imageSourceTextBuffer += getAllText("te")
            if (langKeys.contains("mr")) imageSourceTextBuffer += getAllText("mr")
            if (langKeys.contains("bn")) imageSourceTextBuffer += getAllText("bn")
            if (langKeys.contains("as")) imageSourceTextBuffer += getAllText("as")
            if (langKeys.contains("gu")) imageSourceTextBuffer += getAllText("gu")
            if (langKeys.contains("kn")) imageSourceTextBuffer += getAllText("kn")
            if (langKeys.contains("ks")) imageSourceTextBuffer += getAllText("ks")
            if (langKeys.contains("kok")) imageSourceTextBuffer += getAllText("kok")
            if (langKeys.contains("ml")) imageSourceTextBuffer += getAllText("ml")
            if (langKeys.contains("mni")) imageSourceTextBuffer += getAllText("mni")

            if (langKeys.contains("ne")) imageSourceTextBuffer += getAllText("ne")
            if (langKeys.contains("or")) imageSourceTextBuffer += getAllText("or")
            if (langKeys.contains("pa")) imageSourceTextBuffer += getAllText("pa")
            if (langKeys.contains("sa")) imageSourceTextBuffer += getAllText("sa")
            if (langKeys.contains("sd")) imageSourceTextBuffer += getAllText("sd")
            if (langKeys.contains("ta")) imageSourceTextBuffer += getAllText("ta")
            if (langKeys.contains("ur")) imageSourceTextBuffer += getAllText("ur")
            if (langKeys.contains("sat")) imageSourceTextBuffer += getAllText("sat")
            if (langKeys.contains("mai")) imageSourceTextBuffer += getAllText("mai")
            if (langKeys.contains("brx")) imageSourceTextBuffer += getAllText("brx")
            if (langKeys.contains("doi")) imageSourceTextBuffer += getAllText("doi")

            // find() walks non-overlapping matches left to right, so results follow the language
            // order, then their position in the text.
            val matcher = compiledPattern.matcher(imageSourceTextBuffer)
            val result = ArrayList<String>()
            while (matcher.find()) {
                result.add(matcher.group(1))
            }
            return result
        }

    /**
     * Both branches assign the same comp, so includeImages does not change the result. A missing
     * or empty comp gives the stripped empty string.
     */
    fun getComprehension(includeImages: Boolean): String {
        var comprehension: String? = ""
        if (includeImages && question.ques != null && question.ques.comp != null && question.ques.comp != "") {
            comprehension = question.ques.comp
        } else if (!includeImages && question.ques != null && question.ques.comp != null && question.ques.comp != "") {
            comprehension = question.ques.comp
        }
        return AppUtils.stripTrailingBreaks(comprehension)
    }

    val correctAnswer: String
        get() = answer.correctOption

    /**
     * Every path ends with the stripped question.ques.value, whatever includeImages is.
     */
    fun getHTMLValue(includeImages: Boolean): String {
        var value: String? = ""
        if (includeImages && question.ques.value != "") {
            value = question.ques.value
        } else if (!includeImages && question.ques.value != "" && !TextUtils.isEmpty(question.ques.value)) {
            value = question.ques.value
        }
        // Reached when ques.value is null or empty, and it falls back to that same value.
        if (value == null || value.isEmpty()) {
            value = question.ques.value
            return AppUtils.stripTrailingBreaks(value)
        }
        return AppUtils.stripTrailingBreaks(value)
    }

    val isMamcq: Boolean
        get() = question.type == "mamcq"

    /**
     * Sorts the caller's list in place, in lexicographic string order. For example, ["C","A","B"]
     * becomes "A, B, C", and "10" sorts before "9". A null or empty list returns null.
     */
    fun getMultiCorrectAnswersCommaSeparated(answers: ArrayList<String>?): String? {
        if (answers == null || answers.size <= 0) {
            return null
        }
        val buff = StringBuilder()
        answers.sort()
        var i = 0
        for (item in answers) {
            i++
            buff.append(item)
            // The counter keeps a trailing ", " off the last item.
            if (i < answers.size) {
                buff.append(", ")
            }
        }
        return buff.toString()
    }

    /**
     * A null or empty list gives "" rather than null.
     */
    val multiCorrectOptionsCommaSeparated: String?
        get() = if (answer.multiCorrectOptions != null && !answer.multiCorrectOptions!!.isEmpty()) {
            getMultiCorrectAnswersCommaSeparated(answer.multiCorrectOptions)
        } else {
            ""
        }

    val isNumerical: Boolean
        get() = question.type == "numerical"

    /**
     * Only "mcq" and "mamcq" questions with at least one option produce a value. Each row holds
     * the stripped [prompt, value] of one option. Both branches build the same array, so
     * includeImages does not change the output.
     */
    fun getOptionsColumn(includeImages: Boolean): String? {
        if (includeImages && question.ques.options != null) {
            val queOptions = question.ques
            if ((question.type == "mcq" || question.type == "mamcq") && queOptions.options != null && queOptions.options.size > 0) {
                // One row per option, each with two nullable slots. For example, three options
                // give a 3×2 array.
                val optionArray = Array(queOptions.options.size) { arrayOfNulls<String>(2) }
                for (i in queOptions.options.indices) {
                    optionArray[i][0] = AppUtils.stripTrailingBreaks(queOptions.options[i].prompt)
                    optionArray[i][1] = AppUtils.stripTrailingBreaks(queOptions.options[i].value)
                }
                return Questions.ArrayToString(optionArray)
            }
        }
        if (!includeImages && question.ques != null && question.ques.options != null) {
            if (question.ques.options.size <= 0) {
                return null
            }
            val queOptions = question.ques
            if ((question.type == "mcq" || question.type == "mamcq") && queOptions.options != null && queOptions.options.size > 0) {
                val optionArray = Array(queOptions.options.size) { arrayOfNulls<String>(2) }
                for (i in queOptions.options.indices) {
                    optionArray[i][0] = AppUtils.stripTrailingBreaks(queOptions.options[i].prompt)
                    optionArray[i][1] = AppUtils.stripTrailingBreaks(queOptions.options[i].value)
                }
                return Questions.ArrayToString(optionArray)
            }
        }
        // Other question types, null options, and empty option lists all end here.
        return null
    }

    /**
     * Returns the stripped solutions.value. When there is no solution or its value is empty, the
     * result is the stripped empty string, whatever includeImages is.
     */
    fun getSolution(includeImages: Boolean): String? {
        var solution: String? = ""
        if (includeImages && answer.solutions != null && answer.solutions.value != null && answer.solutions.value != "") {
            solution = answer.solutions.value
        } else if (!includeImages && answer.solutions != null && answer.solutions.value != null && answer.solutions.value != "") {
            solution = answer.solutions.value
        }
        return AppUtils.stripTrailingBreaks(solution)
    }
}
