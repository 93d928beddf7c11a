/*
 * Binds one previous-year paper test to a RecyclerView card and sends taps on the card to the
 * test, result or PDF screen. bind stores the position and, for a non-null test, sets the title
 * and works out an action label from the status string and the PDF and test availability flags. It
 * then fills the badges, the description and language info, the score progress bar and the click
 * handler. That action label is the shared key: it picks the stats template, decides whether the
 * progress bar shows, and chooses which screen openTest launches. Work that needs measured widths,
 * such as tag chips and the cut-off marker, is posted to the views, and the popups are hidden
 * again by delayed callbacks.
 */
package app.pyp.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import app.binding3.QuizTestCardBinding as CourseDetailBaseBinding
import app.course.helpers.TestSeriesSectionHelper
import app.home.PreviousYearPaperViewModel
import app.goalstate.AppPreferences
import app.toast.EventConsumer
import app.utils.DisplayUtils
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest
import com.dornerio.tbapp.pyp_submodule.pdfviewer.PreviousYearPaperPDFActivity
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import de.greenrobot.event.EventBus
import app.image.setThrottledClickListener as onDebouncedClick
import unnamed.CustomTagsBaseBinding

/**
 * The context is used both to resolve label strings and to start activities. The listener is
 * nullable, so with no listener the year, target and test-id updates in openTest are skipped.
 */
class YearWiseTestViewHolder(
    val context: Context,
    val binding: CourseDetailBaseBinding,
    private val listener: PreviousYearPaperViewModel?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every bind call, even when the test is null, and passed with adapterPosition to the
     * listener when a test is opened.
     */
    private var position: Int? = 0

    companion object Factory {

        /**
         * These hold string resource ids, not text. Labels are compared after context.getString,
         * so each comparison in this class depends on the same resource resolving to the same
         * text.
         */
        private var viewResultsLabel = R.string.view_results
        private var startTestLabel = R.string.start_test
        private var resumeTestLabel = R.string.resume_test
        private var downloadPdfLabel = R.string.download_pdf
        private var openTargetLabel = R.string.open_target

        fun createViewHolder(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: PreviousYearPaperViewModel?
        ): YearWiseTestViewHolder {
            // attachToParent is false because the RecyclerView attaches the item root itself.
            val binding: CourseDetailBaseBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards,
                parent,
                false)
            return YearWiseTestViewHolder(context, binding, listener)
        }

    }

    /**
     * The status text is set before bindCard, so the label and stats text are already in place
     * when bindProgress resolves the label again.
     */
    private fun bindItem(
        test: YearWiseTest.Test,
        lifecycle: Lifecycle?,
        source: String?,
        isSuper: Boolean,
        goalId: String?,
        goalTitle: String?
    ) {
        binding.labelOneTv.text = test.title

        // The action and stats text are resolved for every status, including a null or empty one,
        // matching the label bindProgress resolves.
        bindStatus(test)

        bindCard(test)
        setClickListener(test, lifecycle, source, isSuper, goalId, goalTitle)
    }

    /**
     * Both popup sections are hidden on every bind, so a popup left open on a reused row does not
     * carry over to the next test.
     */
    private fun bindCard(test: YearWiseTest.Test) {
        binding.sectionTwoLayout.visibility = View.VISIBLE
        binding.sectionThreeLayout.visibility = View.GONE
        binding.sectionFiveLayout.visibility = View.GONE
        bindBadges(test)
        bindDescription(test)
        bindLanguages(test)
        bindProgress(test)
    }

    private fun bindStatus(test: YearWiseTest.Test) {
        val testStatusLabel = resolveActionLabel(test)
        binding.valueFourTv.text = testStatusLabel
        binding.valueFiveTv.text = buildStatsText(testStatusLabel, test)
    }

    private fun bindLanguages(test: YearWiseTest.Test) {
        // The info entry shows if either list has at least one entry. A test with only PDF
        // languages still gets the entry.
        val hasLanguages = !test.languages.isNullOrEmpty() ||
            !test.pdfLanguages.isNullOrEmpty()

        if (hasLanguages) {
            binding.languageInfoTv.visibility = View.VISIBLE
            binding.languageInfoTv.text = buildLanguageText(test)
            binding.languageInfoTv.onDebouncedClick { showLanguagePopup(test) }
        } else {
            binding.languageInfoTv.visibility = View.GONE
        }
    }

    /**
     * Besides returning the label, this sets valueFiveTv visibility as a side effect. The stats
     * line is made INVISIBLE only for PDF-only papers, where the test flag is explicitly false,
     * and VISIBLE otherwise. A status matching none of the five strings yields an empty label and
     * leaves the visibility unchanged.
     */
    private fun resolveActionLabel(test: YearWiseTest.Test): String {
        val testStatus = test.status
        return when {
            // Empty and "unattempted" statuses behave the same. For example, isPdfAvailable true
            // with isTestAvailable false gives the download label; a null isTestAvailable gives
            // the start label.
            testStatus.equals("") -> {
                if (test.isPdfAvailable == true && test.isTestAvailable == false) {
                    binding.valueFiveTv.visibility = View.INVISIBLE
                    context.getString(downloadPdfLabel)
                } else {
                    binding.valueFiveTv.visibility = View.VISIBLE
                    context.getString(startTestLabel)
                }
            }

            testStatus.equals("unattempted") -> {
                if (test.isPdfAvailable == true && test.isTestAvailable == false) {
                    binding.valueFiveTv.visibility = View.INVISIBLE
                    context.getString(downloadPdfLabel)
                } else {
                    binding.valueFiveTv.visibility = View.VISIBLE
                    context.getString(startTestLabel)
                }
            }

            testStatus.equals("resumable") -> {
                binding.valueFiveTv.visibility = View.VISIBLE
                context.getString(resumeTestLabel)
            }

            testStatus.equals("completed") -> {
                binding.valueFiveTv.visibility = View.VISIBLE
                context.getString(viewResultsLabel)
            }

            // Uses the same PDF-only rule as the unattempted case, but falls back to the
            // open-target label instead of the start label.
            testStatus.equals("open_target") -> {
                if (test.isPdfAvailable == true && test.isTestAvailable == false) {
                    binding.valueFiveTv.visibility = View.INVISIBLE
                    context.getString(downloadPdfLabel)
                } else {
                    binding.valueFiveTv.visibility = View.VISIBLE
                    context.getString(openTargetLabel)
                }

            }

            else -> ""
        }
    }

    private fun buildLanguageText(test: YearWiseTest.Test): String {
        // PDF-only papers list their PDF languages; everything else lists test languages, falling
        // back to PDF languages when no test languages are given.
        val languagesList = if (test.isPdfAvailable == true && test.isTestAvailable == false) {
            test.pdfLanguages
        } else {
            test.languages?.takeIf { it.isNotEmpty() } ?: test.pdfLanguages
        }

        // Only the first two languages are written. Each one is preceded by a space or ", ", so
        // the result always starts with a space when the list is non-empty.
        var languagesStr = ""
        var totalSize = 0
        languagesList?.let {
            totalSize = it.size
            for ((i, lang) in it.withIndex()) {
                if (i < 2) {
                    languagesStr += if (i == 0) " $lang" else ", $lang"
                }
            }
        }

        // For example, [English, Hindi, Tamil, Bengali] gives " English, Hindi +2 more", while a
        // two-item list gives no suffix.
        if (totalSize > 2) {
            languagesStr += " +${totalSize - 2} more"
        }
        return languagesStr
    }

    /**
     * Opening this popup closes the description popup, so at most one of the two is shown at a
     * time.
     */
    private fun showLanguagePopup(test: YearWiseTest.Test) {
        binding.sectionFiveLayout.visibility = View.GONE

        // Indents the popup 50dp when the test has a description and 0dp otherwise. The layout
        // params are reassigned so the new margin takes effect.
        val params = binding.sectionThreeLayout.layoutParams as ConstraintLayout.LayoutParams
        if (test.description.isNullOrEmpty()) {
            params.marginStart = DisplayUtils.dpToPx(0)
        } else {
            params.marginStart = DisplayUtils.dpToPx(50)
        }
        binding.sectionThreeLayout.layoutParams = params

        // PDF-only papers show a single line, for example "• Pdf : English, Hindi".
        val languagesStr = if (test.isPdfAvailable == true && test.isTestAvailable == false) {
            var languageString = "• Pdf : "
            test.pdfLanguages?.forEach {
                languageString += "$it, "
            }
            // Drops the trailing ", "; with a null or empty list the prefix is kept as is.
            languageString.removeSuffix(", ")
        } else {
            // Other papers show a tests line and, when pdfLanguages is non-null, a second PDF
            // line. For example: "• Tests : English" newline "• Pdf : Hindi". Trimming two
            // characters removes the last ", ".
            var langStr = "• Tests : "
            test.languages?.forEach {
                langStr += "$it, "
            }
            var languageString = langStr.subSequence(0, langStr.length - 2).toString()
            if (test.pdfLanguages != null) {
                languageString += "\n"
                var langStr1 = "• Pdf : "
                test.pdfLanguages?.forEach {
                    langStr1 += "$it, "
                }
                val languageString1 = langStr1.subSequence(0, langStr1.length - 2).toString()
                languageString += languageString1
            }
            languageString
        }

        binding.languagePopupTv.text = languagesStr
        binding.sectionThreeLayout.visibility = View.VISIBLE

        // The popup hides itself after 5000 ms. It can also be replaced sooner by the description
        // popup or by a rebind.
        binding.sectionThreeLayout.postDelayed({
            hideLanguagePopup(this)
        }, 5000)
    }

    /**
     * Mirrors the language popup: it closes the language section, shows the description with a
     * bullet, and hides it 5 seconds later.
     */
    private fun showDescriptionPopup(test: YearWiseTest.Test) {
        binding.sectionThreeLayout.visibility = View.GONE
        binding.valueOneTv.text = "• " + test.description
        binding.sectionFiveLayout.visibility = View.VISIBLE

        binding.sectionFiveLayout.postDelayed({
            hideDescriptionPopup(this)
        }, 5000)
    }

    /**
     * The description entry only opens the popup on a debounced tap. A null or empty description
     * hides the entry.
     */
    private fun bindDescription(test: YearWiseTest.Test) {
        if (test.description.isNullOrEmpty()) {
            binding.syllabusInfoTv.visibility = View.GONE
        } else {
            binding.syllabusInfoTv.visibility = View.VISIBLE

            binding.syllabusInfoTv.onDebouncedClick { showDescriptionPopup(test) }
        }
    }

    /**
     * A progress bar appears only when the label equals the view-results text, which the resolver
     * returns for the completed status. Every other label hides both the bar and the cut-off
     * divider.
     */
    private fun bindProgress(test: YearWiseTest.Test) {
        val testStatusLabel = resolveActionLabel(test)
        if (testStatusLabel == context.getString(viewResultsLabel)) {
            val attempted: Double = test.marksOfUser ?: 0.0
            val total: Int = test.totalMark?.toInt() ?: 0
            // The cut-off is the first overall entry whose category equals the stored category,
            // defaulting to "General". With no match, the divider stays hidden.
            val category = AppPreferences.getCategory() ?: "General"

            val cutOff: YearWiseTest.Test.CutOffs.OverAll.CutOff? =
                test.cutOffs?.overAll?.cutOffs?.firstOrNull { it?.category == category }

            // Theme value 1 selects the dark variant of each drawable; any other value selects the
            // light one.
            if (AppPreferences.getTheme() == 1) {
                binding.attemptedPb.progressDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.greenprogress_dark
                )
            } else {
                binding.attemptedPb.progressDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.greenprogress_light
                )
            }

            if (cutOff != null) {
                // The lower bound is truncated to an Int before comparing. For example, marks 45.5
                // against a lower bound of 50.7 gives a cut-off of 50, and 45.5 < 50 switches the
                // bar to yellow.
                val cutOffValue = cutOff.lowerBound?.toInt() ?: 0
                if (attempted < cutOffValue) {
                    if (AppPreferences.getTheme() == 1) {
                        binding.attemptedPb.progressDrawable = ContextCompat.getDrawable(
                            context,
                            R.drawable.progress_bar_line_yellow_dark
                        )
                    } else {
                        binding.attemptedPb.progressDrawable = ContextCompat.getDrawable(
                            context,
                            R.drawable.progress_bar_line_yellow_light
                        )
                    }
                }

                bindCutOffMarker(test, cutOff)
            } else {
                binding.divider.visibility = View.GONE
            }

            // A negative score replaces whichever drawable was chosen above with a red background
            // at alpha 50 out of 255.
            if (attempted < 0) {
                binding.attemptedPb.progressDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_rounded_border_light_red_5dp)
                binding.attemptedPb.progressDrawable.alpha = 50
            }

            // The bar's range is the total marks truncated to Int, and progress is the score
            // truncated, so 72.75 of 100 shows as 72.
            binding.attemptedPb.max = total
            binding.attemptedPb.progress = attempted.toInt()
            binding.attemptedPb.visibility = View.VISIBLE
        } else {
            binding.attemptedPb.visibility = View.GONE
            binding.divider.visibility = View.GONE
        }

    }

    /**
     * Positions the vertical divider at the cut-off mark along the progress bar.
     */
    private fun bindCutOffMarker(
        test: YearWiseTest.Test,
        cutOff: YearWiseTest.Test.CutOffs.OverAll.CutOff
    ) {
        val cutOffValue = cutOff.lowerBound?.toFloat() ?: 0f

        // A missing, zero or negative lower bound hides the divider instead of placing it at the
        // bar's start.
        if (cutOffValue <= 0f) {
            binding.divider.visibility = View.GONE
            return
        }

        // Posting waits until the bar has been laid out, so its width and its max set in
        // bindProgress are available when the marker offset is computed.
        binding.attemptedPb.post {
            positionCutOffMarker(binding.attemptedPb, cutOffValue, this)
        }

        binding.divider.visibility = View.VISIBLE
    }

    /**
     * Fills placeholder tokens in a string resource. Completed tests get marks scored, total
     * marks, total attempts and rank; all others get question count, minutes and total marks.
     */
    private fun buildStatsText(testStatusLabel: String, test: YearWiseTest.Test): String {
        val questionCount = test.questionCount
        val duration = test.duration
        val totalMarks = test.totalMark
        val totalAttempts = test.totalAttempts
        val marksScored = test.marksOfUser
        val rank = test.userRank

        val testStatus: String
        if (testStatusLabel == context.getString(viewResultsLabel)) {
            val testInfo = context.getString(R.string.testInfo_attempted)
            testStatus = testInfo.replace(
                "{marksScored}",
                marksScored.toString()
            ).replace("{totalMarks}", totalMarks.toString())
                .replace("{totalAttempts}", totalAttempts.toString()).replace("{rank}", rank.toString())
        } else {
            val testInfo = context.getString(R.string.testInfo_unattempted)
            testStatus = testInfo.replace("{totalQs}", questionCount.toString())
                .replace("{minutes}", duration.toString()).replace("{totalMarks}", totalMarks.toString())
        }
        return testStatus
    }

    /**
     * Entry point called by the adapter. A null test leaves the views as they were last bound, and
     * only the position is updated.
     */
    fun bind(
        test: YearWiseTest.Test?,
        position: Int? = 0,
        lifecycle: Lifecycle?,
        source: String? = null,
        isSuper: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null
    ) {
        this.position = position
        if (test != null) {
            bindItem(test, lifecycle, source, isSuper, goalId, goalTitle)
        }
    }

    /**
     * Replaces the whole-row click listener on each bind, capturing this test and these goal
     * values.
     */
    private fun setClickListener(
        test: YearWiseTest.Test,
        lifecycle: Lifecycle?,
        source: String?,
        isSuper: Boolean,
        goalId: String?,
        goalTitle: String?
    ) {
        itemView.setOnClickListener {
            // A verified mobile number opens the test at once. Otherwise a verification dialog is
            // shown without its do-it-later option, and the test opens only if verification
            // succeeds.
            if (AppPreferences.isMobileVerified()) {
                openTest(test, isSuper, goalId, goalTitle)
            } else {
                MobileVerificationUtil.buildAndShowDialog(
                    context = itemView.context,
                    lifecycle = lifecycle,
                    screenName = EventConsumer.from(this),
                    shouldShow = true,
                    doItLaterHidden = true,
                    callback = object : MobileVerificationUtil.VerificationCallback {
                        override fun onResult(success: Boolean) {
                            // After verification, the test opens with the isSuper, goalId and
                            // goalTitle bound to this row.
                            if (success) openTest(test, isSuper, goalId, goalTitle)
                        }
                    }
                )
            }
            // The analytics event is posted on every tap, before and regardless of the
            // verification result. Taps from "All Search" are tagged "search", and taps from any
            // other source "search_pyp_click".
            if (source == "All Search")
                EventBus.getDefault().post(AnalyticsEvent(test, "search"))
            else
                EventBus.getDefault().post(AnalyticsEvent(test, "search_pyp_click"))
        }
    }

    /**
     * Works out the label again at tap time and dispatches on it. A label that matches none of the
     * four label strings launches nothing, after the listener has been notified.
     */
    private fun openTest(
        test: YearWiseTest.Test,
        isSuper: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null
    ) {
        val testStatusLabel = resolveActionLabel(test)
        val testId = test.id
        val pdfAvailable = test.isPdfAvailable
        val canTestUnlock = test.canUnlockTest
        val testData = TestSeriesSectionHelper.yearWiseToTest(test)
        val pdfId = test.pdf
        val targetName = test.target?.getOrNull(0)?.title ?: ""

        // Passes the adapter's current position together with the position stored by bind.
        listener?.setYearAndTarget(adapterPosition, position)
        listener?.setTestId(testId)

        // Branches compare against resolved strings, so the order of the branches matters only if
        // two resources resolve to the same text.
        when (testStatusLabel) {
            context.getString(startTestLabel) -> {
                val intent = Intent(context, TestQuestionsActivity::class.java)
                intent.putExtra("test_id", testId)
                intent.putExtra("show_instructions", true)
                intent.putExtra("show_test_data", testData)
                intent.putExtra(
                    "test_activity_spec_exam",
                    AppPreferences.getLastAttemptedExamValue(AppPreferences.getSelectedExam() ?: "")
                )
                intent.putExtra("is_pdf_available", pdfAvailable)
                intent.putExtra("can_test_unlock", canTestUnlock)
                intent.putExtra("is_from_pyp", true)
                intent.putExtra("pdf_id", pdfId)
                intent.putExtra("test_name", test.title)
                intent.putExtra("target_name", targetName)
                intent.putExtra("is_super", isSuper)
                intent.putExtra("goal_title", goalTitle)
                intent.putExtra("goal_id", goalId)
                context.startActivity(intent)
            }
            context.getString(resumeTestLabel) -> {
                val intent = Intent(context, TestQuestionsActivity::class.java)
                intent.putExtra("test_id", testId)
                intent.putExtra("show_instructions", false)
                intent.putExtra("show_test_data", testData)
                intent.putExtra(
                    "test_activity_spec_exam",
                    AppPreferences.getLastAttemptedExamValue(AppPreferences.getSelectedExam() ?: "")
                )
                intent.putExtra("is_pdf_available", pdfAvailable)

                // A resumable test is always passed as unlockable, unlike the start branch, which
                // forwards the test's own flag.
                intent.putExtra("can_test_unlock", true)
                intent.putExtra("is_from_pyp", true)
                intent.putExtra("pdf_id", pdfId)
                intent.putExtra("test_name", test.title)
                intent.putExtra("target_name", targetName)
                intent.putExtra("is_super", isSuper)
                intent.putExtra("goal_title", goalTitle)
                intent.putExtra("goal_id", goalId)
                context.startActivity(intent)
            }

            // The result screen is launched only when the test id is non-null. A missing PDF id is
            // passed as an empty string.
            context.getString(viewResultsLabel) -> {
                val attemptId5 = test.id
                attemptId5?.let { id ->
                    if(pdfId == null)
                        TestAnalysis2Activity.launchWithPdf(context, id, "")
                    else
                        TestAnalysis2Activity.launchWithPdf(context, id, pdfId)
                }
            }

            // The PDF screen opens only when the test carries a PDF id; otherwise the tap does
            // nothing.
            context.getString(downloadPdfLabel) -> {
                pdfId?.let {
                    PreviousYearPaperPDFActivity.launchFromAnalysis(context, it)
                }
            }
        }
    }

    /**
     * The free badge and the PDF badge each show only when their flag is exactly true, so a null
     * test or null flag hides them.
     */
    private fun bindBadges(test: YearWiseTest.Test?) {
        if (test?.isFree == true) {
            binding.titleTv.visibility = View.VISIBLE
        } else {
            binding.titleTv.visibility = View.GONE
        }

        if (test?.isPdfAvailable == true) {
            binding.labelThreeTv.visibility = View.VISIBLE
        } else {
            binding.labelThreeTv.visibility = View.GONE
        }


        // Old tag chips are cleared right away because the holder is reused. New ones are added
        // after layout, when widths are known.
        binding.sectionOneLayout.removeAllViews()
        binding.sectionOneLayout.post {
            addLabelTags(this, test)
        }
    }

}

/**
 * Called from the delayed callback in showLanguagePopup.
 */
fun hideLanguagePopup(holder: YearWiseTestViewHolder) {
    holder.binding.sectionThreeLayout.visibility = View.GONE
}

fun hideDescriptionPopup(holder: YearWiseTestViewHolder) {
    holder.binding.sectionFiveLayout.visibility = View.GONE
}

/**
 * Adds one chip per label tag while the estimated width allows.
 */
fun addLabelTags(holder: YearWiseTestViewHolder, test: YearWiseTest.Test?) {
    // The space for chips is the width of section six minus the footer's width, measured after
    // layout because the call is posted.
    val availWidth =
        holder.binding.sectionSixLayout.width - holder.binding.footerLayout.width
    var remainingWidth = availWidth
    test?.labelTags?.forEach {
        val v = DataBindingUtil.inflate<CustomTagsBaseBinding>(
            LayoutInflater.from(holder.itemView.context),
            com.dornerio.tbapp.base_test_series_module.R.layout.custom_tag,
            holder.binding.sectionOneLayout,
            false
        )
        v.customTagsTv.text = it?.title
        // Each chip is assumed to need 300 px. For example, an available width of 1000 admits
        // three chips (remaining 700, 400, 100), and the fourth and any later chips are skipped.
        remainingWidth -= 300 // add view only if width is more than 0
        if (remainingWidth > 0) {
            holder.binding.sectionOneLayout.addView(v.root)
        }
    }
}

/**
 * Converts a mark value to a horizontal offset on the bar.
 */
private fun positionCutOffMarker(
    attemptedPb: ProgressBar,
    lowerBound: Float,
    holder: YearWiseTestViewHolder
) {
    val maxMarks = attemptedPb.max
    // The offset is the bar's width divided by its max, times the lower bound. For example, a
    // width of 600 px, a max of 200 and a lower bound of 80 give 3 px per mark and a start margin
    // of 240 px. The margin is applied only when the divider sits in a ConstraintLayout.
    val pixelsPerMark = attemptedPb.width.toFloat() / maxMarks
    val markerPositionInPixels = lowerBound * pixelsPerMark
    val params = holder.binding.divider.layoutParams
    if (params is ConstraintLayout.LayoutParams) {
        params.marginStart = markerPositionInPixels.toInt()
        holder.binding.divider.layoutParams = params
    }
}
