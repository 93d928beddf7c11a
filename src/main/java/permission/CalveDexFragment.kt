package permission

import app.image.PdfDownloadState
import com.dornerio.tbapp.base.BaseFragment

/**
 * The screen whose storage permission answers onPermissionResult takes (request code 2): a refusal
 * shows the denied notice, or the settings dialog when the user chose never to be asked again.
 */
class CalveDexFragment : BaseFragment() {

    fun downloadFileDenied() {
        PdfDownloadState.showStoragePermissionDenied(requireContext())
    }

    fun downloadFileNeverAskAgain() {
        PdfDownloadState.showPermissionDeniedDialog(requireContext())
    }
}
