/*
 * Shows a bottom sheet built from the license_expiry_fragment layout, whose dismiss button closes
 * it. Callers create it through newInstance and call showIfNeeded. That method reads the
 * video-license session and popup counters from AppPreferences and shows the sheet only on the
 * first or second session while no popup has been recorded. After showing the sheet it stores a
 * popup count of 1.
 */
package app.course.licenseexpiry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentManager
import app.goalstate.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R

class LicenseExpiryBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.license_expiry_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initViews() {
        // Looking the button up through requireView is valid here because initViews only runs from
        // onViewCreated.
        requireView().findViewById<Button>(R.id.dismiss_bt).setOnClickListener {
            handleDismissClick(it)
        }

    }

    private fun handleDismissClick(it: View?) {
        dismiss()
    }

    fun showIfNeeded(it: FragmentManager){
        val sessionCount = AppPreferences.getVideoLicenseSessionCount()
        val popupCount = AppPreferences.getVideoLicensePopupCount()
        if (sessionCount!=null && popupCount!=null){
            // Example: session 2 with popup 0 shows the sheet. Session 3, any session with popup
            // 1, or a null counter does nothing.
            if (sessionCount==1 && popupCount==0 || sessionCount==2 && popupCount==0){
                this.show(it,"LicenseExpiryBottomSheet")
                // Storing 1 here is what keeps the sheet from appearing again on the second
                // session.
                AppPreferences.setVideoLicensePopupCount(1)
            }
        }
    }

    companion object{
        fun newInstance():LicenseExpiryBottomSheet{
            return LicenseExpiryBottomSheet()
        }
    }


}
