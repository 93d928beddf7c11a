/*
 * Grades a learner's answers and reports errors on screen. getQuestionState sorts an answer into
 * unseen, skipped, correct, wrong or partial. isAttempted and hasAnswer decide the first two;
 * numeric answers are then checked against bounds, multi-correct ones go through getMcqState, and
 * single-choice ones need an exact string match. calculatePartialMarks reuses getMcqState so that
 * marks go only to a partially correct pick, and getCorrectAnswer and getCorrectAnswerText build
 * the answer text shown to the user. getTimeState rates time taken against a preset time, and
 * showError chooses a snackbar, a toast or only a log line from the kind of context.
 */
package com.dornerio.tbapp.base_question

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.misc.TestQuizPracticeUtils
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.PartialMarks
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AnswerEvaluator {
    companion object {
        /**
         * Classifies time against a window of 10% either side of presetTime. For 60 the window is
         * 54 to 66, so 50 is SUPERFAST, 66 is ONTIME and 67 is SLOW. A preset of 0 returns null.
         */
        fun getTimeState(presetTime: Double, timeTaken: Double): Questions.TimeState? {
            if (presetTime != 0.0) {
                val lowerBound = presetTime - 10 * presetTime / 100
                val upperBound = presetTime + 10 * presetTime / 100

                return if (timeTaken < lowerBound) {
                    Questions.TimeState.SUPERFAST
                } else if (timeTaken <= upperBound) {
                    Questions.TimeState.ONTIME
                } else {
                    Questions.TimeState.SLOW
                }
            }

            return null
        }

        fun getQuestionState(
                correctAns: String,
                isNum: Boolean,
                correctOptionsMultiList: ArrayList<String>?,
                markedOption: String?,
                timeTaken: Int,
                markedOptionsMultiList: ArrayList<String>?,
                isPartialEvaluationMAMCQ: Boolean
        ): Questions.QuestionState {
            // No time spent and nothing marked means the question was never opened. Time spent
            // with nothing marked falls to SKIPPED below.
            return if (!AnswerEvaluator.isAttempted(timeTaken, markedOption, markedOptionsMultiList)) {
                Questions.QuestionState.UNSEEN
            } else {
                // A marked option or a non-empty marked list makes the question count as
                // answered.
                if (!AnswerEvaluator.hasAnswer(markedOption, markedOptionsMultiList)) {
                    Questions.QuestionState.SKIPPED
                } else if (isNum) {
                    val limits = Questions.getNumericalBounds(correctAns)
                    // Any casing of "nan" is graded wrong before parsing is tried.
                    if (markedOption?.lowercase() == "nan") {
                        return Questions.QuestionState.WRONG
                    }
                    try {
                        // An empty marked option, possible when only the multi list holds entries,
                        // is read as 0.0. Text that is not a number throws NumberFormatException
                        // and is graded wrong in the catch.
                        val value = if (markedOption.isNullOrEmpty()) 0.0 else markedOption.toDouble()
                        // The bounds at index 0 and 1 are an inclusive lower and upper limit, and
                        // fewer than two bounds means the answer can never be correct. With bounds
                        // 2.5 and 3.5, 3.5 is CORRECT and 3.51 is WRONG.
                        if (limits.size > 1) {
                            if (limits[0].toDouble() <= value && value <= limits[1].toDouble()) {
                                Questions.QuestionState.CORRECT
                            } else {
                                Questions.QuestionState.WRONG
                            }
                        } else {
                            Questions.QuestionState.WRONG
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        Questions.QuestionState.WRONG
                    }
                } else if (correctOptionsMultiList != null && correctOptionsMultiList.isNotEmpty()) {
                    // Only a fully correct pick scores CORRECT. A partial pick is PARTIAL only
                    // when partial evaluation is on, otherwise WRONG, and the skipped state falls
                    // to the else branch.
                    val state = AnswerEvaluator.getMcqState(markedOptionsMultiList, correctOptionsMultiList)
                    when {
                        state === TestQuizPracticeUtils.MAMCQ_STATE_ALLCORRECT -> Questions.QuestionState.CORRECT
                        state === TestQuizPracticeUtils.MAMCQ_STATE_PARTIALCORRECT && !isPartialEvaluationMAMCQ -> Questions.QuestionState.WRONG
                        state === TestQuizPracticeUtils.MAMCQ_STATE_PARTIALCORRECT && isPartialEvaluationMAMCQ -> Questions.QuestionState.PARTIAL
                        state === TestQuizPracticeUtils.MAMCQ_STATE_INCORRECT -> Questions.QuestionState.WRONG
                        else -> Questions.QuestionState.SKIPPED
                    }
                } else {
                    // A blank correct answer never yields CORRECT, whatever was marked.
                    if (!TextUtils.isEmpty(correctAns) && correctAns == markedOption) {
                        Questions.QuestionState.CORRECT
                    } else
                        Questions.QuestionState.WRONG
                }
            }
        }

        /**
         * Return state based on number of correct options and marked options
         * @param correctOptions correct options
         * @param markedOptions options marked by user
         */
        fun getMcqState(markedOptions: ArrayList<String>?, correctOptions: ArrayList<String>?): Int {
            // Null or empty on either side counts as skipped.
            if (correctOptions == null || markedOptions == null || correctOptions.size <= 0 || markedOptions.size <= 0) {
                return TestQuizPracticeUtils.MAMCQ_STATE_SKIPPED
            }
            var checkPartialCorrectMarkedOptions = false
            // Any marked option outside the correct set makes the whole pick incorrect, however
            // many right ones it also has. For example, correct [A, C] with marked [A, B] is
            // INCORRECT.
            for (option in markedOptions) {
                if (!containsOption(option, correctOptions)) {
                    // This marked option is not a correct one
                    checkPartialCorrectMarkedOptions = true
                }
            }
            if (checkPartialCorrectMarkedOptions) {
                return TestQuizPracticeUtils.MAMCQ_STATE_INCORRECT
            }

            var allSelected = true
            for (option in correctOptions) {
                if (!containsOption(option, markedOptions)) {
                    allSelected = false
                }
            }
            // Every correct option must be marked and the counts must match. Correct [A, C] with
            // marked [A] is PARTIALCORRECT, and marked [A, A] against correct [A] is also partial
            // because the duplicate makes the sizes differ.
            return if (allSelected && correctOptions.size == markedOptions.size) {
                TestQuizPracticeUtils.MAMCQ_STATE_ALLCORRECT
            } else {
                TestQuizPracticeUtils.MAMCQ_STATE_PARTIALCORRECT
            }
        }

        /**
         * Get correct answer: the numerical range for numeric questions,
         * the joined options for multi-correct ones, else the correct option
         */
        fun getCorrectAnswer(answer: Answer, question: Question): String? {
            return if (question.isNum) {
                // A numeric answer becomes the range start and end joined by a fixed separator,
                // the string isNumericCorrect hands to getNumericalBounds.
                question.ques.range.start.toString() + "~!!~" + question.ques.range.end.toString() + ""
            } else {
                if (hasMultiCorrect(answer)) joinMultiCorrect(answer) else answer.correctOption
            }
        }

        /**
         * Sort the correct options and join them with commas
         * @return sorted string
         */
        fun joinMultiCorrect(answer: Answer): String {
            val stringBuilder = StringBuilder()
            if (answer.multiCorrectOptions != null) {
                // Sorting happens in place, so the answer's own multiCorrectOptions list is left
                // reordered. For example, [C, A] becomes "A, C".
                java.util.Collections.sort(answer.multiCorrectOptions)
            }
            var i = 0
            // The !! throws if the list is null; getCorrectAnswer and getCorrectAnswerText call
            // this only after hasMultiCorrect has checked it.
            for (option in answer.multiCorrectOptions!!) {
                i++
                stringBuilder.append(option)
                // The separator, counted by i, follows every option but the last.
                if (i < answer.multiCorrectOptions!!.size) {
                    stringBuilder.append(", ")
                }
            }
            return stringBuilder.toString()
        }

        /**
         * Returns true, if multiple options are correct.
         */
        private fun hasMultiCorrect(answer: Answer): Boolean {
            return answer.multiCorrectOptions != null && answer.multiCorrectOptions!!.size > 0
        }

        private fun hasAnswer(markedOption: String?, markedOptionsMultiList: ArrayList<String>?): Boolean {
            return !TextUtils.isEmpty(markedOption) ||
                    markedOptionsMultiList != null && markedOptionsMultiList.size > 0
        }

        /**
         * Return true if marked options of user contains correct option
         *
         * @param correctOption correct option
         * @param markedOptions options marked by user
         */
        fun containsOption(correctOption: String, markedOptions: ArrayList<String>?): Boolean {
            if (markedOptions != null && markedOptions.size > 0) {
                for (markedOption in markedOptions) {
                    // Plain string equality, with no trimming or case folding.
                    if (markedOption == correctOption)
                        return true
                }
            }
            return false
        }

        fun isNumericCorrect(markedOption: String, answer: Answer, question: Question): Boolean {
            // Bounds come from the same string getCorrectAnswer builds. They are read as floats
            // here, where getQuestionState reads doubles.
            val limits = Questions.getNumericalBounds(getCorrectAnswer(answer, question))
            try {
                val ansF = markedOption.toFloat()
                val lower = limits[0].toFloat()
                val upper = limits[1].toFloat()
                return lower <= ansF && ansF <= upper
            } catch (e: Exception) {
            }

            // Any failure, whether unparsable text or fewer than two bounds, ends here as false.
            return false
        }

        /**
         * Returns partial marks
         *
         * @param partialMarks        PartialMarks
         * @param markedOptions       options marked by user
         * @param correctOptions      correct options
         * @param marksForFullCorrect marks for answering fully correct
         */
        fun calculatePartialMarks(partialMarks: PartialMarks, markedOptions: ArrayList<String>?,
                                  correctOptions: ArrayList<String>?, marksForFullCorrect: Double): Double {
            // Method for finding intermediate marks ( In case of partially correct answer )
            var partialMarksObtained = 0.0

            if (markedOptions != null && correctOptions != null) {
                // Only a PARTIALCORRECT pick earns anything; fully correct, incorrect and skipped
                // picks return 0.0 here.
                val mcqState = getMcqState(markedOptions, correctOptions)
                if (mcqState === TestQuizPracticeUtils.MAMCQ_STATE_PARTIALCORRECT) {
                    var correctMarkedOptionsCount = 0
                    // In the partial state every marked option is correct, so this counts all of
                    // them, duplicates included.
                    for (option in markedOptions) {
                        if (containsOption(option, correctOptions)) {
                            correctMarkedOptionsCount++
                        }
                    }

                    // PERCO gives a fixed mark per correct pick. PERCENTCO gives the pick's share
                    // of the full mark, so 2 of 4 correct options with full marks 4 gives 2.0. Any
                    // other type leaves 0.0.
                    if (partialMarks.type == TestQuizPracticeUtils.PARTIAL_MARKS_TYPE_PERCO) {
                        partialMarksObtained = correctMarkedOptionsCount * partialMarks.marks
                    } else if (partialMarks.type == TestQuizPracticeUtils.PARTIAL_MARKS_TYPE_PERCENTCO) {
                        partialMarksObtained = correctMarkedOptionsCount * marksForFullCorrect / correctOptions.size
                    }
                }
            }
            // Round to two decimal places
            val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
            // Formatting to "#.##" and parsing back rounds to two decimals, so 1 of 3 options with
            // full marks 4 turns 1.3333 into 1.33. US symbols keep '.' as the decimal point, so
            // the parse reads the value back on any device locale.
            return df.parse(df.format(partialMarksObtained)).toDouble()
        }

        /**
         * The correct answer as shown: the joined options of a multi-correct question, else the
         * correct option.
         */
        fun getCorrectAnswerText(answer: Answer): String {
            // Unlike getCorrectAnswer, this has no numeric-range branch.
            return if (hasMultiCorrect(answer)) joinMultiCorrect(answer) else answer.correctOption
        }

        /**
         * Partial marks of a question that may have none defined: without them nothing is earned.
         */
        fun getPartialMarks(partialMarks: PartialMarks?, markedOptions: ArrayList<String>?,
                            correctOptions: ArrayList<String>?, marksForFullCorrect: Double): Double {
            return if (partialMarks == null) 0.0
            else calculatePartialMarks(partialMarks, markedOptions, correctOptions, marksForFullCorrect)
        }

        /**
         * Return true if answer has been given
         *
         * @param answerDuration    Time taken to answer the question
         * @param markedOptionsList selected options
         */
        fun isAttempted(answerDuration: Int, markedOption: String?, markedOptionsList: ArrayList<String>?): Boolean {
            // Either time spent or any marked answer counts, so an answer with zero recorded time
            // is still attempted.
            return answerDuration > 0 || AnswerEvaluator.hasAnswer(markedOption, markedOptionsList)
        }


        fun showToast(context: Context?, errMsg: String?) {
            if (context != null && !TextUtils.isEmpty(errMsg)) {
                // Shown through the application context; a null context or an empty message shows
                // nothing.
                Toast.makeText(context.applicationContext, errMsg, Toast.LENGTH_LONG).show()
            }
        }

        private fun showSnackbar(activity: Activity, errMsg: String) {
            val snackbar = Snackbar
                    .make(activity.findViewById(android.R.id.content), errMsg, Snackbar.LENGTH_LONG)
            snackbar.setAction(com.dornerio.tbapp.resource_module.R.string.dismiss_snackbar) { view -> dismissSnackbar(snackbar, view) }
            snackbar.setActionTextColor(Color.WHITE)
            val snackbarView = snackbar.view
            //show green color for success message which has the following text
            if (!TextUtils.isEmpty(errMsg) && errMsg ==
                    activity.getString(com.dornerio.tbapp.resource_module.R.string.transaction_successfull)) {
                snackbarView.setBackgroundColor(activity.resources.getColor(com.dornerio.tbapp.libs.R.color.green))
            } else {
                snackbarView.setBackgroundColor(activity.resources.getColor(com.dornerio.tbapp.libs.R.color.coral_red))
            }
            // The material snackbar text view is looked up so its line limit can be raised.
            val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            textView.maxLines = 5  // show multiple line
            snackbar.show()
        }

        private fun dismissSnackbar(snackbar: Snackbar, vw: View) {
            snackbar.dismiss()
        }

        fun showError(context: Context, errMsg: String) {
            @SuppressLint("StringFormatInvalid") var errMsg = errMsg
            // Services get no on-screen feedback, only the log line. An empty message is replaced
            // with the generic server error string only outside services.
            if (context !is Service) {
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = context.getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred)
                }
                // Activities get a snackbar; any other non-service context gets a toast.
                if (context is Activity) {
                    AnswerEvaluator.showSnackbar(context, errMsg)
                } else {
                    AnswerEvaluator.showToast(context, errMsg)
                }
            }
            Log.d("error", errMsg)
        }
    }
}
