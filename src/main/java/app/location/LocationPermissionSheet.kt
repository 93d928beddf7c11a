/*
 * Shows a bottom sheet asking about location access and reports the answer to a dashboard view
 * model shared through the host activity. The view model is fetched in onCreate, and the click
 * handlers, show listener and transparent background are set up in onViewCreated, once the sheet's
 * view exists. Either button sets that view model's loading flag and then dismisses the sheet:
 * true for allow, false for no thanks. When the dialog appears, the sheet's peek height is set to
 * its full height so it opens completely rather than partly collapsed.
 */
package app.location

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.dashboard2.ActivityViewModelProvider
import app.dashboard.DashboardSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.HomeScreenView

class LocationPermissionSheet : BottomSheetDialogFragment() {

    private lateinit var dashboardSharedViewModel: DashboardSharedViewModel

    private fun onAllowClicked(view: View) {
        dashboardSharedViewModel.setLoading(true)
        dismiss()
    }

    private fun initClickListeners() {
        requireView().findViewById<Button>(R.id.location_allow_btn).setOnClickListener {
            onAllowClicked(it)
        }

        requireView().findViewById<Button>(R.id.location_no_thanks_tv).setOnClickListener {
            onNoThanksClicked(it)
        }
    }

    private fun initViewModel() {
        // The cast fails if the host activity is null or is not a HomeScreenView, so this sheet
        // can only be shown from that screen.
        dashboardSharedViewModel = ActivityViewModelProvider.getViewModel(activity as HomeScreenView)
    }

    private fun onNoThanksClicked(view: View) {
        dashboardSharedViewModel.setLoading(false)
        dismiss()
    }

    private fun makeBackgroundTransparent() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    private fun installShowListener() {
        // The height is read only once the dialog is shown, because before the sheet is laid out
        // on screen its height is still zero.
        dialog?.setOnShowListener { adjustSheetHeight(it) }
    }

    // Uses the sheet's full height as peek height so it opens fully shown.
    private fun adjustSheetHeight(it: DialogInterface) {
        val dialog = it as Dialog

        // design_bottom_sheet is the Material sheet container inside the dialog, and
        // BottomSheetBehavior.from needs that container rather than the inflated content.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val coordinatorLayout = bottomSheet.parent as CoordinatorLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.peekHeight = bottomSheet.height

        // Asks the coordinator's parent to lay out again so the changed peek height is applied
        // right away.
        coordinatorLayout.parent.requestLayout()
    }

    override fun getTheme(): Int = com.dornerio.tbapp.resource_module.R.style.BottomSheetInverseColorDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.location_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClickListeners()
        installShowListener()
        makeBackgroundTransparent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
