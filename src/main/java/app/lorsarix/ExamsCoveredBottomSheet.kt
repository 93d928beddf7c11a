/*
 * Shows a list of TargetCovered items in a bottom sheet dialog, drawn with Compose inside an
 * inflated layout and kept fully expanded. newInstance puts the list in the arguments bundle,
 * onCreate reads it back, and onCreateView renders it through ExamsCoveredSheet, whose close
 * callback dismisses the dialog. Between onStart and onStop a global layout listener repeatedly
 * calls setupBottomSheet, which expands the sheet and clears its backgrounds. The window
 * background, the sheet frame and the fragment view's parent are all made transparent, so only the
 * Surface's rounded top corners show.
 */
package app.lorsarix

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.home2.SyriLinSharedViewModel
import app.theme.AppTheme
import app.viewmodel2.SimpleViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.dornerio.tbapp.tb_super.R
import java.util.ArrayList

class ExamsCoveredBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so every fragment of that activity using this delegate shares
     * one instance; the factory lambda runs only when none exists yet.
     */
    private val viewModel: SyriLinSharedViewModel by activityViewModels {
        SimpleViewModelFactory(SyriLinSharedViewModel::class) { SyriLinSharedViewModel() }
    }

    /**
     * Assigned only in onCreate, so it stays null if the arguments lack the EXAMS_COVERED entry,
     * and the sheet then draws an empty Surface.
     */
    var examsCovered: List<TargetCovered>? = null
        private set

    /**
     * Kept as a field so onStop can remove the exact instance that onStart added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        this@ExamsCoveredBottomSheet.setupBottomSheet()
    }

    companion object {
        fun newInstance(examsCovered: List<TargetCovered>): ExamsCoveredBottomSheet {
            val args = Bundle()
            val fragment = ExamsCoveredBottomSheet()
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type; the same key must be used when reading it in onCreate.
            args.putParcelableArrayList("EXAMS_COVERED", ArrayList(examsCovered))
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupBottomSheet() {
        val bottomSheetDialog = dialog as BottomSheetDialog
        // The cast and the non-null assertion throw if the dialog is not a BottomSheetDialog or
        // has no view with this id.
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behaviour = BottomSheetBehavior.from(bottomSheet)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        // Using the measured height as the peek height means even the collapsed state shows the
        // whole sheet; the value is zero until the first layout.
        behaviour.peekHeight = bottomSheet.height
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
        examsCovered = arguments?.getParcelableArrayList("EXAMS_COVERED")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.course_language_bottomsheet_dialog_fragment, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        composeView.setContent {
            AppTheme.AppScaffold  {
                Surface(
                    shape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)
                ) {
                    // When examsCovered is null, no sheet content is composed.
                    examsCovered?.let {
                        ExamsCoveredSheet(
                            examsList = it,
                            onCloseClick = { dismiss() }
                        )
                    }

                }
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // The listener stays registered until stop, so expansion is reapplied on every layout pass; before
        // the first layout the sheet height is still zero.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onStop()
    }

}
