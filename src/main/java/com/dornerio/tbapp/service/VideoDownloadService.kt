/*
 * Runs the ExoPlayer download service for offline course videos, keeping a foreground notification
 * that summarizes all downloads and posting a further notification for each relevant state change.
 * The service listens to the download manager between onCreate and onDestroy. onStartCommand
 * records each incoming intent action, which onDownloadChanged later reads to decide whether a
 * queued download gets a progress notification. When a download completes, its notes, SydaVio data
 * and live polling questions are fetched in fire-and-forget coroutines through three repositories
 * the service holds.
 */
package com.dornerio.tbapp.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.download4.DownloadManagerProvider
import app.download4.PassOfferTimers.PassOfferHelper
import app.download4.VideoDownloadNotifier
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.repo.repositories.SydaVioRepository
import com.dornerio.tbapp.repo.repositories.TormeLixRepository as TormeLixRepo
import com.dornerio.tbapp.repo.repositories.LivePollingRepo
import com.dornerio.tbapp.resource_module.R as DefaultR
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A service to download media.
 * ForegroundService for background download from Notification Tray
 */
class VideoDownloadService: DownloadService(
        FOREGROUND_NOTIFICATION_ID,
        DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
        DOWNLOAD_NOTIFICATION_CHANNEL_ID,
        com.dornerio.tbapp.repo.R.string.exo_download_notification_channel_name,
        com.dornerio.tbapp.repo.R.string.exo_download_notification_channel_name), DownloadManager.Listener {

    /**
     * Set in onCreate; every notification call below uses !!, so nothing may reach
     * onDownloadChanged or getForegroundNotification before onCreate has run.
     */
    private var notificationHelper: VideoDownloadNotifier? = null
    private val sydaVioRepository = SydaVioRepository()
    private val notesRepository = TormeLixRepo()
    private val liveRepository = LivePollingRepo()
    /**
     * Action of the most recent start intent that carried one; it is kept across later intents
     * that have no action.
     */
    private var lastAction: String = ""

    fun getLiveRepository(): LivePollingRepo {
        return liveRepository
    }

    fun getSydaVioRepository(): SydaVioRepository {
        return sydaVioRepository
    }

    fun getNotesRepository(): TormeLixRepo {
        return notesRepository
    }

    companion object {
        /**
         * Job id passed to the PlatformScheduler built in getScheduler.
         */
        private const val JOB_ID = 1
        private const val FOREGROUND_NOTIFICATION_ID = 1
        private const val DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel"
        /**
         * Ids for per-download notifications start at 2 so they never collide with the foreground
         * notification, which uses id 1; the value lives in the companion and is shared by all
         * instances.
         */
        private var notificationId = 2
    }

    init {
        // Each new service instance restarts numbering at 2, so its notifications can replace ones
        // an earlier instance posted under the same ids.
        notificationId = 2
    }

    /**
     * The Service is now Active
     */
    override fun onCreate() {
        super.onCreate()
        // The helper is created before the listener is registered, so listener callbacks find it
        // set.
        notificationHelper = VideoDownloadNotifier(this, DOWNLOAD_NOTIFICATION_CHANNEL_ID)
        getDownloadManager().addListener(this)
    }

    override fun onDestroy() {
        // This only detaches the service if getDownloadManager returns the same manager that
        // onCreate registered with.
        getDownloadManager().removeListener(this)
        super.onDestroy()
    }
    /**
     * Builds the foreground notification that summarizes the current downloads.
     *
     * @param downloads The current downloads
     * @param notMetRequirements The requirements which are not met currently
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        // notMetRequirements is not used; the summary depends only on the download list.
        return notificationHelper!!.aggregateNotification(
            DefaultR.drawable.ic_testbook_logo_light, downloads)
    }

    @SuppressLint("MissingPermission")
    override fun getScheduler(): PlatformScheduler? {
        // Below Lollipop no scheduler is given, so no platform job restarts the service there when
        // download requirements become met.
        return if (Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PlatformScheduler(this, JOB_ID)
        } else {
            null
        }
    }

    protected override fun getDownloadManager(): DownloadManager {
        // Looked up from DownloadManagerProvider with the application context on every call rather
        // than held in a field.
        return DownloadManagerProvider.get(applicationContext).getDownloadManager()
    }

    private fun downloadNotes(id: String) {
        // GlobalScope ties the fetch to no lifecycle, so it keeps running after the service is
        // destroyed.
        GlobalScope.launch {
            try {
                getNotesRepository().getUserModuleNotes(
                    moduleId = id
                )
            } catch (e: Exception) {
                // A failed notes download is ignored
            }
        }
    }

    private fun downloadSydaVio(moduleItem: ModuleItemViewType) {
        GlobalScope.launch {
            try {
                getSydaVioRepository().downloadSydaVio(moduleItem, applicationContext)
            } catch (e: Exception) {
                Log.d("REPLAY_ERROR", e.toString())
            }
        }

    }

    private fun downloadLivePollingQuestion(lessonId: String, moduleItem: ModuleItemViewType) {
        // Derives the ids for the polling request. For a bundle with courseId c1, lessonId l1 and
        // no parentType, the values are course c1, type class, parent l1. If the bundle also has
        // parentType p and parentId x, the values become course x, type p, parent l1.
        var courseId = moduleItem.selvoLiaModuleBundle?.courseId ?: ""
        var parentId = ""
        var parentType = "class"
        if (moduleItem.selvoLiaModuleBundle?.lessonId?.isNotEmpty() == true) {
            parentId = moduleItem.selvoLiaModuleBundle?.lessonId ?: ""
        }

        if (moduleItem.selvoLiaModuleBundle != null && !TextUtils.isEmpty(moduleItem.selvoLiaModuleBundle!!.parentType)) {
            parentType = moduleItem.selvoLiaModuleBundle!!.parentType
            courseId = moduleItem.selvoLiaModuleBundle!!.parentId
        }
        GlobalScope.launch {
            try {
                getLiveRepository().getEntityAndQuestionInfo(lessonId, true, courseId, parentType, parentId)
            } catch (e: Exception) {
                Log.d("PRINOVEX_DOWNLOAD_ERROR", e.toString())
            }
        }
    }

    /**
     * Posts a progress, error or completion notification for a changed download.
     * A completed download also fetches its notes, replay chat and live polling questions.
     * @param download The current DownloadInstance
     */
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, exception: Exception?) {
        super.onDownloadChanged(downloadManager, download, exception)
        // The request data must parse to a ModuleItemViewType, or the cast throws before any
        // notification is built; this one item feeds every branch below.
        var videoItem: ModuleItemViewType = PassOfferHelper.parseTypedItem(download.request?.data) as ModuleItemViewType

        // Trigger the download DownloadNotification from the notificationHelper
        val notification: Notification = when {
            //Download Failed
            download.state == Download.STATE_FAILED -> {
                // Branches are tried in order, so a STATE_QUEUED download right after an add
                // matches no branch and falls through to else.
                notificationHelper!!.errorNotification(DefaultR.drawable.ic_tb_notification_logo, videoItem)
            }
            //Download Removed
            download.state == Download.STATE_REMOVING -> {
                notificationHelper!!.errorNotification(DefaultR.drawable.ic_tb_notification_logo, videoItem)
            }
            //Download Completed
            download.state == Download.STATE_COMPLETED -> {
                //Download Complete
                downloadNotes(videoItem.id)
                downloadSydaVio(videoItem)
                downloadLivePollingQuestion(videoItem.id, videoItem)

                // The three fetches run in the background, and completion is reported without
                // waiting for them; videoItem.id serves as both the module id and the lesson id.
                notificationHelper!!.completedNotification(DefaultR.drawable.ic_tb_notification_logo, videoItem)
            }
            // Queued, unless it was just added
            download.state == Download.STATE_QUEUED && lastAction != DownloadService.ACTION_ADD_DOWNLOAD -> {
                // A queued change right after ACTION_ADD_DOWNLOAD is skipped, so adding a download
                // does not immediately post a progress notification.
                notificationHelper!!.progressNotification(DefaultR.drawable.ic_tb_notification_logo,
                        videoItem,
                        download.percentDownloaded.toLong(), download.bytesDownloaded, download.contentLength, download.request.id)
            }
            //Download Stopped
            download.state == Download.STATE_STOPPED -> {
                notificationHelper!!.progressNotification(DefaultR.drawable.ic_tb_notification_logo,
                        videoItem,
                        download.percentDownloaded.toLong(), download.bytesDownloaded, download.contentLength, download.request.id)
            }

            else -> {
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Downloading and any other unlisted state clear all notifications this app has
                // posted and return without posting a new one.
                notificationManager.cancelAll()

                return
            }
        }

        // Posts with the current id, then increments it: the first change gets 2 and the next 3,
        // so each change appears as a separate notification instead of updating an earlier one.
        NotificationUtil.setNotification(this, notificationId++, notification) //Unique Id
    }

    override fun onStartCommand(intent: Intent?, downloadRequirementsListener: Int, startId: Int): Int {
        intent?.let {
            it.action?.let {
                // Recorded before super.onStartCommand so it is in place when the command is
                // handled; a null intent or a missing action leaves the previous value.
                lastAction = it
            }
        }
        return super.onStartCommand(intent, downloadRequirementsListener, startId)
    }
}
