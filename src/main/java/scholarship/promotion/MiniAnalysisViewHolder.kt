/*
 * Binds one mini-analysis result into a recycled list row and also prepares an off-screen image
 * card for sharing. bind first chooses one of two layouts for the row: the rank view with remark
 * and analysis button, or the pending view with an announcement time and share button. It then
 * fills the scholarship background, the thank-you line, per-question counts, marks, accuracy and
 * speed, and the share card. Last, for outliers, it overrides the row with a rank-withheld look.
 * The share card and share text live in fields that every bind overwrites and that the share click
 * reads later, so a click uses the data of the most recent bind.
 */
package scholarship.promotion

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.helpers.ViewStyleUtils
import app.recycler.TestPromotionViewModel
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.tests.miniAnalysis.MiniAnalysis
import com.dornerio.tbapp.models.tests.miniAnalysis.MiniAnalysisResponse
import java.util.Date
import java.util.concurrent.TimeUnit
import app.image.ShareHelper
import app.image.UiUtils
import unnamed.ResultBaseBinding

/**
 * State kept on the holder (analysisGenerated, shareView, shareText) outlives recycling, so each
 * bind must reset whatever it depends on.
 */
class MiniAnalysisViewHolder(private val binding: ResultBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * This value carries over between binds. bind overwrites it only when the response has a
     * non-null isAnalysisGenerated, so otherwise a recycled holder keeps the previous item's
     * value.
     */
    private var analysisGenerated = false
    /**
     * This is the parent for the share card and is never attached to the window. Passing it to
     * inflate gives the card's root RelativeLayout layout params without attaching it.
     */
    private val container = RelativeLayout(binding.root.context)
    /**
     * The card is captured as a bitmap by onShareClicked. Its text views are refilled by
     * bindShareDetails on every bind.
     */
    private var shareView: View = LayoutInflater.from(binding.root.context)
        .inflate(R.layout.share_attempted_live_quiz_test_layout, container, false)
    /**
     * Message sent along with the shared image. bindShareDetails writes it and onShareClicked
     * reads it.
     */
    private var shareText = ""
    /**
     * Captured once at construction so that bindScholarship can restore it after a scholarship
     * item has replaced it with the gradient.
     */
    private val defaultStatesBackground = binding.questionStatesLayout.background

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so container and
     * shareView already exist here.
     */
    init {
        container.addView(shareView)
    }

    fun setAnalysisGenerated(analysisGenerated: Boolean) {
        this.analysisGenerated = analysisGenerated
    }

    internal fun bind(
        miniAnalysisResponse: MiniAnalysisResponse,
        testPromotionViewModel: TestPromotionViewModel
    ) {
        // A null here leaves the field as it was from the last bind.
        val isAnalysisGenerated = miniAnalysisResponse.data.miniAnalysis.isAnalysisGenerated
        if (isAnalysisGenerated != null)
            setAnalysisGenerated(isAnalysisGenerated)

        val miniAnalysis = miniAnalysisResponse.data.miniAnalysis
        // Kotlin groups this as (analysisGenerated && compare != 1) || !isLiveModule. Any non-live
        // item gets the rank view. A live item gets it only when analysis is generated and
        // compareDates(endTime + analysisAfter minutes, now) does not return 1. Example: a live
        // item that is generated, where compareDates returns 1, goes to bindLiveResultState.
        if (analysisGenerated && AppUtils.compareDates(
                DateFormatting.addTimeToDate(
                    miniAnalysis.endTime,
                    miniAnalysis.analysisAfter,
                    TimeUnit.MINUTES
                ),
                Date()
            ) != 1 || !miniAnalysisResponse.data.miniAnalysis.isLiveModule
        ) {
            bindNotOutState(miniAnalysis)
        } else {
            bindLiveResultState(miniAnalysis)
        }
        // These steps run after the state choice and fill content that does not depend on it.
        // bindStats also calls bindRemark, which styles remarkTv.
        bindScholarship(miniAnalysis)
        bindThankYouText(miniAnalysis)
        bindQuestionCounts(miniAnalysis)
        bindStats(miniAnalysis)
        bindShareDetails(miniAnalysis)
        setClickListeners(miniAnalysis, testPromotionViewModel)

        // This runs last so that its visibility, text and colour changes on remarkTv, flashIcon
        // and partialCorrectCountText win over those set by the earlier steps.
        if (miniAnalysisResponse.data.miniAnalysis.IsOutlier) {
            bindOutlierState(miniAnalysis)
        }
    }

    /**
     * Attempted is correct + partial + wrong. The method fills attemptedText with attempts,
     * participantsText with marks, rankText with accuracy and resultOutTimeText with speed, each
     * by replacing placeholders in a string resource.
     */
    private fun bindStats(miniAnalysis: MiniAnalysis) {
        val correct = miniAnalysis.correct
        val incorrect = miniAnalysis.wrong
        val partial = miniAnalysis.partial
        val notAttempted = miniAnalysis.skipped
        val attempted = correct + partial + incorrect

        binding.attemptedText.text = binding.root.context
            .getString(com.dornerio.tbapp.resource_module.R.string.attempts_count)
            .replace("{attempted}", attempted.toString())

        // Marks are rounded to two decimals and a ".00" tail is dropped: 12.0 gives "12.00" and
        // then "12", while 12.5 stays "12.50". String.format uses the default locale. Where the
        // decimal separator is a comma, the split yields one part and the full string is kept.
        val formattedMarks = String.format("%.2f", miniAnalysis.marks)
        val marksData = formattedMarks.split(".")
        val marksCount = if (marksData.size == 2 && marksData[1] == "00") {
            marksData[0]
        } else {
            formattedMarks
        }

        binding.participantsText.text =
            binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.marks_count)
                .replace("{marks}", marksCount)
                .replace("{total}", miniAnalysis.maxMarks.toString())

        // Partial answers count half. Example: 6 correct, 2 partial and 2 wrong give attempted 10
        // and 100 × 7 / 10 = 70. With zero attempts the value stays 0 and no division happens.
        var accuracy = 0
        if (attempted != 0)
            accuracy = (100 * (correct + 0.5 * partial) / attempted).toInt()

        binding.rankText.text = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.accuracy_percent)
            .replace("{accuracy}", accuracy.toString())

        binding.resultOutTimeText.text =
            binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.x_speed)
                .replace("{count}", miniAnalysis.speed.toString())

        // The whole-number accuracy picks the remark badge.
        bindRemark(accuracy)
    }

    /**
     * Puts the text from formatResultTime into the rank-out description template.
     */
    private fun formatResultOutDescription(endTime: Date, resultOutTime: Long): String {
        return binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.rank_out_description_text)
            .replace("{resultOutTime}", formatResultTime(endTime, resultOutTime))
    }

    /**
     * The result time is endTime plus resultOutTime minutes. It is formatted as a 12-hour time
     * (via an RFC 3339 string) and a month-day-year date, and both go into the time_on_date
     * template.
     */
    private fun formatResultTime(endTime: Date, resultOutTime: Long): String {

        val resultOutDate =
            DateFormatting.addTimeToDate(endTime, resultOutTime, TimeUnit.MINUTES)

        val formattedTime = DateFormatting.formatTime12Hour(AppUtils.toRFC3339(resultOutDate))

        val formattedDate = DateFormatting.formatDateMonthDayYear(resultOutDate)

        return binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.time_on_date)
            .replace("{time}", formattedTime)
            .replace("{date}", formattedDate)
    }

    /**
     * Listeners are set again on every bind so they capture the current item. correctCountText
     * acts as the share trigger and solutionButton as the analysis trigger.
     */
    private fun setClickListeners(
        miniAnalysis: MiniAnalysis,
        testPromotionViewModel: TestPromotionViewModel
    ) {
        binding.correctCountText.setOnClickListener {
            onShareClicked(testPromotionViewModel, this, it)
        }
        binding.solutionButton.setOnClickListener {
            onViewAnalysisClicked(miniAnalysis, this, testPromotionViewModel, it)
        }
    }

    /**
     * Shows the rank out of the total participants, the remark, the flash icon and the analysis
     * button. Hides the description, speed, rank-out text and share trigger. Visibility is set in
     * both directions so a recycled row that was in the live state switches back fully.
     */
    private fun bindNotOutState(miniAnalysis: MiniAnalysis) {
        binding.attemptedCountText.visibility = View.VISIBLE
        binding.remarkTv.visibility = View.VISIBLE
        binding.marksCountText.visibility = View.VISIBLE
        binding.partialCorrectCountText.visibility = View.VISIBLE
        binding.flashIcon.visibility = View.VISIBLE
        binding.solutionButton.visibility = View.VISIBLE
        binding.descriptionText.visibility = View.GONE
        binding.speedCountText.visibility = View.GONE
        binding.rankOutOfText.visibility = View.GONE
        binding.correctCountText.visibility = View.GONE
        binding.marksCountText.text = miniAnalysis.rank.toString()
        binding.attemptedCountText.text =
            binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.slash_participants)
                .replace("{participants}", miniAnalysis.totalStudents.toString())
        binding.partialCorrectCountText.text =
            binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.x_participants)
                .replace("{count}", miniAnalysis.totalStudents.toString())
    }

    /**
     * Live items get a thank-you text. The scholarship flag is checked first, then the type:
     * "TEST" gives the live-test text and any other type gives the live-quiz text.
     */
    private fun bindThankYouText(miniAnalysis: MiniAnalysis) {
        if (miniAnalysis.isLiveModule) {
            binding.skippedCountText.visibility = View.VISIBLE
            if (miniAnalysis.isScholarship) {
                binding.skippedCountText.text =
                    binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.thankyou_for_taking_scholarshiptest)
            } else {
                if (miniAnalysis.type == "TEST") {
                    binding.skippedCountText.text =
                        binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.thankyou_for_taking_livetest)
                } else {
                    binding.skippedCountText.text =
                        binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.thankyou_for_taking_livequiz)
                }
            }
        } else {
            // Only the non-live branch hides this view; the live branch sets it back to VISIBLE.
            binding.skippedCountText.visibility = View.GONE
        }
    }

    /**
     * Hides the rank views and the analysis button, and shows the description, speed, rank-out
     * text and share trigger. If compareDates(announcement, now) returns 1, the rank-out text
     * shows the formatted announcement time. Otherwise the description and rank-out text switch to
     * "soon" messages, the rank-out text is centred, and speedCountText becomes INVISIBLE, which
     * keeps its space.
     */
    private fun bindLiveResultState(miniAnalysis: MiniAnalysis) {
        binding.attemptedCountText.visibility = View.GONE
        binding.remarkTv.visibility = View.GONE
        binding.marksCountText.visibility = View.GONE
        binding.partialCorrectCountText.visibility = View.GONE
        binding.flashIcon.visibility = View.GONE
        binding.solutionButton.visibility = View.GONE
        binding.descriptionText.visibility = View.VISIBLE
        binding.descriptionText.text = formatResultOutDescription(
            miniAnalysis.endTime, miniAnalysis.analysisAfter
        )

        binding.speedCountText.visibility = View.VISIBLE
        binding.rankOutOfText.visibility = View.VISIBLE

        val announcementTime =
            DateFormatting.addTimeToDate(
                miniAnalysis.endTime, miniAnalysis.analysisAfter, TimeUnit.MINUTES
            )
        if (AppUtils.compareDates(announcementTime, Date()) == 1) {
            binding.rankOutOfText.text =
                formatResultTime(
                    miniAnalysis.endTime, miniAnalysis.analysisAfter
                )
        } else {
            binding.descriptionText.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.will_be_announced_soon)
            binding.rankOutOfText.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.detailed_analysis_available_soon)
            binding.rankOutOfText.gravity = Gravity.CENTER_HORIZONTAL
            binding.speedCountText.visibility = View.INVISIBLE
        }

        binding.correctCountText.visibility = View.VISIBLE
    }

    /**
     * Outlier look. It hides the rank number but keeps its slot (INVISIBLE and 1 dp wide), and
     * turns remarkTv into a red rank-withheld badge on a light-red tint. It swaps the flash icon
     * for a warning icon and restyles partialCorrectCountText as the unfair-attempt notice. The
     * share trigger and description are hidden.
     */
    private fun bindOutlierState(miniAnalysis: MiniAnalysis) {
        binding.attemptedCountText.visibility = View.GONE
        binding.remarkTv.visibility = View.VISIBLE
        binding.marksCountText.visibility = View.INVISIBLE
        binding.partialCorrectCountText.visibility = View.VISIBLE
        binding.flashIcon.visibility = View.VISIBLE
        binding.descriptionText.visibility = View.GONE
        binding.correctCountText.visibility = View.GONE
        binding.marksCountText.setWidth(UiUtils.dpToPx(1))
        // The cast requires remarkTv's parent to be a ConstraintLayout; any other parent makes it
        // throw ClassCastException.
        binding.remarkTv.layoutParams =
            (binding.remarkTv.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.marginStart = UiUtils.dpToPx(0)
                this.bottomMargin = UiUtils.dpToPx(45)
            }
        binding.remarkTv.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.rank_withheld)
        // A plain float passed to setTextSize is taken as sp.
        binding.remarkTv.textSize = 14f
        binding.remarkTv.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.color.red
            )
        )
        ViewStyleUtils.tintDrawable(
            itemView.context,
            binding.remarkTv.background,
            com.dornerio.tbapp.resource_module.R.color.light_red
        )
        binding.flashIcon.setImageDrawable(
            itemView.context.getDrawable(com.dornerio.tbapp.resource_module.R.drawable.ic_warning_red)
        )
        TextViewCompat.setTextAppearance(
            binding.partialCorrectCountText,
            com.dornerio.tbapp.resource_module.R.style.Body1SecondaryLeft
        )
        binding.partialCorrectCountText.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.unfair_attempt)
    }

    /**
     * These fields do not hold what their names suggest: remarkText gets the wrong count and
     * incorrectCountText the correct count. timeHeaderText gets total minus correct, wrong and
     * partial. Example: 20 questions, 10 correct, 4 wrong and 2 partial give 4. The partial row
     * shows only when partial > 0.
     */
    private fun bindQuestionCounts(miniAnalysis: MiniAnalysis) {
        binding.remarkText.text = miniAnalysis.wrong.toString()
        binding.incorrectCountText.text = miniAnalysis.correct.toString()
        binding.timeHeaderText.text =
            (miniAnalysis.totalQues - miniAnalysis.correct - miniAnalysis.wrong - miniAnalysis.partial).toString()
        if (miniAnalysis.partial > 0) {
            binding.partialInfoLayout.visibility = View.VISIBLE
            binding.partialInfoText.text = miniAnalysis.partial.toString()
        } else {
            binding.partialInfoLayout.visibility = View.GONE
        }
    }

    /**
     * The thresholds are strict. Above 70 is excellent, above 50 well done, above 30 good, and
     * anything else need to improve. Each branch sets the text, the text colour and a background
     * tint. Example: 70 gives well done and 0 gives need to improve.
     */
    private fun bindRemark(accuracy: Int) {
        if (accuracy > 70) {
            binding.remarkTv.text = binding.root.context
                .getString(com.dornerio.tbapp.resource_module.R.string.excellent)
            binding.remarkTv.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.purple_9036FE)
            )
            ViewStyleUtils.tintDrawable(
                itemView.context,
                itemView.findViewById<TextView>(R.id.remark_tv).background,
                com.dornerio.tbapp.resource_module.R.color.purple_9036FE_20op
            )
        } else if (accuracy > 50) {
            binding.remarkTv.text = binding.root.context
                .getString(com.dornerio.tbapp.resource_module.R.string.remark_well_done)
            binding.remarkTv.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.green_0F7E10)
            )
            ViewStyleUtils.tintDrawable(
                itemView.context,
                itemView.findViewById<TextView>(R.id.remark_tv).background,
                com.dornerio.tbapp.resource_module.R.color.green_0F7E10_20op
            )
        } else if (accuracy > 30) {
            binding.remarkTv.text = binding.root.context
                .getString(com.dornerio.tbapp.resource_module.R.string.remark_good)
            binding.remarkTv.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.green_65D166)
            )
            ViewStyleUtils.tintDrawable(
                itemView.context,
                itemView.findViewById<TextView>(R.id.remark_tv).background,
                com.dornerio.tbapp.resource_module.R.color.green_65D166_20op
            )
        } else {
            binding.remarkTv.text = binding.root.context
                .getString(com.dornerio.tbapp.resource_module.R.string.remark_need_to_improve)
            binding.remarkTv.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.yellow_F38E17)
            )
            ViewStyleUtils.tintDrawable(
                itemView.context,
                itemView.findViewById<TextView>(R.id.remark_tv).background,
                com.dornerio.tbapp.resource_module.R.color.yellow_F38E17_20op
            )
        }
    }

    private fun bindScholarship(miniAnalysis: MiniAnalysis) {
        // Non-scholarship items get the layout's original background back.
        if (miniAnalysis.isScholarship) {
            binding.questionStatesLayout.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.purple_gradient_bg)
        } else {
            binding.questionStatesLayout.background = defaultStatesBackground
        }
    }

    /**
     * Fills the share card with the test name, a "questions | mins | marks" line and the marks
     * over max marks. Marks here keep two decimals with no ".00" trimming, unlike bindStats. It
     * then builds shareText.
     */
    private fun bindShareDetails(miniAnalysis: MiniAnalysis) {
        val correct = miniAnalysis.correct
        val incorrect = miniAnalysis.wrong
        val partiallyCorrect = miniAnalysis.partial
        val notAttempted = miniAnalysis.skipped
        // The duration is divided by 60 and shown next to the mins label.
        val timeTaken = miniAnalysis.duration / 60


        (shareView.findViewById<TextView>(R.id.test_name_share_tv)).text = miniAnalysis.name
        val testDetailsText = miniAnalysis.totalQues.toString() +
        " ${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.questions)}" +
        "   |   ${timeTaken} ${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.mins)}" +
        "   |   ${miniAnalysis.maxMarks} ${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.marks)}"
        (shareView.findViewById<TextView>(R.id.test_details_tv)).text = testDetailsText
        val markTextView = shareView.findViewById<TextView>(R.id.marks_tv)
        val marks = String.format("%.2f", miniAnalysis.marks)
        val maxMarks = miniAnalysis.maxMarks
        markTextView.text = "${marks}" + "/" + "${maxMarks}"

        // create a share text
        val testId = miniAnalysis.tid
        // "QUIZ" picks the quiz path and any other type picks the test path; both end with tid.
        val deeplinkPath =
            if (miniAnalysis.type == "QUIZ") "testbook://tbapp/live-quiz/$testId" else "testbook://tbapp/live-test/$testId"

        // The escaped dollar keeps "$deeplink_path" as literal text in the URL instead of a Kotlin
        // string template.
        shareText =
            binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.mini_analysis_share_text)
                .replace("{testName}", miniAnalysis.name)
                .replace("{marks}", "${marks}" + "/" + "${maxMarks}")
                .replace(
                    "{deeplink}",
                    "https://link.example/share?\$deeplink_path=$deeplinkPath"
                )
    }

    /**
     * For "TEST" it emits the context, tid and START_TEST_ANALYSIS_ACTIVITY through
     * BaseTestSeriesModule. For "QUIZ" it only calls showLoading. Any other type does nothing.
     */
    private fun onViewAnalysisClicked(
        miniAnalysis: MiniAnalysis,
        viewHolder: MiniAnalysisViewHolder,
        testPromotionViewModel: TestPromotionViewModel,
        view: View
    ) {
        if (miniAnalysis.type == "TEST") {
            BaseTestSeriesModule.emitTriple(
                Triple(
                    viewHolder.binding.root.context,
                    miniAnalysis.tid,
                    BaseTestSeriesModule.ACTIONS.START_TEST_ANALYSIS_ACTIVITY
                )
            )
        } else if (miniAnalysis.type == "QUIZ") {
            testPromotionViewModel.showLoading()
        }
    }

    companion object Factory {
        private val layoutRes: Int = R.layout.item_mini_analysis

        /**
         * The item layout is inflated unattached, because RecyclerView adds the row's root to the
         * list itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): MiniAnalysisViewHolder {


            val binding: ResultBaseBinding =
                DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)

            return MiniAnalysisViewHolder(binding)
        }

        val layoutId: Int get() = layoutRes

        /**
         * This is private to the companion but still callable from the holder's listener, because
         * Kotlin lets a class reach its companion's private members. It shows the reminder dialog
         * first, then captures shareView and shares it with shareText and a chooser title. The
         * holder's context must be a BaseActivity, or the cast throws.
         */
        private fun onShareClicked(
            testPromotionViewModel: TestPromotionViewModel,
            analysisViewHolder: MiniAnalysisViewHolder,
            view: View
        ) {
            testPromotionViewModel.showReminderDialog()
            val screenShot = ShareHelper.captureViewBitmap(analysisViewHolder.shareView)
            ShareHelper.shareImage(
                analysisViewHolder.binding.root.context,
                screenShot,
                analysisViewHolder.shareText,
                "",
                analysisViewHolder.binding.root.context.getString(
                    com.dornerio.tbapp.resource_module.R.string.share_with_friends
                ),
                2,
                analysisViewHolder.binding.root.context as BaseActivity
            )
        }
    }
}
