package app.groups.ui

import app.image.PdfDownloadState
import com.dornerio.tbapp.base.BaseFragment

/**
 * The screen whose storage permission answers handleStoragePermissionResult takes (request code 3):
 * a refusal shows the denied notice, or the settings dialog when the user chose never to be asked
 * again.
 */
class SessionPreferences : BaseFragment() {

    fun downloadFileDenied() {
        PdfDownloadState.showStoragePermissionDenied(requireContext())
    }

    fun downloadFileNeverAskAgain() {
        PdfDownloadState.showPermissionDeniedDialog(requireContext())
    }
}
