/*
 * Grades and records answers for CytaNoQuestion items whose text exists in many per-language
 * contents, with en as the usual fallback. Each question carries two answer holders:
 * question.response (a Response with mo, mmo and time), which getQuestionState grades, and
 * cytaNoQuestionResponse, which getResponse, setRecOn and addTime create on first use through
 * createResponse. Per-language content comes from LanguageMapCodeUtil.getMapForLangCode. Choice
 * options travel as one string joined by OPTIONS_SEPARATOR: ArrayToString builds it and
 * stringToArray splits it back. The remaining methods check content and return a numeric code,
 * compare stats counts with the question count, and rewrite image sources in HTML.
 */
package com.dornerio.tbapp.models.utils

import android.net.Uri
import android.text.TextUtils

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionContent
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestions.Range
import com.dornerio.tbapp.models.course.cytaNoQuestions.ServerQuestionResponse
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.misc.Questions

import java.io.File
import java.util.regex.Matcher
import java.util.regex.Pattern

class CytaNoQuestionUtil {
    /**
     * Tests membership, not a subset: true when some entry equals elt by string equality, found by
     * a linear scan, and false for a null or empty list.
     */
    fun isSubset(elt: String, list: List<String>?): Boolean {
        if (list != null && list.size > 0) {
            for (s in list) {
                if (s == elt) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Question types are matched against question.type with plain string equality, so case and
     * spelling must match exactly.
     */
    val QuestionTypeNumerical: String = "numerical"
    val QuestionTypeMCQ: String = "mcq"
    val QuestionTypeMAMCQ: String = "mamcq"
    /**
     * stringToArray compiles this value as a regex, so any new value must not hold regex
     * metacharacters unless they are escaped.
     */
    var OPTIONS_SEPARATOR: String = "~!!~"
    /**
     * Builds cytaNoQuestionResponse, which is a separate object from question.response.
     * For mamcq the key comes from en's mco, and a missing en throws.
     */
    private fun createResponse(question: CytaNoQuestion) {
        // Always replaces cytaNoQuestionResponse; every caller here invokes it only when that
        // field is null.
        if (isNumerical(question)) {
            val response = CytaNoQuestionResponse()
            response.qid = question.id
            response.type = question.type
            question.cytaNoQuestionResponse = response
        } else if (isMamcq(question)) {
            val response = CytaNoQuestionResponse()
            response.qid = question.id
            response.type = question.type
            response.multiCorrectOption = question.en!!.mco
            question.cytaNoQuestionResponse = response
        } else {
            val response = CytaNoQuestionResponse()
            response.qid = question.id
            response.type = question.type
            question.cytaNoQuestionResponse = response
        }
    }

    /**
     * Splits on a bare comma with no trimming: "A,B" gives [A, B], "A, B" gives [A, " B"], an
     * empty string gives a one-item list holding "", and null stays null.
     */
    private fun getMmo(option: String?): List<String>? {
        var multiMac: List<String>? = null
        if (option != null) multiMac = option.split(",")
        return multiMac
    }

    /**
     * Returns null when qid or the marked option mo is missing; time is passed through as it is.
     */
    fun getServerQuestionResponse(question: CytaNoQuestionResponse): ServerQuestionResponse? {
        val qid = question.qid
        val option = question.mo
        val time = question.time
        return if (qid != null && option != null) {
            ServerQuestionResponse(qid, option, time)
        } else null
    }

    /**
     * Flattens prompt/value pairs into prompt~!!~value~!!~prompt~!!~value. For example
     * [[A,x],[B,y]] gives "A~!!~x~!!~B~!!~y". An empty array returns null, and a null entry is
     * concatenated as the text "null".
     */
    fun ArrayToString(mOptions: Array<Array<String?>>): String? {
        var test: String? = null
        for (i in mOptions.indices) {
            test = if (test == null) {
                mOptions[i][0] + OPTIONS_SEPARATOR + mOptions[i][1]
            } else {
                test + OPTIONS_SEPARATOR + mOptions[i][0] + OPTIONS_SEPARATOR + mOptions[i][1]
            }
        }
        return test
    }

    /**
     * Checks run in a fixed order: no response means UNSEEN; mamcq is graded on mmo; mcq and all
     * other types use mo, where null means SEEN, "" means SKIPPED, and any other value is graded.
     */
    fun getQuestionState(
        question: CytaNoQuestion,
        lang: String
    ): CytaNoQuestionState {
        val response = question.response
        return if (response == null) {
            CytaNoQuestionState.UNSEEN
        } else if (question.type == QuestionTypeMAMCQ) {
            val mapForLangCode = LanguageMapCodeUtil.getMapForLangCode(question)
            val mmo = response.mmo
            // If the requested language has no content, a mamcq question counts as SKIPPED even
            // when options are marked.
            if(mapForLangCode[lang] != null) {
                getMultiCorrectState(
                    mmo,
                    mapForLangCode[lang]!!.mco
                )
            } else {
                CytaNoQuestionState.SKIPPED
            }
        } else if (question.type == QuestionTypeMCQ) {
            if (response.mo == null) CytaNoQuestionState.SEEN else if (response.mo == "") CytaNoQuestionState.SKIPPED else if (getCorrectAnswer(
                    question,
                    lang
                ) == response.mo
            ) CytaNoQuestionState.CORRECT else CytaNoQuestionState.WRONG
        } else {
            // Every type other than mamcq and mcq lands here and is graded as a numerical range
            // check; that check reads en's range, whatever lang is.
            if (response.mo == null) CytaNoQuestionState.SEEN else if (response.mo == "") CytaNoQuestionState.SKIPPED else if (isNumericalResponseCorrect(
                    question, lang
                )
            ) CytaNoQuestionState.CORRECT else CytaNoQuestionState.WRONG
        }
    }

    /**
     * These helpers fix the language to en. For mcq and numerical the SEEN and SKIPPED states
     * depend only on mo, so the language changes the result only for mamcq.
     */
    fun isSeen(question: CytaNoQuestion): Boolean {
        return getQuestionState(question, "en") === CytaNoQuestionState.SEEN
    }

    fun isSkipped(question: CytaNoQuestion): Boolean {
        return getQuestionState(question, "en") === CytaNoQuestionState.SKIPPED
    }

    /**
     * Example with correct [A,C]: user [A] gives PARTIAL; [A,B] gives WRONG because B is not
     * correct; [A,C] gives CORRECT; an empty or null list gives SKIPPED.
     */
    fun getMultiCorrectState(
        userResponse: List<String>?,
        correctAnswer: List<String>?
    ): CytaNoQuestionState {
        if (userResponse == null || correctAnswer == null) return CytaNoQuestionState.SKIPPED
        if (userResponse.size > 0 && correctAnswer.size > 0) {
            var hasIncorrectAnswer = false
            var hasAllCorrectAnswer = true
            // Any marked option that is not correct makes the whole answer WRONG, before
            // completeness is checked.
            for (s in userResponse) {
                if (!isSubset(s, correctAnswer)) {
                    hasIncorrectAnswer = true
                }
            }
            if (hasIncorrectAnswer) {
                return CytaNoQuestionState.WRONG
            }
            for (s in correctAnswer) {
                if (!isSubset(s, userResponse)) {
                    hasAllCorrectAnswer = false
                }
            }
            // The size check handles duplicates: user [A,A,C] against correct [A,C] covers every
            // correct option, but the sizes are 3 and 2, so the result is PARTIAL.
            return if (hasAllCorrectAnswer && correctAnswer.size == userResponse.size) {
                CytaNoQuestionState.CORRECT
            } else {
                CytaNoQuestionState.PARTIAL
            }
        } else {
            return CytaNoQuestionState.SKIPPED
        }
    }

    /**
     * Reads from question.response, the graded holder, not from cytaNoQuestionResponse.
     */
    fun getMultiMarkedOptions(question: CytaNoQuestion): List<String>? {
        return if (question.response != null) question.response!!.mmo else null
    }

    fun getUserAnswer(question: CytaNoQuestion): String? {
        val response = question.response
        return response?.mo
    }

    /**
     * Unlike getUserAnswer, this reads cytaNoQuestionResponse and returns "" instead of null when
     * no answer is stored.
     */
    fun getUserAnswer1(question: CytaNoQuestion): String {
        return if (question.cytaNoQuestionResponse != null &&
            question.cytaNoQuestionResponse!!.mo != null
        ) {
            question.cytaNoQuestionResponse!!.mo!!
        } else {
            ""
        }
    }

    /**
     * Never returns null, because createResponse assigns the field in every branch; it can still
     * throw for mamcq when en is missing.
     */
    fun getResponse(question: CytaNoQuestion): CytaNoQuestionResponse {
        if (question.cytaNoQuestionResponse == null) {
            createResponse(question)
        }
        return question.cytaNoQuestionResponse!!
    }

    /**
     * Creates cytaNoQuestionResponse on first use, so asking for the time also creates an empty
     * response object.
     */
    fun getTimeSpent(question: CytaNoQuestion): Int {
        return getResponse(question).time.toInt()
    }

    fun setRecOn(question: CytaNoQuestion, recOn: String) {
        if (question.cytaNoQuestionResponse == null) {
            createResponse(question)
        }
        if (question.cytaNoQuestionResponse != null)
            question.cytaNoQuestionResponse!!.recOn = recOn
    }

    /**
     * A null question does nothing. An existing response gets back the time it already holds, so
     * it is unchanged. A missing response is created by createResponse1 with time 0.
     */
    fun setCurrentTime(question: CytaNoQuestion?) {
        val currentTime =
            if (question != null && question.response != null) question.response!!.time else 0L
        if (question != null && question.response == null) {
            createResponse1(question)
        } else if (question != null) {
            question.response!!.time = currentTime
        }

    }

    /**
     * Replaces question.response with mo and mmo set to null. getQuestionState reads that as SEEN
     * for mcq and numerical, and as SKIPPED for mamcq. Any existing time is carried over.
     */
    fun createResponse1(question: CytaNoQuestion) {
        val qid = question.id
        val response = question.response
        val time = response?.time ?: 0L
        question.response = Response(null, qid, time, null)
    }

    fun isNumerical(question: CytaNoQuestion): Boolean {
        return question.type == QuestionTypeNumerical
    }

    fun isMamcq(question: CytaNoQuestion): Boolean {
        return question.type == QuestionTypeMAMCQ
    }

    /**
     * The range is inclusive and parsed as Float: range 2.5 to 3 with answer "3" gives true. A
     * start, end or answer that does not parse, including "", gives false. A missing en or range
     * throws before the try.
     */
    fun isNumericalResponseCorrect(
        question: CytaNoQuestion,
        lang: String
    ): Boolean {
        if (question.response != null) {
            val range: Range = question.en!!.range!!
            val response = question.response
            val option = response!!.mo
            if (option != null) {
                try {
                    val start = range.start.toFloat()
                    val end = range.end.toFloat()
                    return start <= option.toFloat() && option.toFloat() <= end
                } catch (e: Exception) {
                    return false
                }
            }
        }
        return false
    }

    /**
     * Returns null when the language map has no content for lang or that content has no co.
     */
    fun getCorrectAnswer(question: CytaNoQuestion, lang: String): String? {
        val mapForLangCode = LanguageMapCodeUtil.getMapForLangCode(question)
        return mapForLangCode[lang]?.co
    }

    /**
     * Numerical answers come back as "start~!!~end" so they can be split like options. Without en,
     * the same data is read from cytaNoQuestionResponse, and that path throws if it is
     * absent.
     */
    fun getAnswer(question: CytaNoQuestion): String? {
        if (question.en != null) {
            return if (isNumerical(question)) {
                question.en!!.range!!.start + OPTIONS_SEPARATOR + question.en!!.range!!.end
            } else {
                question.en!!.co
            }
        } else {
            return if (isNumerical(question)) {
                (question.cytaNoQuestionResponse!!.range!!.start
                        + OPTIONS_SEPARATOR
                        + question.cytaNoQuestionResponse!!.range!!.end)
            } else {
                question.cytaNoQuestionResponse!!.co!!
            }
        }
    }

    fun getOptionsColumn(question: CytaNoQuestion, language: String): String? {
        val mapForLangCode = LanguageMapCodeUtil.getMapForLangCode(question)
        val body: CytaNoQuestionContent? = if (language == "en" && question.en != null) {
            question.en
        } else {
            if (language != "en" && mapForLangCode[language] != null && mapForLangCode[language]?.options != null && mapForLangCode[language]?.options!!.size > 0) {
                mapForLangCode[language]
            } else {
                question.en
            }
        }
        if (question.type == QuestionTypeMCQ || question.type == QuestionTypeMAMCQ) {
            if (body!!.options != null && body.options!!.size > 0) {
                val mOptions = Array(
                    body.options!!.size
                ) { arrayOfNulls<String>(2) }
                for (i in 0 until body.options!!.size) {
                    mOptions[i][0] = body.options!![i].prompt
                    mOptions[i][1] = body.options!![i].value
                }
                return ArrayToString(mOptions)
            }
        }
        return null
    }

    /**
     * A language other than en is used only when its value is non-empty; otherwise en's value is
     * returned, which throws when en is null.
     */
    fun getHTMLValue(data: CytaNoQuestion, language: String): String? {
        val mapForLangCode = LanguageMapCodeUtil.getMapForLangCode(data)
        return if (language == "en" && data.en != null) {
            data.en!!.value
        } else {
            if (language != "en" && mapForLangCode[language] != null && !TextUtils.isEmpty(mapForLangCode[language]?.value)) {
                mapForLangCode[language]?.value.toString()
            } else data.en!!.value
        }
    }

    /**
     * There is no en fallback here: a language without comp gives "".
     */
    fun getComprehension(question: CytaNoQuestion, language: String): String {
        val mapForLangCode = LanguageMapCodeUtil.getMapForLangCode(question)
        return if (mapForLangCode[language] != null && mapForLangCode[language]?.comp != null) {
            mapForLangCode[language]?.comp.toString()
        } else {
            ""
        }
    }

    /**
     * Returns the first solution entry's value for the language, then en's first entry, and a
     * single space " " when none exists. Requests for en, and the fallback branch, both throw when
     * en is null.
     */
    fun getSolution(question: CytaNoQuestion, language: String): String? {
        val mapForLangCode = LanguageMapCodeUtil.getMapForLangCode(question)
        return if (language == "en" && question.en!!.sol != null && !question.en!!.sol?.isEmpty()!!) {
            question.en!!.sol!![0].value
        } else if (language != "en" && mapForLangCode[language] != null && mapForLangCode[language]?.sol != null
            && !mapForLangCode[language]?.sol!!.isEmpty()
        ) {
            mapForLangCode[language]?.sol!![0].value
        } else {
            if (question.en!!.sol != null && question.en!!.sol!!.isNotEmpty()) question.en!!.sol!![0].value else " "
        }
    }

    /**
     * The mmo string is split by getMmo, and the stored time is kept. An existing Response is
     * changed in place, so anything else holding that object sees the new answer.
     */
    fun setQuestionResponse(question: CytaNoQuestion, mo: String?, mmo: String?) {
        var response = question.response
        val qid = question.id
        val multiCorrectOptions: List<String>? = getMmo(mmo)
        val time = response?.time ?: 0L

        response = if (response == null) {
            Response(mo, qid, time, multiCorrectOptions)
        } else {
            response.qid = qid
            response.mo = mo
            response.time = time
            response.mmo = multiCorrectOptions
            response
        }
        question.response = response
    }

    /**
     * An mo of "" is what getQuestionState reads as SKIPPED for mcq and numerical; clearing mmo
     * makes mamcq grade as SKIPPED too. Time is kept, or 0 for a new response.
     */
    fun setQuestionSkipped(question: CytaNoQuestion) {
        val response = question.response
        val qid = question.id
        val time = if (response == null) 0L else response.time
        if (response == null) question.response = Response("", qid, time, null) else {
            if (response != null)
                response.qid = qid

            if (response != null)
                response.mo = ""

            if (response != null)
                response.time = time

            if (response != null)
                response.mmo = null
        }
    }

    /**
     * An mo of null is the SEEN marker for mcq and numerical; the time already recorded is kept.
     */
    fun setQuestionSeen(question: CytaNoQuestion) {
        val response = question.response
        val qid = question.id
        val time = if (response == null) 0L else response.time
        if (response == null) question.response = Response(null, qid, time, null) else {
            if (response != null)
                response.qid = qid
            if (response != null)
                response.mo = null
            if (response != null)
                response.time = time
            if (response != null)
                response.mmo = null
        }
    }

    /**
     * Sorts a copy and joins with comma and space: [C, A] gives "A, C". getMmo splits on a bare
     * comma, so feeding this output back leaves leading spaces. Null or empty input gives null.
     */
    fun getMultiCorrectAnswersCommaSeparated(multimarkedOptions: List<String>?): String? {
        if (multimarkedOptions != null && multimarkedOptions.size > 0) {
            val options: Array<String> = multimarkedOptions.toTypedArray()
            val b = StringBuilder()
            var count = 0
            options.sort()
            for (option in options) {
                count++
                b.append(option)
                if (count < options.size) {
                    b.append(", ")
                }
            }
            return b.toString()
        }
        return null
    }

    fun isPracticeAttempted(cytaNoResponses: CytaNoResponses?,
                            stats: CytaNoQuestionsStats?): Boolean {
        return allQuestionsAreAttempted(cytaNoResponses, stats)
    }

    fun isPracticeAttemptedWithoutSkipped(cytaNoResponses: CytaNoResponses?,
                                          stats: CytaNoQuestionsStats?): Boolean {
        return areAllQuestionsAttemptedNotSkipped(cytaNoResponses, stats)
    }

    /**
     * Counts every state except UNSEEN; the result is true only when these sum exactly to the
     * question count. PARTIAL is included in this sum.
     */
    fun allQuestionsAreAttempted(cytaNoResponses: CytaNoResponses?,
                                 stats: CytaNoQuestionsStats?): Boolean {
        if (cytaNoResponses != null) {
            val totalQuestions =
                cytaNoResponses.questionsResponse.cytaNoQuestions.size
            // Null responses or stats always give false; the sum must equal the number of
            // questions exactly, not just reach it.
            return stats != null && (stats.correctQuestionCount +
                    stats.wrongQuestionCount +
                    stats.partialCorrectQuestionCount +
                    stats.skippedQuestionCount +
                    stats.seenQuestionCount == totalQuestions)
        }
        return false
    }

    /**
     * True only when every question is in the seen count, so any graded or skipped question makes
     * it false.
     */
    fun allQuestionsAreSeen(cytaNoResponses: CytaNoResponses?,
                            stats: CytaNoQuestionsStats?): Boolean {
        if (cytaNoResponses != null) {
            val totalQuestions =
                cytaNoResponses.questionsResponse.cytaNoQuestions.size
            return stats != null && stats.seenQuestionCount == totalQuestions
        }
        return false
    }

    /**
     * Seen and skipped questions are left out: 10 questions with 6 correct, 3 wrong and 1 partial
     * gives true; one skipped among them gives false.
     */
    fun areAllQuestionsAttemptedNotSkipped(cytaNoResponses: CytaNoResponses?,
                                           stats: CytaNoQuestionsStats?): Boolean {
        if (cytaNoResponses != null) {
            val totalQuestions =
                cytaNoResponses.questionsResponse.cytaNoQuestions.size
            return stats != null && (stats.correctQuestionCount +
                    stats.wrongQuestionCount +
                    stats.partialCorrectQuestionCount == totalQuestions)
        }
        return false
    }

    /**
     * A null or empty title comes back as "".
     */
    fun getQuestionTitle(question: CytaNoQuestion): String? {
        return if (TextUtils.isEmpty(question.questionTitle)) "" else question.questionTitle
    }

    /**
     * Returns 0 when valid; 1 when en is missing; 2 when a choice content lacks options or co; 3
     * when an option has an empty prompt or value; 4 when co matches no option prompt; 5 when a
     * numerical range is missing or has an empty end.
     */
    fun validateAndStripAll(question: CytaNoQuestion): Int {
        if (question.en == null) {
            return 1
        }
        // Every regional field is forced non-null here: the model gives a language the reply lacks
        // an empty content, so only an explicit null throws; the loop's null check matters for value.
        val localizedContents = arrayOf(
            question.en,
            question.hn!!,
            question.bn!!,
            question.mr!!,
            question.te!!,
            question.asa!!,
            question.gu!!,
            question.kn!!,
            question.ks!!,
            question.kok!!,
            question.ml!!,
            question.mni!!,
            question.ne!!,
            question.or!!,
            question.pa!!,
            question.sd!!,
            question.ta!!,
            question.ur!!,
            question.sat!!,
            question.mai!!,
            question.brx!!,
            question.doi!!,
            question.sa!!,
            question.grt!!,
            question.lus!!,
            question.bo!!,
            question.trp!!,
            question.kha!!
        )
        // Contents are checked in array order, en first, and the first failure returns at once.
        // Stripping already done on earlier contents stays in place. A content whose value is null
        // is skipped entirely.
        for (lang_content in localizedContents) {
            if (lang_content != null && lang_content.value != null) {
                lang_content.value = AppUtils.stripTrailingBreaks(lang_content.value!!)
                if (lang_content.sol != null && lang_content.sol!!.size > 0 && !TextUtils.isEmpty(
                        lang_content.sol!![0].value
                    )
                ) {
                    lang_content.sol!![0].value =
                        AppUtils.stripTrailingBreaks(lang_content.sol!![0].value!!)
                }
                if (!TextUtils.isEmpty(lang_content.comp)) {
                    lang_content.comp = lang_content.comp
                }
                if (!isNumerical(question)) {
                    run {
                        if (lang_content.options != null && lang_content.options!!.isNotEmpty()) {
                            for (option in lang_content.options!!) {
                                if (option.value != null && option.value!!.isNotEmpty()) {
                                    option.value = option.value
                                }
                            }
                        }
                        // Choice content needs co even for mamcq, and co must equal some option's
                        // prompt: with prompts A, B and C, co "B" passes and co "D" returns 4.
                        if (lang_content.options == null || lang_content.options!!.size == 0 ||
                            lang_content.co == null
                        ) {
                            return 2
                        } else {
                            var multiCorrectGood = false
                            for (option in lang_content.options!!) {
                                if (TextUtils.isEmpty(option.prompt) || TextUtils.isEmpty(option.value)) {
                                    return 3
                                }
                                // Option values are stripped during the check, so a return of 3
                                // leaves the later options of that content unstripped.
                                option.value = AppUtils.stripTrailingBreaks(option.value!!)
                                if (!multiCorrectGood) {
                                    multiCorrectGood =
                                        lang_content.co == option.prompt
                                }
                            }
                            if (!multiCorrectGood) {
                                return 4
                            }
                        }
                    }
                } else {
                    // Numerical content only needs non-empty start and end strings; whether they
                    // parse as numbers is left to isNumericalResponseCorrect.
                    if (isNumerical(question)) {
                        if (lang_content.range == null) {
                            return 5
                        }
                        if (TextUtils.isEmpty(lang_content.range!!.start) || TextUtils.isEmpty(lang_content.range!!.end)) {
                            return 5
                        }
                    }
                }
            }
        }
        return 0
    }

    /**
     * Reverses ArrayToString: the input is split on the separator, trailing empty pieces are
     * dropped, and the rest are paired. "A~!!~x~!!~B~!!~y~!!~" gives [[A,x],[B,y]]. A null or
     * empty input gives null.
     */
    fun stringToArray(options: String?): Array<Array<String?>>? {
        if (TextUtils.isEmpty(options)) {
            return null
        }
        val searchPattern = Regex(OPTIONS_SEPARATOR)
        val stringList: List<String> = searchPattern.split(options!!, 0)
        val optionsInside: List<String>
        val optionsWithoutEmpty: Collection<String>
        // drop trailing empty entries left by the split
        optionsWithoutEmpty = if (stringList.isEmpty()) {
            emptyList()
        } else {
            // Walks back from the end; after the break, nextIndex is the index of the last
            // non-empty piece, so take(nextIndex + 1) keeps everything through it. Input made only
            // of separators gives an empty list.
            val iterator = stringList.listIterator(stringList.size)
            var found = false
            if (iterator.hasPrevious()) {
                while (true) {
                    if (iterator.previous().length != 0) {
                        found = true
                        break
                    }
                    if (!iterator.hasPrevious()) {
                        break
                    }
                }
                if (found) {
                    optionsInside = stringList.take(iterator.nextIndex() + 1)
                } else {
                    optionsInside = emptyList()
                }
            } else {
                optionsInside = emptyList()
            }
            optionsInside
        }

        val optionsInside2 = optionsWithoutEmpty.toTypedArray()
        // Integer division pairs the pieces, so an odd count drops the last one: "A~!!~x~!!~B"
        // gives [[A,x]].
        val mOptions = Array(optionsInside2.size / 2) { arrayOfNulls<String>(2) }
        var i = 0
        var j = 0
        while (i < optionsInside2.size / 2) {
            mOptions[i][0] = optionsInside2[j++]
            mOptions[i][1] = optionsInside2[j++]
            i++
        }
        return mOptions
    }

    fun addStateToQuestion(
        responses: CytaNoResponses?, cytaNoQuestion: CytaNoQuestion,
        state: CytaNoQuestionState
    ) {
        if (responses != null) {
            val questionsResponse = responses.questionsResponse
            if (questionsResponse != null) {
                val questions = questionsResponse.cytaNoQuestions
                if (questions != null) {
                    // The question is found by equality with indexOf. A question not in the list
                    // gives -1, and the lookup on the next line then throws.
                    val i = questions.indexOf(cytaNoQuestion)
                    val question = questions[i]
                    question.cytaNoQuestionState = state
                }
            }
        }
    }

    /**
     * Creates cytaNoQuestionResponse on first use, then lets its addTime method apply the time.
     */
    fun addTime(question: CytaNoQuestion, time: Int) {
        if (question.cytaNoQuestionResponse == null) {
            createResponse(question)
        }
        question.cytaNoQuestionResponse!!.addTime(time)
    }

    fun correctImagesSrc(input: String): String {
        var input = input
        if (TextUtils.isEmpty(input)) {
            return input
        }
        // Records each src already handled, so an image that appears several times is looked up
        // and replaced only once.
        val srcMap = HashMap<String?, Int?>()

        // regex to find images and rewrite src with cached local URL
        val imgSrcPattern = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>"
        val p = Pattern.compile(imgSrcPattern)
        val m: Matcher = p.matcher(input)
        var imgMatch: String
        while (m.find()) {
            imgMatch = m.group(1)
            if (!srcMap.containsKey(imgMatch)) {
                srcMap[imgMatch] = 1
                // The cached image file is named by the src string's hashCode in
                // Questions.getImgDir(). A src with no cached file that does not start with "//"
                // is left unchanged.
                val imgFile = File(Questions.getImgDir(), imgMatch.hashCode().toString())
                if (imgFile.exists()) {
                    // The src is matched as literal text, so characters like "?", "+" or "(" in a
                    // URL are not read as regex syntax. This replaces the text across
                    // the whole document, which shifts positions the live matcher m was built on;
                    // m keeps scanning the string it was given, so later matches still come from
                    // the unmodified input.
                    input = input.replace(imgMatch, Uri.fromFile(imgFile).toString())
                } else if (imgMatch.startsWith("//")) {
                    // protocol-relative URL: prefix it with https
                    input = input.replace(imgMatch, "https:$imgMatch")
                }
            }
        }
        return input
    }

    /** Whether an answer is given: a marked option, or marked options for a multi-answer question. */
    fun isAnswered(question: CytaNoQuestion): Boolean =
        !getUserAnswer(question).isNullOrEmpty() || !getMultiMarkedOptions(question).isNullOrEmpty()
}
