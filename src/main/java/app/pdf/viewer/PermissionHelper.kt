package app.pdf.viewer

import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.dornerio.tbapp.pyp_submodule.pdfviewer.PreviousYearPaperPDFActivity
import permissions.dispatcher.PermissionUtils

/**
 * Storage permission for the previous year paper viewer's PDF, in the form PermissionsDispatcher
 * generates: the loader is shown once the permission is held; after a refusal nothing is shown.
 */
object PermissionHelper {
    private const val REQUEST_SHOWPDF = 0

    private val PERMISSION_SHOWPDF = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

    private var pendingBundle: Bundle? = null

    @JvmStatic
    fun showPdf(target: PreviousYearPaperPDFActivity, bundle: Bundle) {
        if (PermissionUtils.hasSelfPermissions(target, *PERMISSION_SHOWPDF)) {
            target.showLoadingFragment(bundle)
        } else {
            pendingBundle = bundle
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWPDF, REQUEST_SHOWPDF)
        }
    }

    @JvmStatic
    fun handlePermissionResult(target: PreviousYearPaperPDFActivity, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_SHOWPDF) {
            return
        }
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingBundle?.let { target.showLoadingFragment(it) }
        }
        pendingBundle = null
    }
}
