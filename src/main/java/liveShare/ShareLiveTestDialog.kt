/*
 * Shows a full-screen dialog that invites the user to share a live test or quiz, either at
 * registration or after submitting a result. One of two factory methods writes the arguments that
 * set the mode. Once the view exists, init reads those arguments, builds an off-screen share card
 * and the share message, changes the headings and wires the buttons. Tapping the challenge button
 * first logs an analytics event, then captures the card as a bitmap and shares it along with the
 * text through the host activity. The host must be LivePanelActivity in register mode and
 * TestPromotionActivity in result mode.
 */
package liveShare

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import analytics.attributes.MeasuredItem
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.LiveTestShareEvent
import com.dornerio.tbapp.android.ui.activities.livePanel.LivePanelActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.resource_module.R

class ShareLiveTestDialog : DialogFragment() {

    private var isQuiz: Boolean = false
    private var isFromRegister: Boolean = false
    /**
     * The off-screen card that an inflate method builds during init. It is captured as the image
     * when the user shares.
     */
    private var shareView: View? = null
    /**
     * Only the parent used when inflating the share card, so that its layout params resolve. It is
     * never added to the dialog's own view hierarchy.
     */
    private lateinit var containerLayout: RelativeLayout
    private var shareText: String = ""
    /**
     * These fields default to "" and readArguments only overwrites keys that are present. In
     * register mode, for example, marksObtained stays "".
     */
    private var testId = ""
    private var totalMarks = ""
    private var timeAllotted = ""
    private var totalQuestions = ""
    private var marksObtained = ""
    private var testTitle = ""
    private var target = ""
    companion object {

        /**
         * Sets is_from_register to true and leaves out marks_obtained. The keys must match the
         * ones readArguments looks up.
         */
        fun newRegisterInstance(
            isQuiz: Boolean,
            id: String,
            title: String,
            target: String,
            totalMarks: String,
            totalTime: String,
            totalQues: String
        ): ShareLiveTestDialog {
            val fragment = ShareLiveTestDialog()

            val bundle = Bundle()
            bundle.putBoolean("is_quiz", isQuiz)
            bundle.putString("id", id)
            bundle.putBoolean("is_from_register", true)
            bundle.putString("title", title)
            bundle.putString("target", target)
            bundle.putString("total_marks", totalMarks)
            bundle.putString("time_allotted", totalTime)
            bundle.putString("total_ques", totalQues)

            fragment.arguments = bundle

            return fragment
        }
        /**
         * Sets is_from_register to false and adds marks_obtained, which feeds the score on the
         * card, the share text and the analytics marks.
         */
        fun newResultInstance(
            isQuiz: Boolean,
            id: String,
            name: String,
            marksObtained: String,
            totalMarks: String,
            timeAllotted: String,
            totalQues: String,
            target: String
        ): ShareLiveTestDialog {
            val fragment = ShareLiveTestDialog()

            val bundle = Bundle()
            bundle.putBoolean("is_quiz", isQuiz)
            bundle.putString("id", id)
            bundle.putBoolean("is_from_register", false)
            bundle.putString("title", name)
            bundle.putString("marks_obtained", marksObtained)
            bundle.putString("total_marks", totalMarks)
            bundle.putString("time_allotted", timeAllotted)
            bundle.putString("total_ques", totalQues)
            bundle.putString("target", target)

            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature has to run before the window's content is set, so the window is
        // configured here, before inflation, and not after the view exists.
        configureWindow()
        return inflater.inflate(com.dornerio.tbapp.R.layout.dialog_share_live_test, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog over the whole screen. The transparent background from
        // configureWindow lets the layout supply its own look.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init calls requireView, so it can only run once the view has been created.
        init()
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun init() {
        // The order matters because every later step reads the fields set here. buildShareText
        // also creates shareView, which the share methods capture later.
        readArguments()
        buildShareText()
        setRegisterTexts()
        initClickListeners()
    }

    private fun readArguments() {
        // getString with a default returns "" for a missing key or a null value, so none of the
        // string fields becomes null.
        arguments?.let {
            if (it.containsKey("id")) {
                testId = it.getString("id", "")
            }
            if (it.containsKey("is_quiz")) {
                isQuiz = it.getBoolean("is_quiz")
            }
            if (it.containsKey("is_from_register")) {
                isFromRegister = it.getBoolean("is_from_register")
            }
            if (it.containsKey("title")) {
                testTitle = it.getString("title", "")
            }
            if (it.containsKey("total_ques")) {
                totalQuestions = it.getString("total_ques", "")
            }
            if (it.containsKey("marks_obtained")) {
                marksObtained = it.getString("marks_obtained", "")
            }
            if (it.containsKey("total_marks")) {
                totalMarks = it.getString("total_marks", "")
            }
            if (it.containsKey("time_allotted")) {
                timeAllotted = it.getString("time_allotted", "")
            }
            if (it.containsKey("target")) {
                target = it.getString("target", "")
            }
        }
    }

    private fun configureWindow() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Only register mode changes the headings; in result mode the layout keeps its own text. With
     * isQuiz true, for example, {type} is replaced with the quiz string.
     */
    private fun setRegisterTexts() {
        if (isFromRegister) {
            val previewImage = getString(if (isQuiz) R.string.quiz else R.string.test)
            requireView().findViewById<TextView>(com.dornerio.tbapp.R.id.invite_friends_tv).text = getString(
                R.string.share_this_module_now
            ).replace("{type}", previewImage)
            requireView().findViewById<TextView>(com.dornerio.tbapp.R.id.invite_subheading_tv).text =
                getString(R.string.to_compete_and_compare)
        }
    }

    private fun initClickListeners() {
        requireView().findViewById<ImageView>(com.dornerio.tbapp.R.id.cross_iv).setOnClickListener { view -> onCrossClick(view) }
        requireView().findViewById<ConstraintLayout>(com.dornerio.tbapp.R.id.challenge_now_cl)
            .setOnClickListener { view -> onChallengeClick(view) }
    }

    private fun onCrossClick(view: View) {
        dismiss()
    }

    private fun onChallengeClick(view: View) {
        onShareClicked()
    }

    /**
     * Builds the event entirely from the mode flags and the arguments. Register mode is reported
     * as RegisterPopup on LivePanel, and result mode as SubmitPopup on TestPromotion.
     */
    private fun buildAnalyticsEvent(): MeasuredItem {
        val analyticsEvent = MeasuredItem()
        analyticsEvent.setType(if (isFromRegister) "RegisterPopup" else "SubmitPopup")

        analyticsEvent.setSubType(if (isQuiz) "LiveQuiz" else "LiveTest")

        analyticsEvent.setTestName(testTitle)

        analyticsEvent.setSource("Live")

        analyticsEvent.setScreenName(if (isFromRegister) "LivePanel" else "TestPromotion")

        analyticsEvent.setTestId(testId)

        // Marks are only reported for the submit popup
        var marks = 0F
        // In result mode "45.5" becomes 45.5f. In register mode marks stays 0, and text such as ""
        // or "N/A" throws during parsing and is also reported as 0.
        try {
            if (!isFromRegister) {
                marks = marksObtained.toFloat()
            }
        } catch (e: Exception) {
            // Unparsable marks are reported as 0
        }
        analyticsEvent.setMarks(marks)
        analyticsEvent.setTarget(target)
        return analyticsEvent
    }

    private fun onShareClicked() {
        // The analytics event is logged before the share starts.
        trackShareEvent()
        if (isFromRegister) {
            shareViaLivePanel()
        } else shareViaTestPromotion()
    }

    /**
     * The cast throws a ClassCastException if the dialog is hosted by any activity other than
     * TestPromotionActivity.
     */
    private fun shareViaTestPromotion() {
        val bitmap = Common.captureView(shareView)
        Common.shareImageWithFallback(
            requireContext(),
            bitmap,
            shareText,
            "",
            getString(R.string.share_with_friends),
            2,
            requireActivity() as TestPromotionActivity
        )
    }

    /**
     * Same as the result share, except that the host must be LivePanelActivity.
     */
    private fun shareViaLivePanel() {
        val bitmap = Common.captureView(shareView)
        Common.shareImageWithFallback(
            requireContext(),
            bitmap,
            shareText,
            "",
            getString(R.string.share_with_friends),
            2,
            requireActivity() as LivePanelActivity
        )
    }

    /**
     * Builds the result card with the title, a line of "Q questions | T mins | M marks", and the
     * score as obtained/total, for example "45/100".
     */
    private fun inflateAttemptedLayout() {
        containerLayout = RelativeLayout(requireContext())
        shareView = LayoutInflater.from(requireContext()).inflate(com.dornerio.tbapp.R.layout.share_attempted_live_quiz_test_layout, containerLayout, false)
        containerLayout.addView(shareView)
        shareView?.run {
            findViewById<TextView>(com.dornerio.tbapp.R.id.test_name_share_tv).text = testTitle
            val text1 = "$totalQuestions ${getString(R.string.questions)}   |   " +
                    "$timeAllotted ${getString(R.string.mins)}   |   " +
                    "$totalMarks ${getString(R.string.marks)}"
            findViewById<TextView>(com.dornerio.tbapp.R.id.test_details_tv).text = text1
            findViewById<TextView>(com.dornerio.tbapp.R.id.marks_tv).text = "$marksObtained/$totalMarks"
        }
    }

    /**
     * Builds the register card with the same details line, plus a join message whose {type}
     * becomes quiz or test. Both dividers are dimmed to 60% opacity.
     */
    private fun inflateShareLayout() {
        containerLayout = RelativeLayout(requireContext())
        shareView = LayoutInflater.from(requireContext()).inflate(com.dornerio.tbapp.R.layout.share_live_test_quiz_layout, containerLayout, false)
        containerLayout.addView(shareView)
        shareView?.run {
            findViewById<TextView>(com.dornerio.tbapp.R.id.test_name_share_tv).text = testTitle
            var text1 = "$totalQuestions ${getString(R.string.questions)}   |   " +
                    "$timeAllotted ${getString(R.string.mins)}   |   " +
                    "$totalMarks ${getString(R.string.marks)}"
            findViewById<TextView>(com.dornerio.tbapp.R.id.test_details_tv).text = text1
            text1 =
                getString(R.string.click_on_link_below_text).replace("{type}", getString(if (isQuiz) R.string.quiz else R.string.test))
            findViewById<TextView>(com.dornerio.tbapp.R.id.testbook_join_tv).text = text1
            findViewById<View>(com.dornerio.tbapp.R.id.divider_first).alpha = 0.6f
            findViewById<View>(com.dornerio.tbapp.R.id.divider_second).alpha = 0.6f
        }
    }

    /**
     * Register mode puts the test name and a registration deep link into its template. Result mode
     * also fills in the score and adds a line with the user's referral code from AppPreferences.
     * In both modes, the quiz and test variants differ only in the path segment of the deep link.
     */
    private fun buildShareText() {
        if (isFromRegister) {
            inflateShareLayout()
            shareText = if (isQuiz) {
                val deeplink = "https://link.example/register?\$deeplink_path=exampleapp://app/live-quiz/${testId}"
                getString(R.string.register_popup_share_text)
                    .replace("{testName}",testTitle)
                    .replace("{deeplink}",deeplink)
            } else {
                val deeplink = "https://link.example/register?\$deeplink_path=exampleapp://app/live-test/${testId}"
                getString(R.string.register_popup_share_text)
                    .replace("{testName}",testTitle)
                    .replace("{deeplink}",deeplink)
            }
        } else {
            inflateAttemptedLayout()
            shareText = if (isQuiz) {
                val deeplink = "exampleapp://app/live-quiz/${testId}"
                getString(R.string.mini_analysis_share_text)
                    .replace("{testName}",testTitle)
                    .replace("{marks}","$marksObtained/$totalMarks")
                    .replace("{deeplink}","https://link.example/analysis?\$deeplink_path=$deeplink") +
                        "\n Use my referral code: {referralId}".replace("{referralId}",
                            AppPreferences.getMyReferralId())
            } else {
                val deeplink = "exampleapp://app/live-test/${testId}"
                getString(R.string.mini_analysis_share_text)
                    .replace("{testName}",testTitle)
                    .replace("{marks}","$marksObtained/$totalMarks")
                    .replace("{deeplink}","https://link.example/analysis?\$deeplink_path=$deeplink") +
                        "\n Use my referral code: {referralId}".replace("{referralId}",
                            AppPreferences.getMyReferralId())
            }
        }
    }

    /**
     * Wraps the built event in LiveTestShareEvent and sends it with the dialog's context, which
     * must still be attached.
     */
    private fun trackShareEvent() {
        Analytics.trackEvent(
            LiveTestShareEvent(buildAnalyticsEvent()), requireContext()
        )
    }
}
