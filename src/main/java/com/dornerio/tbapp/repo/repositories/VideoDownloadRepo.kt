/*
 * Keeps the records of offline video downloads in step with the ExoPlayer download tracker and
 * Widevine licenses, and hands results to screens as RxJava Singles and Observables or as suspend
 * functions. Most reads are wrapped in create or defer, so the Room work runs on the subscriber's
 * scheduler when the result is subscribed. A playback or download first gets a license through
 * observeVideoLicense, which reuses the stored response or fetches a new one. That response then
 * goes to observeDrmSession, which opens a session and writes the full download config.
 * saveDownload and observeVideoStatus change a record's state, and observeModuleList merges the
 * stored states with the tracker's live progress.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Base64
import android.util.Log
import app.network.api.VideoLicenseApi
import app.util2.AppHolder
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.courses.DownloadedCourses
import com.dornerio.tbapp.models.misc.DrmSessionManagerResponse
import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.BaseRepo
import app.database.VideoDownloadDao
import app.download4.CourseItemFormatter
import app.download4.DeviceCompat
import app.download4.DownloadManagerProvider
import formatters.CourseFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.download4.DrmLicenseHelper
import kotlinx.coroutines.withContext
import app.goalstate.AppPreferences
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

class VideoDownloadRepo : BaseRepo() {

    /**
     * Every read and write in this class goes through this DAO.
     */
    private var downloadDao: VideoDownloadDao = AppDatabase.getDatabase().testResponseDao

    private val retrofitService = retrofit.create(VideoLicenseApi::class.java)

    /**
     * Supplies the watch progress that emitVideoConfig copies onto a stored config.
     */
    private val watchProgressCache = ClassProgressRepo()

    /**
     * Emits one ModuleListViewType built from every stored config of the course. Each item is
     * cloned before its state, actions and progress are set, so the stored objects are not
     * changed.
     */
    private fun emitModuleList(courseId: String, emitter: ObservableEmitter<ModuleListViewType>) {
        val moduleList = runBlocking { downloadDao.getDownloadConfigsByCourse(courseId) }
        val moduleListViewType = ModuleListViewType()
        moduleList.forEach {
            val config = it.clone()
            // Copying objects while setting new members on top of that
            val moduleItem = config.moduleItemViewType as ModuleItemViewType

            val downloadState = VideoDownloadRepo().getDownloadState(config.videoId)
            moduleItem.downloadState = downloadState
            moduleItem.downloadActions = CourseFormatter.getDownloadActions(moduleItem.id, downloadState)

            val builder = DownloadManagerProvider.get(AppHolder.application)
            val downloadTracker = builder.getDownloadTracker()

            // The tracker's live progress wins. Only when it reports 0 is the progress stored in
            // the database used, and a null stored value leaves the item's own value in place.
            val progress = downloadTracker.getProgress(moduleItem.id)
            if (progress == 0) {
                val dbProgress = getDownloadProgress(moduleItem.id)
                if (dbProgress != null) {
                    moduleItem.downloadProgress = dbProgress
                }
            } else {
                moduleItem.downloadProgress = progress
            }

            // Items in state -1, 6 or 7 are left out of the list. A config whose item is in one of
            // these states still exists in the database.
            if (!isErrorState(downloadState)) {
                moduleListViewType.moduleList.add(moduleItem)
            }
        }
        emitter.onNext(moduleListViewType)
    }

    private fun emitDownloadedCourseCount(emitter: SingleEmitter<Int>) {
        emitter.onSuccess(downloadDao.getTotalDownloads())
    }

    private fun emitDownloadedCourses(courseList: ArrayList<DownloadedCourses>, emitter: SingleEmitter<List<DownloadedCourses>>) {
        emitter.onSuccess(courseList)
    }

    /**
     * When no config exists, this emits an empty VideoDownloadConfig instead of an error, so
     * subscribers must check its fields. A non-null watch progress overrides the stored one.
     */
    private fun emitVideoConfig(videoId: String, emitter: SingleEmitter<VideoDownloadConfig>) {
        val config = downloadDao.getDownloadConfig(videoId)
        if (config != null) {
            val progress = watchProgressCache.getWatchProgress(config.courseId, videoId)
            if (progress != null) {
                config.watchProgress = progress
            }
            emitter.onSuccess(config)
        } else {
            emitter.onSuccess(VideoDownloadConfig())
        }
    }

    private fun findDownloadConfig(videoId: String): VideoDownloadConfig? {
        return downloadDao.getVideoDownloadConfig(videoId)
    }

    /**
     * Needs a stored license response on the config. observeVideoLicense calls this only after
     * finding a config with a non-empty license URL whose license is not near expiry.
     */
    private fun emitVideoLicense(config: VideoDownloadConfig, emitter: SingleEmitter<VideoLicenseResponse>) {
        emitter.onSuccess(config.videoLicenseResponse!!)
    }

    /**
     * Writes a fresh record with empty manifest URL, license URL and key fields and no license
     * response. Nothing is saved when the item has no module bundle or the bundle has no course
     * id.
     */
    private fun saveNewDownload(downloadItem: ModuleItemViewType, status: Int) {
        val courseId = downloadItem.selvoLiaModuleBundle?.courseId
        if (courseId != null) {
            val newDownloadEntry = VideoDownloadConfig(
                    downloadItem.id,
                    "",
                    "",
                    "",
                    status,
                    downloadItem,
                    0,
                    courseId,
                    downloadItem.sectionId,
                    downloadItem.courseName,
                    System.currentTimeMillis(),
                    null,
                    0L
            )
            downloadDao.insertDownloadConfig(newDownloadEntry)
        }
    }

    /**
     * Returns true when less than one hour (3600 s) of license time remains. For example, 1800 s
     * left gives true, and observeVideoLicense then fetches a new license.
     */
    private fun isLicenseNearExpiry(licenseUrl: String, assetKeyId: String): Boolean {
        val manager = OfflineLicenseHelper.newWidevineInstance(
                licenseUrl,
                DownloadManagerProvider.get(AppHolder.application).getHttpDataSourceFactory(),
                DrmSessionEventListener.EventDispatcher()
        )

        var licenseDuration = 0L

        val assetKey = Base64.decode(assetKeyId, Base64.DEFAULT)
        val data = assetKey ?: return true
        try {
            // The first value of the pair is the remaining license duration in seconds. If the
            // call throws, the duration stays 0, so the license counts as near expiry and a new
            // one is fetched.
            val licenseSecondsPair = manager.getLicenseDurationRemainingSec(data)
            licenseDuration = licenseSecondsPair?.first ?: 0L
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            FirebaseCrashlytics.getInstance().log("assetKeyId:$assetKeyId, offlineAssetKeyId:$assetKey, licenseUrl:$licenseUrl, licenseDuration:$licenseDuration")
        }

        return (licenseDuration < 60 * 60)
    }

    /**
     * A stored progress value above zero counts as an existing record. Zero or less makes
     * saveDownload insert a new one instead.
     */
    private fun hasDownloadRecord(id: String): Boolean {
        val downloadFlag = downloadDao.getVideoProgress(id)
        return downloadFlag > 0
    }

    suspend fun countDownloadedVideos() = downloadDao.getDownloadCount()

    /**
     * Devices without offline download support always get false, whatever the database holds.
     */
    private fun emitHasOfflineCourses(emitter: SingleEmitter<Boolean>) {
        if (DeviceCompat.isOfflineDownloadSupported()) {
            emitter.onSuccess(downloadDao.getActiveDownloadCount() > 0)
        } else {
            emitter.onSuccess(false)
        }
    }

    /**
     * Emits whatever Int the DAO update returns.
     */
    private fun emitVideoStatus(videoId: String, status: Int, flag: Int, emitter: SingleEmitter<Int>) {
        val result = downloadDao.updateVideoDownloadFlag(videoId, status, flag)
        emitter.onSuccess(result)
    }

    /**
     * Only the clone gets the new state, so the caller's item is left unchanged. The database row
     * is updated by id.
     */
    private fun updateDownloadState(downloadItem: ModuleItemViewType?, status: Int) {
        val item = downloadItem?.clone()
        if (item != null) {
            item.downloadState = status
            downloadDao.updateDownloadStatus(item.id, item.downloadState)
        }
    }

    private fun emitEmptyObject(emitter: SingleEmitter<Any>) {
        emitter.onSuccess(Object())
    }

    /**
     * -1 is also what getDownloadState returns when no config row exists, so items without a
     * record are filtered out too.
     */
    private fun isErrorState(status: Int): Boolean {
        return (
            status == -1 ||
                status == 6 ||
                status == 7
            )
    }

    fun observeModuleList(courseId: String): Observable<ModuleListViewType> {
        return Observable.create { emitter -> emitModuleList(courseId, emitter) }
    }

    fun getDownloadProgress(videoId: String): Int? {
        return downloadDao.getDownloadFlag(videoId)
    }

    /**
     * Returns -1 when there is no config for the video. Otherwise it returns the config's
     * isDownloaded value, which is the state compared against 5 and against the error states
     * elsewhere.
     */
    fun getDownloadState(videoId: String): Int {
        var status = -1
        val config: VideoDownloadConfig? = downloadDao.getVideoDownloadConfig(videoId)
        if (config == null) {
            Log.d("test", "null")
        } else {
            status = config.isDownloaded
        }
        return status
    }

    fun getVideoConfig(videoId: String): VideoDownloadConfig? {
        return downloadDao.getDownloadConfig(videoId)
    }

    fun observeDownloadedCourseCount(): Single<Int> {
        return Single.create { emitter -> emitDownloadedCourseCount(emitter) }
    }

    /**
     * Groups all stored configs by course id and counts them. For example, three configs of course
     * A and one of course B give A with count 3 and B with count 1. The output follows HashMap key
     * order, not database order.
     */
    fun observeDownloadedCourses(): Single<List<DownloadedCourses>> = Single.defer {
        val courseList = downloadDao.getAllDownloadConfigs()
        val courseMap: HashMap<String, DownloadedCourses> = HashMap()
        for (config in courseList) {
            if (courseMap.containsKey(config.courseId)) {
                val course = courseMap[config.courseId] ?: continue
                course.count = courseMap[config.courseId]?.count?.plus(1)!!
            } else {
                courseMap[config.courseId] = DownloadedCourses(1, config.courseName, config.courseId)
            }
        }

        val courses = ArrayList<DownloadedCourses>()
        for (courseId in courseMap.keys) {
            val course = courseMap[courseId] ?: continue
            courses.add(course        // Array Element shouldn't be mutated.
                .clone())
        }

        // The grouping runs when the result is subscribed, on the subscriber's scheduler: Room
        // refuses to read on the main thread, where the screens call this.
        Single.create { emitter -> emitDownloadedCourses(courses, emitter) }
    }

    fun observeVideoConfig(videoId: String): Single<VideoDownloadConfig> {
        return Single.create { emitter -> emitVideoConfig(videoId, emitter) }
    }

    /**
     * There are three cases. With no config or an empty license URL, the license is fetched from
     * the network. With a license near expiry, it is also fetched. Otherwise the stored response
     * is emitted. A fetched response is not saved here, because emitDrmSession stores it.
     */
    fun observeVideoLicense(videoId: String, courseId: String, parentId: String, parentType: String, lessonId: String): Single<VideoLicenseResponse> = Single.defer {
        // Read when subscribed, on the subscriber's scheduler: Room refuses the main thread.
        val config = findDownloadConfig(videoId)
        if (config != null && config.licenseUrl.isNotEmpty()) {
            when {
                isLicenseNearExpiry(config.licenseUrl, config.assetKeyId) -> {
                    retrofitService.getVideoLicense(videoId, courseId, parentId, parentType, lessonId)
                }
                else -> {
                    Single.create { emitter -> emitVideoLicense(config, emitter) }
                }
            }
        } else {
            retrofitService.getVideoLicense(videoId, courseId, parentId, parentType, lessonId)
        }
    }

    fun observeHasOfflineCourses(): Single<Boolean> {
        return Single.create { emitter -> emitHasOfflineCourses(emitter) }
    }

    fun observeVideoStatus(videoId: String, status: Int, flag: Int): Single<Int> {
        return Single.create { emitter -> emitVideoStatus(videoId, status, flag, emitter) }
    }

    fun updateModuleItem(moduleItemViewType: ModuleItemViewType) {
        downloadDao.updateViewType(moduleItemViewType.id, moduleItemViewType)
    }

    /**
     * The record is written when the result is subscribed, on the subscriber's scheduler (Room
     * refuses the main thread, where the download view model calls this); the returned source only
     * signals completion with an empty object.
     */
    fun saveDownload(downloadItem: ModuleItemViewType?, status: Int): Single<Any> = Single.defer {
        if (downloadItem != null) {
            if (hasDownloadRecord(downloadItem.id)) {
                updateDownloadState(downloadItem, status)
            } else {
                saveNewDownload(downloadItem, status)
            }
        }
        Single.create { emitter -> emitEmptyObject(emitter) }
    }

    /**
     * Builds the session from the stored manifest URL, license URL and key id on ioDispatcher. It
     * throws if the helper returns null.
     */
    suspend fun createDRMSession(videoConfig: VideoDownloadConfig): DrmSessionManager = withContext(ioDispatcher) {
        return@withContext DrmLicenseHelper.getDrmSessionForAsset(videoConfig.manifestUrl, videoConfig.licenseUrl, videoConfig.assetKeyId)!!
    }

    fun observeDrmSession(videoLicenseResponse: VideoLicenseResponse, downloadItem: Any?): Observable<DrmSessionManagerResponse> {
        return Observable.create { emitter -> emitDrmSession(videoLicenseResponse, downloadItem, emitter) }
    }

    /**
     * downloadItem must be a ModuleItemViewType, or the casts below throw. The new config is
     * written before the manifest duration is emitted.
     */
    private fun emitDrmSession(videoLicenseResponse: VideoLicenseResponse, downloadItem: Any?, emitter: ObservableEmitter<DrmSessionManagerResponse>) {
        val data = videoLicenseResponse.data
        val duration = DrmLicenseHelper.getManifestDuration(data.manifestUrl)

        val drmConfig = downloadDao.getDownloadConfig(data.id)
        // A video with no earlier config is written with state 6, which isErrorState treats as an
        // error, so it stays out of the module list until its state changes. A video that already
        // had a config is written with state 3.
        val status = if (drmConfig == null) 6 else 3

        //If expired, create new session
        var offlineKeyId: String? = ""
        if (drmConfig != null) {
            val assetKeyId = drmConfig.assetKeyId
            if (!assetKeyId.isNullOrEmpty()) {
                // A stored key id is reused unless the item's state is 5. In that case the key
                // stays empty and the helper builds the session without it.
                if (getDownloadState((downloadItem as ModuleItemViewType).id) != 5) {
                    offlineKeyId = assetKeyId
                }
            }
        }

        DrmLicenseHelper.getDrmSessionForAsset(data.manifestUrl, data.licenseUrl, offlineKeyId ?: "")

        val moduleItem = (downloadItem as ModuleItemViewType)
        val courseId = moduleItem.selvoLiaModuleBundle?.courseId
        if (courseId != null) {
            // The stored key is read from AppPreferences after the session call above, not taken
            // from offlineKeyId. The record is skipped when the item has no course id.
            val newDownloadEntry = VideoDownloadConfig(
                    data.id,
                    data.manifestUrl,
                    data.licenseUrl,
                    AppPreferences.getOfflineAssetKey(),
                    status,
                    downloadItem,
                    0,
                    courseId,
                    moduleItem.sectionId,
                    moduleItem.courseName,
                    System.currentTimeMillis(),
                    videoLicenseResponse,
                    0L
            )
            downloadDao.insertDownloadConfig(newDownloadEntry)
        }
        // When the manifest duration is null, the record is still written but nothing is emitted.
        duration?.let {
            emitter.onNext(DrmSessionManagerResponse(duration, data.id))
        }
    }

    /**
     * The argument must be a ModuleItemViewType. The delete runs in a new coroutine, so this
     * returns before the row is gone.
     */
    fun removeDownload(download: Any?) {
        val videoId = (download as ModuleItemViewType).id
        // Off the main thread, where the delete dialog calls this: Room refuses it there.
        CoroutineScope(ioDispatcher).launch { downloadDao.deleteDownload(videoId) }
    }

    /**
     * A null course id is queried as an empty string. The result is true as soon as any config of
     * the course is in state 5, and false for no configs or a null list.
     */
    suspend fun doesExpiredCourseExist(courseId: String?) = withContext(ioDispatcher) {
        val entityList = downloadDao.getDownloadConfigList(courseId.orEmpty())
        entityList?.forEach {
            val currentState = this@VideoDownloadRepo.getDownloadState(it.videoId)
            if (currentState == 5)
                return@withContext true
        }
        return@withContext false
    }

    /** [observeVideoLicense] by the name the download view model calls. */
    fun observeLicense(videoId: String, courseId: String, parentId: String, parentType: String, lessonId: String): Single<VideoLicenseResponse> =
        observeVideoLicense(videoId, courseId, parentId, parentType, lessonId)

    /** [createDRMSession] by the name the download view model calls. */
    suspend fun createDrmSession(videoConfig: VideoDownloadConfig): DrmSessionManager = createDRMSession(videoConfig)
}
