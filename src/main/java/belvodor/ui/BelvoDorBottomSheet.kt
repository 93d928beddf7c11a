/*
 * Shows an announcement message as HTML in a full-screen bottom sheet dialog. The companion show
 * packs the AnnouncementItem into the fragment arguments. Once the view is inflated, onViewCreated
 * reads the item back and fills the text view, or closes the sheet when there is no message.
 */
package belvodor.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.core.setHtmlText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.resource_module.R
import app.databinding.GoalsBottomSheetBaseBinding

class BelvoDorBottomSheet: BottomSheetDialogFragment() {

    lateinit var binding: GoalsBottomSheetBaseBinding

    var announcement: AnnouncementItem? = null
        private set

    private fun readArguments() {

        if (arguments != null && arguments?.containsKey("announcement") == true) {
            announcement = arguments?.getParcelable("announcement")
        }

    }

    /**
     * apply returns its receiver, so the elvis branch runs only when there is no message; a
     * missing context skips setting the text without dismissing the sheet.
     */
    private fun showMessage() {

        val msg = announcement?.msg

        msg?.apply {
            context?.let {   setHtmlText(binding.announcementTv, it, msg)   }
        } ?: run {
            dismissAllowingStateLoss()
        }

    }

    private fun init() {
        readArguments()
        showMessage()
    }

    private fun configureDialogWindow() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Window features must be requested before the window content is set, hence the call
            // from onCreateView, once the dialog exists and before its content is set.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetInverseColorDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        configureDialogWindow()

        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.tb_super.R.layout.super_announcement_bottom_sheet, container, false)

        val view: View = binding.root

        return view

    }

    override fun onStart() {
        super.onStart()
        // Sized on each start, once the dialog window exists, so the window fills the screen in
        // both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must run before showMessage, which reads the announcement it sets; both
        // rely on the binding inflated in onCreateView.
        init()
    }

    companion object{
        /**
         * A null announcement is still stored under the key, so readArguments finds the key and
         * reads null, and the sheet dismisses itself as soon as its view is created.
         */
        fun show(fragmentManager: FragmentManager,announcement: AnnouncementItem?) {
            val bundle = Bundle().apply {
                putParcelable("announcement",announcement)
            }
            val superDoubtPopUp= BelvoDorBottomSheet().apply {
                arguments = bundle
            }
            superDoubtPopUp.show(fragmentManager, "BelvoDorBottomSheet")
        }
    }
}
