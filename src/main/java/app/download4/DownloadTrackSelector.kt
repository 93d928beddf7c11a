/*
 * Drives one download from preparation to start. The constructor prepares the DownloadHelper, and
 * onPrepared builds a TrackSelectionDialog for period 0. If a download resolution is stored,
 * onPrepared applies the selections at once; otherwise it shows the dialog. A confirm click
 * applies the selections, notifies listeners and sends the request to VideoDownloadService. A
 * dismiss without a confirm tells listeners the module was removed. The confirmed flag carries the
 * click into onDismiss, and the helper is released when the dialog is dismissed.
 */
package app.download4

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.download.trackselection.TrackSelectionDialog
import app.goalstate.AppPreferences
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.dornerio.tbapp.models.selvoLia.download.DownloadSize
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.service.VideoDownloadService
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet

class DownloadTrackSelector(
    private val context: Context,
    private val moduleId: String,
    private val fragmentManager: FragmentManager,
    private val downloadHelper: DownloadHelper,
    private val trackBitrate: Double,
    private val moduleItemViewType: ModuleItemViewType,
    private val listeners: CopyOnWriteArraySet<DownloadTracker.DownloadListener>,
    private val downloadSizes: ArrayList<DownloadSize>?
) : DownloadHelper.Callback, DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    private var dialog: TrackSelectionDialog? = null
    /**
     * Set only by onClick. onDismiss reads it to decide whether to report the module as removed.
     */
    private var confirmed = false
    /**
     * Assigned in onPrepared, so applyTrackSelections must not run before that.
     */
    private lateinit var mappedTrackInfo: MappedTrackInfo

    init {
        // Preparation is asynchronous and ends in onPrepared or onPrepareError on this object.
        downloadHelper.prepare(this)
    }

    private fun createRequest(): DownloadRequest {
        return downloadHelper.getDownloadRequest(moduleId, ViewTypeMapper.toTrackType(moduleItemViewType))
    }

    /**
     * For each period, clears earlier selections. Then, for each renderer the dialog does not mark
     * as overridden, adds the default parameters with the dialog's overrides. It needs dialog and
     * mappedTrackInfo to be set, and it uses period 0's renderer count for every period.
     */
    private fun applyTrackSelections() {
        for (periodIndex in 0 until downloadHelper.periodCount) {
            downloadHelper.clearTrackSelections(periodIndex)
            val rendererCount = mappedTrackInfo.rendererCount
            for (rendererIndex in 0 until rendererCount) {
                if (!dialog!!.isRendererOverridden(rendererIndex)) {
                    val defaultTrackSelectorParameters =
                        DownloadHelper.getDefaultTrackSelectorParameters(
                            context
                        )
                    downloadHelper.addTrackSelectionForSingleRenderer(
                        periodIndex,
                        rendererIndex,
                        defaultTrackSelectorParameters,
                        dialog!!.getTrackOverrides(rendererIndex)
                    )
                }
            }
        }
        startDownload(createRequest())
    }

    /**
     * Listeners hear of the change before the request is sent. The false argument means the
     * service is not started in the foreground.
     */
    private fun startDownload(downloadRequest: DownloadRequest) {
        for (listener in listeners) {
            listener.onDownloadsChanged()
        }
        DownloadService.sendAddDownload(
            context,
            VideoDownloadService::class.java,
            downloadRequest, false
        )
    }

    override fun onPrepared(helper: DownloadHelper) {
        mappedTrackInfo = downloadHelper.getMappedTrackInfo( /* periodIndex= */0)
        dialog = TrackSelectionDialog.create(
            trackBitrate,
            mappedTrackInfo,
            DefaultTrackSelector(context),
            false,
            true,
            this, this,
            downloadSizes
        )
        // A stored resolution skips the selection dialog
        val mediumResolution = AppPreferences.getVideoDownloadResolutionType().toInt() >= 0
        // Example: a stored type of 0 starts the download with no dialog, while a negative value
        // shows the dialog.
        if (mediumResolution) {
            applyTrackSelections()
        } else {
            try {
                // Any exception from show is swallowed, so no dialog appears and nothing is
                // downloaded.
                dialog?.show(fragmentManager, /* tag= */null)
            } catch (exception: Exception) {
            }
        }
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        Toast.makeText(context.applicationContext, "Error", Toast.LENGTH_LONG).show()
    }

    fun dismissDialog() {
        // Releases the helper before dismissing, and dismisses the dialog only if it is visible.
        downloadHelper.release()
        if (dialog != null && dialog!!.isVisible) {
            dialog!!.dismiss()
        }
    }

    // DialogInterface.OnClickListener
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Set before applying so that the later onDismiss skips the removal notice.
        confirmed = true
        applyTrackSelections()
    }

    // DialogInterface.OnDismissListener
    override fun onDismiss(dialogInterface: DialogInterface) {
        // Each listener gets state -1 and a removal for this module when the dialog closes
        // without a confirm.
        if (!confirmed) {
            for (listener in listeners) {
                listener.onDownloadStateChanged(
                    moduleId,
                    -1,
                    0
                )
                listener.onDownloadRemoved(moduleId)
            }
        }
        dialog = null
        downloadHelper.release()
    }
}
