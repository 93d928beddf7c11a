package addDoubt.model

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat

/**
 * Storage access for saving downloaded PDFs, and the file provider that shares them (its
 * authority is the package name followed by this suffix, as the manifest declares it).
 */
object DownloadPdfHelper {

    private const val FILE_PROVIDER_SUFFIX = ".com.dornerio.tbapp.provider"
    private const val STORAGE_PERMISSION_REQUEST = 1001

    @JvmStatic
    fun getFileProviderSuffix(): String = FILE_PROVIDER_SUFFIX

    /** Asks for storage permission when the context is a screen; otherwise nothing can be asked. */
    @JvmStatic
    fun requestPdfStoragePermission(context: Context) {
        val activity = context as? Activity ?: return
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            STORAGE_PERMISSION_REQUEST
        )
    }

    @JvmStatic
    fun requestDownloadFolderAccess(context: Context) = requestPdfStoragePermission(context)
}
