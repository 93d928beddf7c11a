/*
 * Tracks media downloads by combining the ExoPlayer DownloadManager, its persistent DownloadIndex
 * and in-process progress broadcasts. Construction registers a LocalBroadcastManager receiver,
 * attaches a DownloadManager listener and then reads the index, so the uri-keyed download map and
 * the id-keyed progress map are fed from all three. Each change is passed to the registered
 * DownloadListener set as an id, a state and a progress value, with -1 as the state for removal.
 * Removal, pause and resume go to VideoDownloadService as DownloadService intents, while
 * startDownload builds a DownloadHelper for a manifest and hands it, with the shared listener set,
 * to a DownloadTrackSelector.
 */
package app.download4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadIndex
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.upstream.DataSource
import com.dornerio.tbapp.models.selvoLia.download.DownloadSize
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.service.VideoDownloadService
import com.google.android.exoplayer2.RenderersFactory
import app.download4.DownloadManagerProvider
import util.ByteUtils
import java.util.concurrent.CopyOnWriteArraySet

class DownloadTracker(context: Context, private val dataSourceFactory: DataSource.Factory, downloadManager: DownloadManager) {

    private val appContext: Context = context.applicationContext
    /**
     * Copy-on-write set: each notification loop iterates over a snapshot, so a listener added
     * while callbacks run does not disturb the loop.
     */
    private val listeners: CopyOnWriteArraySet<DownloadListener> = CopyOnWriteArraySet()
    /**
     * Latest known Download per request uri, seeded from the index and replaced on every manager
     * change; entries leave only through onDownloadRemoved.
     */
    private val downloads: HashMap<Uri, Download> = HashMap()
    /**
     * Last broadcast progress per download id; an id is cleared only when its completion is
     * reported to at least one listener.
     */
    private val progressById: HashMap<String, Int> = HashMap()

    private val downloadIndex: DownloadIndex = downloadManager.downloadIndex
    /**
     * Selector from the latest startDownload call; its dialog is dismissed before a new selector
     * is made, so only one stays open.
     */
    private var activeDownloadHelper: DownloadTrackSelector? = null

    /**
     * States arrive as Download.STATE_* constants, except -1, which marks a download being removed
     * or already gone.
     */
    interface DownloadListener {
        fun onDownloadsChanged()
        fun onDownloadStateChanged(downloadId: String, downloadState: Int, progress: Int)
        fun onDownloadRemoved(downloadId: String?)
    }

    /**
     * DASH, SmoothStreaming and HLS get an explicit MIME type on the MediaItem, default
     * track-selector parameters and no DRM session manager, while OTHER uses the progressive
     * overload. Any other type throws IllegalStateException, which startDownload does not catch.
     */
    private fun createMediaSource(uri: Uri, extension: String, renderersFactory: RenderersFactory): DownloadHelper {
        when (val type = ByteUtils.inferContentType(uri, extension)) {
            C.CONTENT_TYPE_DASH -> return DownloadHelper.forMediaItem(
                MediaItem.Builder().setUri(uri).setMimeType("application/dash+xml").build(),
                DownloadHelper.getDefaultTrackSelectorParameters(appContext),
                renderersFactory,
                dataSourceFactory,
                null
            )
            C.CONTENT_TYPE_SS -> return DownloadHelper.forMediaItem(
                MediaItem.Builder().setUri(uri).setMimeType("application/vnd.ms-sstr+xml").build(),
                DownloadHelper.getDefaultTrackSelectorParameters(appContext),
                renderersFactory,
                dataSourceFactory,
                null
            )
            C.CONTENT_TYPE_HLS -> return DownloadHelper.forMediaItem(
                MediaItem.Builder().setUri(uri).setMimeType("application/x-mpegURL").build(),
                DownloadHelper.getDefaultTrackSelectorParameters(appContext),
                renderersFactory,
                dataSourceFactory,
                null
            )
            C.CONTENT_TYPE_OTHER -> return DownloadHelper.forMediaItem(appContext, MediaItem.Builder().setUri(uri).build())
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    init {
        registerReceiver()
        downloadManager.addListener(DownloadManagerListener())
        loadDownloads()
    }

    private fun loadDownloads() {
        try {
            // getDownloads with no state filter returns every stored download, and use closes the
            // cursor even if a row throws; two rows with the same uri leave the later one in the
            // map.
            downloadIndex.getDownloads()
            .use { loadedDownloads ->
                while (loadedDownloads.moveToNext()) {
                    val download = loadedDownloads.download
                    downloads[download.request.uri] = download
                }
            }
        } catch (e: Throwable) {
            // Failures while reading the index are ignored; the map stays as loaded so far
        }
    }

    companion object {
        /**
         * Broadcast action the progress receiver filters on; senders put the progress and the
         * download id under the two keys below.
         */
        var progressAction = "progress_constant"
        private var progressExtraKey = "progress"
        private var downloadIdExtraKey = "downloadId"
    }

    private fun registerReceiver() {
        // Example: an intent with action progressAction, progress 42 and downloadId "m1" stores 42
        // under "m1" and calls each listener with ("m1", STATE_DOWNLOADING, 42); a missing
        // progress extra reads as 0.
        val progressReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == progressAction) {
                    val progress = intent.getIntExtra(progressExtraKey, 0)
                    val downloadId = intent.getStringExtra(downloadIdExtraKey)
                    // The progress map is written once per broadcast, even with no listeners; a
                    // missing id skips the update entirely.
                    downloadId?.let { id -> progressById[id] = progress }
                    listeners.forEach {
                        downloadId?.let { id ->
                            it.onDownloadStateChanged(id, Download.STATE_DOWNLOADING, progress)
                        }
                    }
                }
            }
        }

        // Only intents sent through LocalBroadcastManager in this process reach the receiver;
        // ordinary system broadcasts with the same action do not.
        LocalBroadcastManager.getInstance(appContext)
            .registerReceiver(progressReceiver, IntentFilter(progressAction))
    }

    fun addListener(listener: DownloadListener) {
        listeners.add(listener)
    }

    fun removeDownload(id: String) {
        // sendPauseDownloads pauses every download, not just this id, so the others stay paused
        // until resumeDownloads is called. The pause is sent before the removal.
        DownloadService.sendPauseDownloads(appContext, VideoDownloadService:: class.java, false)
        DownloadService.sendRemoveDownload(
            appContext,
            VideoDownloadService::class.java,
            id,
            false
        )
    }

    /**
     * Removes only this id and leaves other downloads running; the map entry goes when the manager
     * reports onDownloadRemoved.
     */
    fun removeDownloadFromService(id: String) {
        DownloadService.sendRemoveDownload(
            appContext,
            VideoDownloadService::class.java,
            id,
            false
        )
    }

    /**
     * Null both for unknown uris and for failed downloads, so callers treat a failed download like
     * one never requested.
     */
    fun getDownloadRequest(uri: Uri): DownloadRequest? = downloads[uri]?.takeIf { it.state != Download.STATE_FAILED }?.request

    fun getProgress(moduleId: String): Int {
        // 0 when no broadcast has arrived for this id or its entry was cleared on completion.
        return progressById[moduleId] ?: 0
    }

    fun getDownload(uri: Uri): Download? = downloads[uri]

    private inner class DownloadManagerListener : DownloadManager.Listener {
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            super.onDownloadChanged(downloadManager, download, finalException)
            // The map is updated before listeners run, so a listener calling getDownload or
            // getDownloadRequest already sees the new state.
            downloads[download.request.uri] = download
            listeners.forEach {
                // percentDownloaded is truncated by toInt, e.g. 37.9 becomes 37. States without a
                // branch, such as STATE_RESTARTING, notify nobody.
                when (download.state) {
                    Download.STATE_QUEUED -> {
                        // A queued download with no progress reports QUEUED; one queued after
                        // partial progress, e.g. 37.5 percent, reports STOPPED with 37, so it
                        // reads as paused.
                        if (download.percentDownloaded == 0.0f) {
                            it.onDownloadStateChanged(download.request.id, Download.STATE_QUEUED, download.percentDownloaded.toInt())
                        } else {
                            it.onDownloadStateChanged(download.request.id, Download.STATE_STOPPED, download.percentDownloaded.toInt())
                        }
                    }
                    Download.STATE_STOPPED -> {
                        it.onDownloadStateChanged(download.request.id, Download.STATE_STOPPED, download.percentDownloaded.toInt())
                    }
                    Download.STATE_DOWNLOADING -> {
                        it.onDownloadStateChanged(download.request.id, Download.STATE_DOWNLOADING, download.percentDownloaded.toInt())
                    }
                    Download.STATE_COMPLETED -> {
                        it.onDownloadStateChanged(download.request.id, Download.STATE_COMPLETED, download.percentDownloaded.toInt())
                        // The removal sits inside the per-listener loop, so with no listeners the
                        // stored progress stays.
                        progressById.remove(download.request.id)
                    }
                    Download.STATE_FAILED -> {
                        it.onDownloadStateChanged(download.request.id, Download.STATE_FAILED, download.percentDownloaded.toInt())
                    }
                    Download.STATE_REMOVING -> {
                        // Removing is reported as -1, the same code onDownloadRemoved sends.
                        it.onDownloadStateChanged(download.request.id, -1, download.percentDownloaded.toInt())
                    }

                }
            }
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            // progressById is left as it is, so getProgress can still return the last broadcast
            // value for this id.
            downloads.remove(download.request.uri)
            listeners.forEach {
                it.onDownloadStateChanged(download.request.id, -1, download.percentDownloaded.toInt())
            }
        }
    }

    fun startDownload(moduleId: String, moduleDuration: Double, manifestUrl: String, fragmentManager: FragmentManager, moduleItemViewType: ModuleItemViewType, downloadSizes: ArrayList<DownloadSize>?) {
        // The renderers factory is used only by the DASH, SmoothStreaming and HLS helpers.
        val renderersFactory = DownloadManagerProvider.get(appContext).buildRenderersFactory(appContext, false)
        DownloadHelper.getDefaultTrackSelectorParameters(appContext)
        val url = Uri.parse(manifestUrl)
        // The old dialog is closed first; if createMediaSource then throws, the previous selector
        // stays referenced but dismissed.
        activeDownloadHelper?.dismissDialog()
        val mediaSource = createMediaSource(url, "", renderersFactory)
        // The tracker's own listener set instance is passed to the selector.
        activeDownloadHelper = DownloadTrackSelector(appContext, moduleId, fragmentManager, mediaSource, moduleDuration, moduleItemViewType, listeners, downloadSizes)
    }

    fun resumeDownloads() {
        // Resumes every paused download in the service; false means the service is not started in
        // the foreground.
        DownloadService.sendResumeDownloads(
            appContext,
            VideoDownloadService::class.java,
            false
        )
    }

    fun pauseDownloads() {
        DownloadService.sendPauseDownloads(
            appContext,
            VideoDownloadService::class.java,
            false
        )
    }

    /** Opens the track-selection dialog for the module's video; the download starts from it. */
    fun showDownloadDialog(moduleId: String, moduleDuration: Double, manifestUrl: String, fragmentManager: FragmentManager, moduleItemViewType: ModuleItemViewType, downloadSizes: ArrayList<DownloadSize>?) =
        startDownload(moduleId, moduleDuration, manifestUrl, fragmentManager, moduleItemViewType, downloadSizes)
}
