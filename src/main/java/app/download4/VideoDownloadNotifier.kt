/*
 * Builds the video-download notifications from custom RemoteViews layouts and sends download
 * progress as an in-app broadcast. The four public methods each pick a state code and pass it to
 * buildNotification. That method sends the call to one state builder, which sets up a single
 * shared NotificationCompat.Builder before it is built. Because that builder is reused, any
 * setting a branch does not touch keeps its value from the previous build. aggregateNotification
 * turns a list of ExoPlayer downloads into one averaged progress value. Taps go through
 * PendingIntents: deep links for the notification body, and VideoDownloadService actions for the
 * pause, resume and cancel controls.
 */
package app.download4

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import com.google.android.exoplayer2.offline.Download
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.repo.R
import com.dornerio.tbapp.service.VideoDownloadService

class VideoDownloadNotifier(context: Context, channelId: String) {
    /**
     * The application context outlives any Activity or Service passed in, so keeping it avoids
     * holding those alive.
     */
    private val context = context.applicationContext
    /**
     * One builder serves every notification this instance makes; each call changes it before
     * building, and nothing resets it between calls.
     */
    private val notificationBuilder = NotificationCompat.Builder(context, channelId)

    /**
     * Passes STATE_PAUSED, so the result uses the paused layout with resume and cancel controls;
     * progress is truncated to Int against a max of 100, and the bar is never indeterminate.
     */
    fun progressNotification(
        notificationId: Int,
        moduleItemViewType: ModuleItemViewType,
        progress: Long,
        downloadedBytes: Long,
        totalBytes: Long,
        downloadId: String
    ): Notification {
        return buildNotification(
            notificationId,
            100,
            progress.toInt(),
            false,
            STATE_PAUSED,
            downloadedBytes,
            totalBytes,
            downloadId,
            moduleItemViewType
        )
    }

    /**
     * An empty downloadId and zero sizes are passed because the error branch reads only the id and
     * the type.
     */
    fun errorNotification(notificationId: Int, moduleItemViewType: ModuleItemViewType): Notification {
        return buildNotification(notificationId, 0, 0, false, STATE_FAILED, 0, 0, "", moduleItemViewType)
    }

    fun aggregateNotification(
        notificationId: Int,
        downloads: List<Download>,
    ): Notification {
        // These hold values from the last download that passes the filter; with none, the defaults
        // (a fresh ModuleItemViewType, an empty id, zero bytes) reach the idle notification.
        var type = ModuleItemViewType()
        var downloadId: String = ""
        var progress = 0.0f
        var downloadedBytes: Long = 0
        var totalBytes: Long = 0

        var downloadTaskCount = 0
        // downloadPercentage stays true only while no counted download has reported a known
        // percentage; hasDownloadData turns true once any counted download has bytes.
        var downloadPercentage = true
        var hasDownloadData = false

        downloads.forEach {
            // Only downloads that are downloading or restarting count toward the progress
            if (it.state != Download.STATE_REMOVING && (it.state == Download.STATE_RESTARTING || it.state == Download.STATE_DOWNLOADING)) {
                val p = it.percentDownloaded
                // A percentage of -1 adds nothing to the sum, but the download still counts in
                // downloadTaskCount and so lowers the average.
                if (p != -1.0f) {
                    progress += p
                    downloadPercentage = false
                }
                hasDownloadData = hasDownloadData || it.bytesDownloaded > 0

                // The result of PassOfferTimers.parseTypedItem on the request data is cast;
                // anything that is not a ModuleItemViewType makes the cast throw, which ends the
                // whole call.
                type =
                    PassOfferTimers.parseTypedItem(it.request.data) as ModuleItemViewType
                downloadedBytes = it.bytesDownloaded
                totalBytes = it.contentLength
                downloadId = it.request.id

                downloadTaskCount++
            }
        }

        val downloadProgress: Int
        val indeterminate: Boolean
        if (downloadTaskCount != 0) {
            // Average over the counted downloads, truncated: 40.0 and 70.0 give 110 / 2 = 55,
            // while 60.0 and an unknown -1 give 60 / 2 = 30.
            downloadProgress = (progress / downloadTaskCount).toInt()
            // The bar is indeterminate only when no percentage is known yet some bytes have
            // arrived; a known percentage, or no bytes at all, keeps it determinate.
            indeterminate = downloadPercentage && hasDownloadData
        } else {
            downloadProgress = 0
            // With no active download, indeterminate is true, but the idle state reaches no view
            // builder, so this value is never shown.
            indeterminate = true
        }

        return if (downloadTaskCount > 0) {
            // The broadcast goes out only when at least one download is active, and it carries the
            // id of the last counted one.
            broadcastProgress(downloadProgress, downloadId)
            buildNotification(
                notificationId,
                100,
                downloadProgress,
                indeterminate,
                STATE_DOWNLOADING,
                downloadedBytes,
                totalBytes,
                downloadId,
                type
            )
        } else {
            // STATE_IDLE matches no branch in buildNotification, so this builds whatever the
            // shared builder last held, with only the priority set again.
            buildNotification(
                notificationId,
                100,
                downloadProgress,
                indeterminate,
                STATE_IDLE,
                downloadedBytes,
                totalBytes,
                downloadId,
                type
            )
        }
    }

    fun completedNotification(
        notificationId: Int,
        moduleItemViewType: ModuleItemViewType
    ): Notification {
        return buildNotification(
            notificationId,
            0,
            0,
            false,
            STATE_COMPLETE,
            0,
            0,
            "",
            moduleItemViewType
        )
    }

    private fun buildNotification(
        id: Int,
        progressMax: Int,
        progress: Int,
        indeterminate: Boolean,
        state: Int,
        bytes: Long,
        totalBytes: Long,
        downloadId: String,
        type: ModuleItemViewType
    ): Notification {
        // Each branch only changes notificationBuilder and returns nothing; the Notification
        // itself comes from the build call below.
        when (state) {
            STATE_DOWNLOADING -> buildProgressNotification(
                id,
                type,
                progressMax,
                progress,
                indeterminate,
                bytes,
                totalBytes,
                downloadId
            )
            STATE_PAUSED -> buildPausedNotification(
                id,
                type,
                progressMax,
                progress,
                indeterminate,
                bytes,
                totalBytes,
                downloadId
            )
            STATE_FAILED -> buildErrorNotification(id, type)
            STATE_COMPLETE -> buildCompleteNotification(id, type)
        }
        with(notificationBuilder) {
            // Priority is set on every path, STATE_IDLE included.
            setPriority(NotificationCompat.PRIORITY_LOW)
        }
        val n = notificationBuilder.build()
        return n
    }

    private fun progressViews(
        type: ModuleItemViewType,
        progressMax: Int,
        progress: Int,
        downloadId: String,
        indeterminate: Boolean,
        bytes: Long,
        totalBytes: Long
    ): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.notification_video_download_progress
        ).apply {
            // The module name comes through a safe call, so a null bundle sets null text.
            setTextViewText(
                R.id.course_name_tv,
                type.selvoLiaModuleBundle?.moduleName
            )
            // At zero progress neither the text nor the bar is set, so the layout's own defaults
            // stay visible.
            if (progress > 0) {
                // Bytes become whole MiB by truncation: 52,428,800 and 157,286,400 bytes with
                // progress 33 give "33% (50 Mb  /  150 Mb)", and a totalBytes of -1 shows as 0 Mb.
                val downloadedMb = (bytes.toDouble() / 1048576.0).toInt()
                val total = (totalBytes.toDouble() / 1048576.0).toInt()
                val content = "$progress% ($downloadedMb Mb  /  $total Mb)"
                setTextViewText(
                    R.id.progress_data_tv, content
                )
                setProgressBar(
                    R.id.progress_pb,
                    progressMax,
                    progress,
                    indeterminate
                )
            }
            // The pause and cancel controls are wired even when progress is 0.
            setPauseAction(this)
            setCancelAction(this, downloadId)
        }
    }

    private fun pausedViews(
        type: ModuleItemViewType,
        progressMax: Int,
        progress: Int,
        downloadId: String,
        indeterminate: Boolean,
        bytes: Long,
        totalBytes: Long
    ): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.notification_video_download_paused
        ).apply {
            setTextViewText(
                R.id.course_name_tv,
                type.selvoLiaModuleBundle?.moduleName
            )
            if (progress > 0) {
                val downloadedMb = (bytes.toDouble() / 1048576.0).toInt()
                val total = (totalBytes.toDouble() / 1048576.0).toInt()
                val content = "$progress% ($downloadedMb Mb  /  $total Mb)"
                setTextViewText(
                    R.id.progress_data_tv, content
                )
                setProgressBar(
                    R.id.progress_pb,
                    progressMax,
                    progress,
                    indeterminate
                )
            }
            // The paused layout gets a resume control in place of pause; the cancel control is
            // wired the same way.
            setResumeAction(this)
            setCancelAction(this, downloadId)
        }
    }

    private fun collapsedProgressViews(
        type: ModuleItemViewType,
        progress: Int,
        indeterminate: Boolean
    ): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.notification_video_download_progress_collapsed
        ).apply {
            setTextViewText(
                R.id.course_name_tv,
                type.selvoLiaModuleBundle?.moduleName
            )
            if (progress > 0) {
                setTextViewText(
                    R.id.progress_data_tv, "$progress %"
                )
                // The collapsed bar always uses a max of 100 and shows only the percentage, not
                // byte counts.
                setProgressBar(
                    R.id.progress_pb,
                    100,
                    progress,
                    indeterminate
                )
            }
        }
    }

    private fun buildPausedNotification(
        id: Int,
        type: ModuleItemViewType,
        progressMax: Int,
        progress: Int,
        indeterminate: Boolean,
        bytes: Long,
        totalBytes: Long,
        downloadId: String
    ) {
        val views = pausedViews(type, progressMax, progress, downloadId, indeterminate, bytes, totalBytes)
        val collapsedViews = collapsedProgressViews(type, progress, indeterminate)
        // A null bundle or courseId puts the text null into the path, since Kotlin string
        // templates print null as "null".
        val uri = Uri.parse("sampleapp://app.example/courses/${type.selvoLiaModuleBundle?.courseId}/downloads")
        setContentIntent(uri)
        with(notificationBuilder) {
            setCustomBigContentView(views)
            setCustomContentView(collapsedViews)
            // setSmallIcon is called twice with different arguments; they are kept in this order so the
            // drawable call comes last.
            setSmallIcon(id)
            setOngoing(false)
            setShowWhen(true)
            // Tapping the paused notification dismisses it; the downloading branch sets no
            // auto-cancel, so it keeps whatever the previous build left.
            setAutoCancel(true)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setColor(ContextCompat.getColor(context, com.dornerio.tbapp.analytics.R.color.testbook_blue))
            setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
        }
    }

    private fun buildProgressNotification(
        id: Int,
        type: ModuleItemViewType,
        progressMax: Int,
        progress: Int,
        indeterminate: Boolean,
        bytes: Long,
        totalBytes: Long,
        downloadId: String
    ) {
        // Uses the progress layout with pause and cancel controls, paired with the same collapsed
        // view as the paused branch.
        val views = progressViews(type, progressMax, progress, downloadId, indeterminate, bytes, totalBytes)
        val collapsedViews = collapsedProgressViews(type, progress, indeterminate)
        val uri = Uri.parse("sampleapp://app.example/courses/${type.selvoLiaModuleBundle?.courseId}/downloads")
        setContentIntent(uri)
        with(notificationBuilder) {
            setCustomBigContentView(views)
            setCustomContentView(collapsedViews)
            setSmallIcon(id)
            // setOngoing(true) is only in the downloading branch; the paused, error and complete branches
            // pass false.
            setOngoing(true)
            setShowWhen(true)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setColor(ContextCompat.getColor(context, com.dornerio.tbapp.analytics.R.color.testbook_blue))
            setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
        }
    }

    /**
     * No content intent or auto-cancel is set here, so on the shared builder the error
     * notification keeps the values from the prior build.
     */
    private fun buildErrorNotification(id: Int, type: ModuleItemViewType) {
        val views = RemoteViews(
            context.packageName,
            R.layout.notification_video_download_error
        ).apply {
            setTextViewText(
                R.id.course_name_tv,
                type.selvoLiaModuleBundle?.moduleName
            )
        }
        with(notificationBuilder) {
            setCustomBigContentView(views)
            // The same RemoteViews serves as both the collapsed and the expanded form.
            setCustomContentView(views)
            setSmallIcon(id)
            setOngoing(false)
            setShowWhen(true)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setColor(ContextCompat.getColor(context, com.dornerio.tbapp.analytics.R.color.testbook_blue))
            setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
        }
    }

    private fun buildCompleteNotification(id: Int, type: ModuleItemViewType) {
        val views = RemoteViews(
            context.packageName,
            R.layout.notification_video_download_complete
        ).apply {
            setTextViewText(
                R.id.course_name_tv,
                type.selvoLiaModuleBundle?.moduleName
            )
        }
        // The completed link uses a query form, downloads?courseId=, unlike the path form used
        // while downloading or paused.
        val uri = Uri.parse("sampleapp://app.example/downloads?courseId=${type.selvoLiaModuleBundle?.courseId}")
        setContentIntent(uri)
        with(notificationBuilder) {
            setCustomBigContentView(views)
            setCustomContentView(views)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setSmallIcon(id)
            setOngoing(false)
            setShowWhen(true)
            setAutoCancel(true)
            setColor(ContextCompat.getColor(context, com.dornerio.tbapp.analytics.R.color.testbook_blue))
            setSmallIcon(com.dornerio.tbapp.analytics.R.drawable.ic_notification)
        }
    }

    private fun setPauseAction(views: RemoteViews) {
        // The action string matches ExoPlayer DownloadService's pause-all action, and no download
        // id is attached, so the control is not tied to one download.
        val intent: Intent = Intent(context, VideoDownloadService::class.java).apply {
            action = "com.google.android.exoplayer.downloadService.action.PAUSE_DOWNLOADS"
        }
        // FLAG_IMMUTABLE exists only from API 23, so older releases get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three service PendingIntents share request code 0; their different actions keep
            // them distinct, while FLAG_UPDATE_CURRENT refreshes each existing one.
            views.setOnClickPendingIntent(R.id.pause_tv, PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        } else {
            views.setOnClickPendingIntent(R.id.pause_tv,PendingIntent.getService(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT))
        }
    }

    private fun setResumeAction(views: RemoteViews) {
        val intent: Intent = Intent(context, VideoDownloadService::class.java).apply {
            action = "com.google.android.exoplayer.downloadService.action.RESUME_DOWNLOADS"
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            views.setOnClickPendingIntent(R.id.resume_tv,PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        } else {
            views.setOnClickPendingIntent(R.id.resume_tv,PendingIntent.getService(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT))
        }
    }

    private fun setCancelAction(views: RemoteViews, downloadId: String) {
        val intent: Intent = Intent(context, VideoDownloadService::class.java).apply {
            // Extras are not part of PendingIntent matching, so each build rewrites content_id on
            // the single cancel PendingIntent with the latest downloadId.
            putExtra("content_id", downloadId)
            action = "com.google.android.exoplayer.downloadService.action.REMOVE_DOWNLOAD"
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            views.setOnClickPendingIntent(R.id.cancel_tv,PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        } else {
            views.setOnClickPendingIntent(R.id.cancel_tv,PendingIntent.getService(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT))
        }
    }

    private fun setContentIntent(deepLink: Uri?) {
        // An implicit ACTION_VIEW intent: whichever activity handles the deep link is launched,
        // and CLEAR_TOP closes activities above an existing instance of it in the task.
        val notificationIntent = Intent()
        notificationIntent.action = Intent.ACTION_VIEW
        notificationIntent.data = deepLink
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val contentIntent: PendingIntent
        contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The URI is part of intent matching, so each distinct deep link gets its own
            // PendingIntent under request code 0.
            PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        notificationBuilder.setContentIntent(contentIntent)
    }

    private fun broadcastProgress(progress: Int, downloadId: String) {
        // Listeners register for the DownloadTracker.progressAction action and read the "progress"
        // and "downloadId" extras.
        val downloadProgress = Intent(DownloadTracker.progressAction)
        downloadProgress.putExtra("progress", progress)
        downloadProgress.putExtra("downloadId", downloadId)

        // LocalBroadcastManager delivers only to receivers registered with it in this process.
        LocalBroadcaster.getInstance(context).sendBroadcast(downloadProgress)
    }

    companion object {

        /**
         * Private codes used only to choose a branch in buildNotification; STATE_IDLE has no
         * branch there.
         */
        private const val STATE_DOWNLOADING = 0
        private const val STATE_IDLE = 1
        private const val STATE_FAILED = 2
        private const val STATE_COMPLETE = 3
        private const val STATE_PAUSED = 4
    }
}
