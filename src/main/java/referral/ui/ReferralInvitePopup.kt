/*
 * Shows a bottom-sheet popup to a user who received a referral gift: a greeting with the stored
 * name, the friend's gift message, and a coupon message built from the stored referred-friends
 * code. The details come from the arguments bundle set by newInstance. onViewCreated calls init,
 * which reads the bundle before filling the views, so the fields are set before any text is built.
 * When both a course id and a course name are given, the action button posts the course on
 * ReferralEventBus; otherwise it only closes the sheet.
 */
package referral.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.referral.referAndEarnPopup.ReferredCourse
import referralbinding.ReferAndEarnInvitedPopupBinding
import app.goalstate.AppPreferences

class ReferralInvitePopup(
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read by initViews, so initViews must only run after the view has
     * been created.
     */
    lateinit var binding : ReferAndEarnInvitedPopupBinding
    /**
     * These stay empty when a key is missing, which sends initViews into the first-purchase
     * branch.
     */
    private var courseId = ""
    private var courseName = ""
    private var friendsName = ""
    private var discountPercentage = ""

    companion object Factory{
        /**
         * Use this instead of the constructor, so the bundle is held as fragment arguments, which
         * readArguments reads.
         */
        fun newInstance(bundle: Bundle) : ReferralInvitePopup {
            val fragment = ReferralInvitePopup()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun readArguments() {
        arguments?.also { bundle ->
            bundle.getString("course_id")?.let { courseId = it }
            bundle.getString("course_name")?.let { courseName = it }
            bundle.getString("friends_name")?.let { friendsName = it }
            bundle.getString("discount_percentage")?.let { discountPercentage = it }
        }
    }

    private fun onShareClick(view: View) {
        context?.let {
            // Posts the context together with a ReferredCourse for this course, flagged true; the
            // sheet itself stays open.
            ReferralEventBus.post(Pair(it, ReferredCourse(courseId, true)))
        }
    }

    private fun onDismissClick(view: View) : Unit = dismiss()

    private fun onDismissButtonClick(view: View) : Unit = dismiss()

    private fun applyBottomSheetLayout(){
        // design_bottom_sheet is the Material library's container view inside a BottomSheetDialog;
        // the cast fails if the dialog is of any other type.
        val bottomSheet = (dialog as BottomSheetDialog)
            .findViewById<FrameLayout?>(R.id.design_bottom_sheet) as FrameLayout

        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Expanded so that the whole popup shows without dragging, and the sheet's own background
        // is cleared behind the layout.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    fun init(){
        readArguments()
        initViews()
    }

    @SuppressLint("SetTextI18n")
    fun initViews() {
        val getStudentName = "${AppPreferences.getName()}" + " \uD83D\uDC4B"
        val code = AppPreferences.getReferredFriendsCode()

        // The {studentName} and {friendsName} placeholders in the resource strings are filled by
        // plain text replacement.
        binding.greetingText.text = activity?.resources?.getString(com.dornerio.tbapp.resource_module.R.string.hi_student)?.replace(
            "{studentName}", getStudentName
        )
        binding.giftMessageText.text = activity?.resources?.getString(com.dornerio.tbapp.resource_module.R.string.you_have_received_a_gift_coupon_from_friend)?.replace(
            "{friendsName}", friendsName
        )
        // Both the course id and the course name must be non-blank to get the course-specific
        // message; for example, an id with an empty name falls back to the first-purchase message.
        if(!courseId.isEmpty() && !courseId.isBlank() && !courseName.isEmpty() && !courseName.isBlank()) {
            binding.couponMessageText.text = activity?.resources?.getString(com.dornerio.tbapp.resource_module.R.string.use_code_to_get_a_percent_discount_select_course)?.replace(
                "{couponCode}", code
            )?.replace(
                "{percent}", "$discountPercentage"
            )?.replace(
                "{courseName}", "$courseName"
            )

            binding.actionButton.text = activity?.resources?.getString(com.dornerio.tbapp.resource_module.R.string.explore_this_course)
            binding.actionButton.setOnClickListener { v -> onShareClick(v) }
            // In the course case a separate close button is shown, because the action button leads
            // to the course instead of dismissing.
            binding.closeButton.visibility = View.VISIBLE
            binding.closeButton.setOnClickListener { v -> onDismissClick(v) }
        } else {
            binding.closeButton.visibility = View.GONE
            // Without a course the action button just dismisses the popup, so the close button is
            // hidden.
            binding.actionButton.setOnClickListener { v -> onDismissButtonClick(v) }
            binding.couponMessageText.text = activity?.resources?.getString(com.dornerio.tbapp.resource_module.R.string.use_code_to_get_a_percent_discount_on_first_purchase)?.replace(
                "{couponCode}", code
            )?.replace(
                "{percent}", "$discountPercentage"
            )
        }
        // Runs applyBottomSheetLayout on every global layout pass of the view, since the listener
        // is never removed.
        view?.viewTreeObserver?.addOnGlobalLayoutListener { applyBottomSheetLayout() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created, so that the dialog picks it
        // up.
        setStyle(DialogFragment.STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.referral.R.layout.refer_and_earn_invited_popup, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
