package quasara

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.fragment.app.FragmentManager
import app.goalstate.AppPreferences
import com.dornerio.tbapp.feedback.Feedback
import com.dornerio.tbapp.general.Common
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks the student to rate the app with one to five stars. The rating is stored with
 * AppPreferences.setFeedback; four or five stars open the store page, fewer open the written
 * feedback dialog.
 */
class FeedbackSheet : BottomSheetDialogFragment() {

    private var callback: Feedback.FeedbackCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.gravity = android.view.Gravity.CENTER_HORIZONTAL
        root.setPadding(padding, padding, padding, padding)
        val ratingBar = RatingBar(context)
        ratingBar.numStars = 5
        ratingBar.stepSize = 1f
        ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) onRated(rating.toInt())
        }
        root.addView(ratingBar, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    private fun onRated(rating: Int) {
        val context = requireContext()
        AppPreferences.setFeedback(rating, System.currentTimeMillis())
        val done = callback ?: Feedback.FeedbackCallback { }
        dismiss()
        if (rating >= 4) {
            Common.openPlayStore(context)
            done.onComplete()
        } else {
            // With a stored rating, Feedback shows its written-feedback dialog.
            Feedback.show3(context, true, parentFragmentManager, done)
        }
    }

    companion object {

        @JvmField
        val instance: Companion = this

        @JvmField
        val ratingHelper: Companion = this

        fun isRated(): Boolean = AppPreferences.getFeedback().isNotEmpty()

        /** trigger shows the sheet even when the student has rated already. */
        fun show(
            context: Context?,
            fragmentManager: FragmentManager,
            trigger: Boolean,
            callback: Feedback.FeedbackCallback?
        ) {
            if (context == null || (!trigger && isRated())) return
            if (fragmentManager.isStateSaved) return
            val sheet = FeedbackSheet()
            sheet.callback = callback
            sheet.show(fragmentManager, "FeedbackSheet")
        }

        fun show(context: Context?, fragmentManager: FragmentManager, callback: Feedback.FeedbackCallback?) =
            show(context, fragmentManager, true, callback)

        /** A prompt that was put off: shown only while the student has not rated. */
        fun showPending(context: Context?, fragmentManager: FragmentManager, callback: Feedback.FeedbackCallback?) =
            show(context, fragmentManager, false, callback)

        fun showRatingSheet(
            context: Context?,
            fragmentManager: FragmentManager,
            trigger: Boolean,
            callback: Feedback.FeedbackCallback?
        ) = show(context, fragmentManager, trigger, callback)
    }
}
