/*
 * Shows a small dialog with a heading and a five-star bar, both built in code and placed inside
 * the binding's root; its extras come from the fragment arguments that show stores. When the user
 * picks a star, the rating becomes a whole number, is packed with the same extras into
 * CommonFeedbackBottomSheetExtras and is handed to RatingFeedbackBottomSheet, and then this dialog
 * dismisses itself. showDialog and showCommonFeedbackDialog pass straight through to show.
 */
package feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import feedbackbinding.CommonFeedbackDialogBinding

/**
 * Asks for a star rating of the item in the extras, under their heading. The chosen rating opens
 * the rating sheet, which sends it and asks for the details.
 */
class CommonFeedbackDialog : DialogFragment() {

    private lateinit var binding: CommonFeedbackDialogBinding
    /**
     * This is null when the arguments lack KEY_EXTRAS, so the heading shows blank and the sheet
     * receives null extras.
     */
    private var extras: CommonFeedbackExtras? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        extras = arguments?.getParcelable(KEY_EXTRAS)
        binding = CommonFeedbackDialogBinding.inflate(inflater, container, false)
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val heading = TextView(context).apply { text = extras?.dialogHeading.orEmpty() }
        val stars = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
        }
        // fromUser skips changes made by code, and rating > 0 skips a cleared bar. With stepSize
        // 1, a tap on the third star gives 3.0f, which is passed on as 3.
        stars.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser && rating > 0) {
                onRated(rating.toInt())
            }
        }
        content.addView(heading)
        content.addView(stars)
        (binding.root as ViewGroup).addView(content)
        return binding.root
    }

    private fun onRated(rating: Int) {
        val sheetExtras = CommonFeedbackBottomSheetExtras(rating, extras)
        RatingFeedbackBottomSheet.newInstance(sheetExtras)
            .show(parentFragmentManager, "feedback_sheet")
        // This runs after the sheet has been shown on the same manager, and unlike dismiss() it
        // does not throw if the state has already been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val KEY_EXTRAS = "start_params"
        private const val TAG = "CommonFeedbackDialog"

        fun show(context: Context, fragmentManager: FragmentManager, extras: CommonFeedbackExtras) {
            val dialog = CommonFeedbackDialog()
            dialog.arguments = Bundle().apply { putParcelable(KEY_EXTRAS, extras) }
            dialog.show(fragmentManager, TAG)
        }

        fun showDialog(context: Context, fragmentManager: FragmentManager, extras: CommonFeedbackExtras) =
            show(context, fragmentManager, extras)

        fun showCommonFeedbackDialog(context: Context, fragmentManager: FragmentManager, extras: CommonFeedbackExtras) =
            show(context, fragmentManager, extras)
    }
}
