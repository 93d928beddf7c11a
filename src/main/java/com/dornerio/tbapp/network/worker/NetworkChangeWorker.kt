/*
 * Runs three independent background syncs: it marks video modules as synced once the server
 * returns their progress, posts stored issue reports, and posts unsynced test answers. doWork
 * creates a fresh repository for each sync and starts the syncs in order. It returns success right
 * away, while the work goes on on the io scheduler and in coroutines. Only the video progress
 * stream is held in the disposable set, so onStopped cancels that stream but not the two coroutine
 * jobs. Errors in every sync are caught and dropped, so they never change the returned result.
 */
package com.dornerio.tbapp.network.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dornerio.tbapp.models.misc.VideoModuleProgressResponse
import com.dornerio.tbapp.repo.repositories.ReportVideoRepo as ReportVideoRepository
import com.dornerio.tbapp.repo.repositories.TestAttemptRepo
import com.dornerio.tbapp.repo.repositories.VideoModuleProgressRepo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NetworkChangeWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    private fun observeVideoProgress(videoModuleProgressRepo: VideoModuleProgressRepo) {
        // getAllVideoModules runs right away on the worker's thread, because it is evaluated as
        // the argument to fromIterable; only the per-module mapping moves to the io scheduler.
        val disposable =
            Observable.fromIterable(videoModuleProgressRepo.getAllVideoModules())
                ?.onErrorResumeNext(Observable.empty())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(Schedulers.io())
                ?.map {
                    // Stays null when the module has no progress entries or when toProgressSingle
                    // throws. The map emits a list that is then empty, so the stream goes on with
                    // the modules after it.
                    var videoModuleProgressResponse: VideoModuleProgressResponse? = null
                    // blockingGet waits for the progress single on the io thread, so modules are
                    // handled one at a time.
                    try {
                        if (it.videoProgressList.isNotEmpty()) {
                            videoModuleProgressResponse =
                                videoModuleProgressRepo.toProgressSingle(it).blockingGet()
                            // The response carries the module it belongs to so that
                            // saveModuleProgress can mark that module without looking it up again.
                            videoModuleProgressResponse.videoModule = it
                        }
                    } catch (ignored: Exception) {
                    }
                    // Gives an empty list when no progress was fetched and a one-element list
                    // otherwise.
                    return@map listOfNotNull(videoModuleProgressResponse)
                }
                ?.subscribe({
                    // The empty error and completion handlers mean a stream failure ends the sync
                    // with nothing logged.
                    it?.forEach { response -> saveModuleProgress(response, videoModuleProgressRepo) }
                }, {}, {})

        if (disposable != null) disposables.add(disposable)
    }

    private fun saveModuleProgress(
        videoModuleProgressResponse: VideoModuleProgressResponse,
        videoModuleProgressRepo: VideoModuleProgressRepo
    ) {
        videoModuleProgressRepo.markModuleSynced(videoModuleProgressResponse.videoModule)
    }

    private fun postReportedIssues(reportVideoRepository: ReportVideoRepository) {
        // The log shows whether stored issues were found; the posting itself runs in a
        // main-dispatcher coroutine.
        if (reportVideoRepository.hasStoredIssues()) {
            Log.d("worker", "true")
            MainScope().launch {
                try {
                    reportVideoRepository.postReportedOfflineIssues()
                } catch (_: Exception) {
                }
            }
        } else {
            Log.d("worker", "false")
        }
    }

    private fun postUnSyncedQuestionResponses(testAttemptRepo: TestAttemptRepo) {
        if (testAttemptRepo.hasUnsyncedResponses()) {
            // Each chain id is posted in its own try block, so one failed post does not stop the
            // remaining ids; a null or empty id list ends the job early.
            CoroutineScope(Dispatchers.IO).launch {
                val list = testAttemptRepo.getUnsyncedQuestionIds()
                if (list.isNullOrEmpty()) return@launch
                for (chainId in list) {
                    try {
                        testAttemptRepo.postUnSyncedQuestions(chainId)
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    override fun onStopped() {
        super.onStopped()
        disposables.dispose()
    }

    override fun doWork(): Result {
        val videoModuleProgressRepo = VideoModuleProgressRepo()
        val reportVideoRepository = ReportVideoRepository()
        val testAttemptRepo = TestAttemptRepo()
        observeVideoProgress(videoModuleProgressRepo)
        postReportedIssues(reportVideoRepository)
        postUnSyncedQuestionResponses(testAttemptRepo)
        return Result.success()
    }
}
