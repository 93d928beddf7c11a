/*
 * Shows a star-rating bottom sheet that opens at the rating stored in its arguments, then lets the
 * user change it and submit. onCreateView inflates the layout, loads the per-rating reason strings
 * from RemoteConfigManager, draws the first state without animation and wires the stars and the
 * submit button; onStart waits for the first layout before expanding the sheet. A star tap goes
 * through applyRating, which stores the shared rating field, animates the stars and switches
 * between the five-star thanks panel and the reason checklist. submitRating then either calls
 * ShareHelper.openPlayStore for five stars or sends the joined reasons through FeedbackApi and
 * runs a timed thank-you sequence before dismissing, and both paths log a RateEvent.
 */
package quasara

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.goalstate.AppPreferences
import app.network.FeedbackApi
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.RateEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.RateEventAttributes
import com.dornerio.tbapp.feedback.R
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import app.image.AnimationUtils2
import app.image.ShareHelper

/**
 * The extras are passed to the constructor and kept in the arguments too, so a sheet that the
 * system recreates, with none passed, reads them back from there.
 */
class QuasaRaBottomSheet(private val extras: CommonFeedbackBottomSheetExtras? = null, ): BottomSheetDialogFragment() {
    /**
     * Read on every access, so the sheet needs either the constructor value or an EXTRAS_KEY
     * parcelable in its arguments; with neither, the !! throws.
     */
    private val commonFeedbackBottomSheetExtras: CommonFeedbackBottomSheetExtras
        get() = extras ?: arguments?.getParcelable<CommonFeedbackBottomSheetExtras>(EXTRAS_KEY)!!
    /**
     * Set in onCreateView and read by every helper below, so none of them, nor the onStart
     * listener, may run before onCreateView.
     */
    lateinit var rootView: View
    /**
     * Current star count, 1 to 5. It comes from the arguments in onCreate and changes on each star
     * tap. Any other value, such as 0 when the key is absent, matches no when branch, so no star
     * is filled and the value is treated as a non-five rating.
     */
    var rating = 0;
    /**
     * Raw reason strings for ratings 1 to 4, filled by loadFeedbackOptions before the first list
     * is built; rating 5 has no list because it shows the thanks panel instead.
     */
    private var feedbackOptions1 = ""
    private var feedbackOptions2 = ""
    private var feedbackOptions3 = ""
    private var feedbackOptions4 = ""


    /**
     * Texts of the checked reasons, in the order they were checked. The list is cleared each time
     * it is rebuilt, so picking another star drops earlier choices.
     */
    private var selectedReasons = arrayListOf<String>()

    /**
     * Rebuilds the checklist for one rating, one checkbox per "~|~" part. For example,
     * "Slow~|~Crashes" gives two rows. For a rating outside 1 to 4, data stays empty and the list
     * is only cleared.
     */
    private fun populateFeedbackList(rating: Int) {
        var data: MutableList<String> = arrayListOf()
        selectedReasons.clear()
        // The reasons for each rating come as one string separated by "~|~"
        when (rating) {
            1 -> {
                data = feedbackOptions1.split("~|~") as MutableList<String>
            }
            2 -> {
                data = feedbackOptions2.split("~|~") as MutableList<String>
            }
            3 -> {
                data = feedbackOptions3.split("~|~") as MutableList<String>
            }
            4 -> {
                data = feedbackOptions4.split("~|~") as MutableList<String>
            }
        }

        val feedbackList = rootView.findViewById(R.id.ll_feedback_list) as LinearLayout

        // Clearing first keeps repeated star taps from stacking a second copy of the rows.
        feedbackList.removeAllViews()

        data.forEach {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.smart_feedback_list_item, feedbackList, false)
            // Unchecking happens before the listener is attached, so it cannot trigger a removal
            // from selectedReasons.
            view.findViewById<CheckBox>(R.id.feedback_checkbox).isChecked = false
            view.findViewById<CheckBox>(R.id.feedback_checkbox).text = it
            // Each checkbox records its own label, so selectedReasons holds texts, not positions;
            // with two equal labels, remove drops the first match.
            view.findViewById<CheckBox>(R.id.feedback_checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
                if(isChecked)
                    selectedReasons.add(buttonView.text.toString())
                else
                    selectedReasons.remove(buttonView.text.toString())
            }
            feedbackList.addView(view)
        }
    }


    /**
     * Draws the opening state from the rating in the arguments by setting Lottie progress directly
     * (1 filled, 0 empty) instead of playing animations. For 5, only the stars are set here; the
     * thanks panel appears only after a tap goes through applyRating.
     */
    private fun showRatingState(rootView: View) {
        this.rootView.findViewById<ConstraintLayout>(R.id.cl_greeting).visibility = View.GONE
        this.rootView.findViewById<ConstraintLayout>(R.id.cl_feedback_container).visibility = View.VISIBLE
        when(rating){
            1-> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).progress = 1F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).progress = 0F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 0F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0F
            }
            2-> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).progress = 1F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).progress = 1F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 0F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0F
            }
            3-> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).progress = 1F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).progress = 1F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 1F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0F
            }
            4-> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).progress = 1F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).progress = 1F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 1F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 1F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0F
            }
            5-> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).progress = 1F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).progress = 1F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 1F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 1F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 1F
            }
        }

        // Ratings 1 to 4 open on the reason checklist right away, so the user can submit without
        // tapping a star again.
        if(rating != 5){
            showNegativeFeedback(rating)
            populateFeedbackList(rating)
            setPulseAnimation(false)
        }
    }

    /**
     * Puts the panel in reason mode: the checklist and comment box are shown, the thumbs-up and
     * five-star hint are hidden, and the button is relabelled for submitting.
     */
    private fun showNegativeFeedback(rating: Int) {
        rootView.findViewById<LinearLayout>(R.id.ll_feedback_list).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.tv_reason_heading).text = getString(com.dornerio.tbapp.resource_module.R.string.what_went_wrong)
        rootView.findViewById<LottieAnimationView>(R.id.thumbsup).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.et_additional_comment).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.tv_rate_us_5_star).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.tv_submit_feedback).text = getString(com.dornerio.tbapp.resource_module.R.string.submit_feedback)
    }

    /**
     * Mirror of showNegativeFeedback for five stars. The comment box is made INVISIBLE rather than
     * GONE, so it keeps its space in the layout, and the button is relabelled with the
     * rate_on_playstore string.
     */
    private fun showPositiveThanks() {
        rootView.findViewById<LinearLayout>(R.id.ll_feedback_list).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.tv_reason_heading).text = getString(com.dornerio.tbapp.resource_module.R.string.thank_you_for_5_star)
        rootView.findViewById<LottieAnimationView>(R.id.thumbsup).visibility = View.VISIBLE
        rootView.findViewById<LottieAnimationView>(R.id.thumbsup).playAnimation()
        rootView.findViewById<TextView>(R.id.et_additional_comment).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.tv_rate_us_5_star).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.tv_submit_feedback).text = getString(com.dornerio.tbapp.resource_module.R.string.rate_on_playstore)
    }

    /**
     * Called from the submit button with the current rating. Five stars hand off to
     * ShareHelper.openPlayStore, record a modeOne time and close after one second. Any other
     * rating sends feedback and plays the thank-you sequence. The analytics event at the end runs
     * on both paths.
     */
    private fun submitRating(rating: Int) {


        if (rating == 5) {
            ShareHelper.openPlayStore(context)
            AppPreferences.setFeedback(AppPreferences.modeOne, System.currentTimeMillis())
            // The no-argument Handler binds to the calling thread's looper, which is the main
            // thread here because this runs from a click.
            Handler().postDelayed({
                dialog?.dismiss()
            }, 1000)
        } else {
            // Feedback is sent as the rating, then the chosen reasons and the comment, joined by "_"
            val data = StringBuilder()
            // The string starts with the rating, then each reason and the comment, each after "_".
            // For example, rating 2 with "Slow" and "Crashes" checked and the comment "fix it"
            // gives "2_Slow_Crashes_fix it".
            data.append(this.rating)


            if (selectedReasons.size > 0) {
                selectedReasons.forEach {
                    data.append("_")
                    data.append(it)
                }
            }

            // A blank comment box adds nothing, so an empty trailing "_" is never sent.
            if (!TextUtils.isEmpty(rootView.findViewById<EditText>(R.id.et_additional_comment).text.toString())) {
                data.append("_")
                data.append(rootView.findViewById<EditText>(R.id.et_additional_comment).text.toString())
            }
            FeedbackApi().sendFeedback(context, data.toString(), null)

            AppPreferences.setFeedback(AppPreferences.modeCounter, System.currentTimeMillis())
            // The button is disabled right after sending, so a second tap during the delayed
            // sequence cannot send the feedback again.
            rootView.findViewById<TextView>(R.id.tv_submit_feedback).text = getString(com.dornerio.tbapp.resource_module.R.string.submitting_feedback)
            rootView.findViewById<TextView>(R.id.tv_submit_feedback).isEnabled = false


            // The timeline runs on one handler: at 1000 ms the feedback container collapses and
            // the greeting with the thank-you text expands; at 4000 ms the greeting collapses; at
            // 4500 ms the dialog closes. The isAdded checks skip the view work if the fragment has
            // already been removed by then.
            val handler = Handler()
            handler.postDelayed({
                if (isAdded) {
                    rootView.findViewById<LottieAnimationView>(R.id.dancing_star).playAnimation()
                    rootView.findViewById<TextView>(R.id.thanks_note).text = getString(com.dornerio.tbapp.resource_module.R.string.thank_you)
                    AnimationUtils2.collapseWithListener(rootView.findViewById(R.id.cl_feedback_container), null, 27)
                    AnimationUtils2.expandByMultiple(rootView.findViewById(R.id.cl_greeting), null, 27)
                }
            }, 1000)

            handler.postDelayed({
                if(isAdded){
                    AnimationUtils2.collapseWithListener(rootView.findViewById(R.id.cl_greeting), null, 500)
                }
            }, 4000)

            handler.postDelayed({
                dialog?.dismiss()
            }, 4500)
        }

        // The RateEvent is logged only when the extras carry commonFeedbackExtras; its source
        // attribute is always the literal "Popup".
        commonFeedbackBottomSheetExtras.commonFeedbackExtras?.let {
            Analytics.trackEvent(
                    RateEvent(
                        RateEventAttributes(it.docId, it.type,
                            it.entityName, "Popup",
                            it.screen)), context)
        }
    }

    /**
     * True loads the pulse view animation onto the fifth star; false clears any animation running
     * on it.
     */
    private fun setPulseAnimation(pulse: Boolean) {
        if (pulse) {
            rootView.findViewById<LottieAnimationView>(R.id.rating_star_5)
                .setAnimation(AnimationUtils.loadAnimation(context, com.dornerio.tbapp.resource_module.R.anim.pulse))
        } else {
            rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).clearAnimation()
        }
    }

    /**
     * The values are read again on each onCreateView, so a recreated view uses the config values
     * current at that moment.
     */
    private fun loadFeedbackOptions() {
        feedbackOptions1 = RemoteConfigManager.getInstance().getFeedbackRate1()
        feedbackOptions2 = RemoteConfigManager.getInstance().getFeedbackRate2()
        feedbackOptions3 = RemoteConfigManager.getInstance().getFeedbackRate3()
        feedbackOptions4 = RemoteConfigManager.getInstance().getFeedbackRate4()
    }


    /**
     * Opens the sheet fully once it has been laid out. The cast assumes the dialog is the
     * BottomSheetDialog that BottomSheetDialogFragment creates. peekHeight is set in pixels, and
     * the transparent container lets only the inflated layout's own background show.
     */
    private fun expandBottomSheet() {
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(com.intercom.input.gallery.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = 450
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    /**
     * Handles a star tap: filled stars play their Lottie animation, later stars are reset to
     * progress 0, and the panel switches mode. For example, a tap on star 3 plays stars 1 to 3,
     * zeroes 4 and 5, and shows the reason list for 3.
     */
    private fun applyRating(rating: Int, rootView: View) {
        this.rating = rating
        when(rating){
            1-> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).progress = 0F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 0F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0F
                showNegativeFeedback(1)
            }
            2-> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).progress = 0F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0F
                showNegativeFeedback(2)
            }
            3-> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).progress = 0F
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0F
                showNegativeFeedback(3)
            }
            4-> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).progress = 0F
                showNegativeFeedback(4)
            }
            5-> {
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).playAnimation()
                rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).playAnimation()
                showPositiveThanks()
            }
        }

        // Both branches stop the pulse; only ratings 1 to 4 rebuild the checklist, which also
        // empties selectedReasons.
        if (rating != 5){
            setPulseAnimation(false)
            populateFeedbackList(this.rating)
        } else{
            setPulseAnimation(false);
        }

        // A modeCounter time is recorded on every tap, even if the sheet is closed without
        // submitting.
        AppPreferences.setFeedback(AppPreferences.modeCounter, (System.currentTimeMillis()))
    }


    /**
     * Each star passes its own position to applyRating. The submit button reads the rating field
     * at click time, so it always uses the last tapped star.
     */
    private fun bindClickListeners(rootView: View) {
        rootView.findViewById<LottieAnimationView>(R.id.rating_star_1).setOnClickListener {
            applyRating(1, rootView)
        }

        rootView.findViewById<LottieAnimationView>(R.id.rating_star_2).setOnClickListener {
            applyRating(2, rootView)
        }

        rootView.findViewById<LottieAnimationView>(R.id.rating_star_3).setOnClickListener {
            applyRating(3, rootView)
        }

        rootView.findViewById<LottieAnimationView>(R.id.rating_star_4).setOnClickListener {
            applyRating(4, rootView)
        }

        rootView.findViewById<LottieAnimationView>(R.id.rating_star_5).setOnClickListener {
            applyRating(5, rootView)
        }

        rootView.findViewById<TextView>(R.id.tv_submit_feedback).setOnClickListener {
            submitRating(this.rating)
        }


    }

    /**
     * getInt returns 0 when RATING_KEY is missing, so the !! only fails if no arguments were set
     * at all.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
        rating = arguments?.getInt(RATING_KEY)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order of the calls below matters: the options must be loaded before showRatingState
        // builds the checklist from them, and rootView must be assigned before any helper reads
        // it.
        rootView = inflater.inflate(R.layout.smart_rating_bottomsheet, container, false)

        loadFeedbackOptions()
        showRatingState(rootView)
        bindClickListeners(rootView)

        return rootView
    }

    /**
     * A five-star rating records a modeCounter time when the sheet closes, on top of the modeOne
     * time that submitRating records for five stars.
     */
    override fun onDismiss(dialog: DialogInterface) {

        if (rating == 5)
            AppPreferences.setFeedback(
                AppPreferences.modeCounter,
                System.currentTimeMillis()
            )

        super.onDismiss(dialog)
    }

    /**
     * The listener removes itself before expanding, so expandBottomSheet runs once per onStart,
     * after the layout pass.
     */
    override fun onStart() {
        super.onStart()
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                expandBottomSheet()
            }
        })
    }

    companion object {

        /**
         * Callers get this key through getRatingKey and use it to put the starting rating into the
         * bundle they pass to newInstance.
         */
        private val RATING_KEY = "rating"
        private const val EXTRAS_KEY = "common_feedback_bottom_sheet_extras"



        fun getRatingKey(): String {
            return RATING_KEY
        }


        /**
         * Writes the extras into the caller's own bundle and uses that bundle as the arguments, so
         * it must already hold the RATING_KEY int that onCreate reads.
         */
        fun newInstance(
            bundle: Bundle,
            commonFeedbackBottomSheetExtras: CommonFeedbackBottomSheetExtras
        ): QuasaRaBottomSheet {
            val fragment = QuasaRaBottomSheet(commonFeedbackBottomSheetExtras)
            bundle.putParcelable(EXTRAS_KEY, commonFeedbackBottomSheetExtras)
            fragment.arguments = bundle
            return fragment
        }
    }
}
