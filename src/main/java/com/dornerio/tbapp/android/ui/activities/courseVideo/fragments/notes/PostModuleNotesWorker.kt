/*
 * Uploads stored notes in the background as WorkManager work, for one module or for every module
 * id the repository lists. doWork reads the ids from the input data and calls uploadNotes, which
 * blocks on a coroutine so the upload has ended before a result is returned. The uploadFailed
 * field carries any failure back to doWork, which then asks for a retry. Each module's
 * offline-note state is cleared after its notes are posted and set after a failure.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dornerio.tbapp.repo.repositories.TormeLixRepository
import kotlinx.coroutines.runBlocking

class PostModuleNotesWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    /**
     * Set only in the catch blocks of uploadNotes and read by doWork once uploadNotes has
     * returned.
     */
    private var uploadFailed = false

    override fun doWork(): Result {
        val moduleId = inputData.getString("moduleId")
        val productId = inputData.getString("productId")
        val isFromNonCourse = inputData.getBoolean("isFromNonCourse", false)
        val parentId = inputData.getString("parentId")
        val parentType = inputData.getString("parentType")
        val lessonId = inputData.getString("lessonId")
        // Missing input keys come back as null and become empty strings here, so a missing
        // moduleId takes the all-modules path.
        uploadNotes(
                moduleId.orEmpty(),
                productId.orEmpty(),
                parentId.orEmpty(),
                parentType.orEmpty(),
                isFromNonCourse,
                lessonId.orEmpty()
        )
        // The upload has finished by now; a failed upload asks for the work to be retried.
        return if (uploadFailed) Result.retry() else Result.success()
    }

    private fun uploadNotes(
        moduleId: String,
        productId: String,
        parentId: String,
        parentType: String,
        isFromNonCourse: Boolean,
        lessonId: String
    ) {
        val tormeLixRepository = TormeLixRepository()
        // Runs on the worker's background thread and completes before doWork returns.
        runBlocking {
            if (moduleId.isNotEmpty()) {
                try {
                    tormeLixRepository.downloadImageAndPostNotes(moduleId, productId, isFromNonCourse, parentId, parentType, lessonId)
                    tormeLixRepository.setOfflineNoteState(false, moduleId)
                } catch (e: Throwable) {
                    // Any Throwable counts as a failure, and the module stays marked as having
                    // offline notes.
                    uploadFailed = true
                    tormeLixRepository.setOfflineNoteState(true, moduleId)
                }
            } else {
                // No module given: upload the notes of every stored module
                val moduleIds = tormeLixRepository.getModuleIdList()
                // Records which id was in progress when an exception struck, so only that module
                // is flagged; with ids a, b, c and b failing, a is cleared, b is flagged and c is
                // not tried this run.
                var currentModuleId = ""
                try {
                    for (id in moduleIds) {
                        currentModuleId = id
                        tormeLixRepository.downloadImageAndPostNotes(id, productId, isFromNonCourse, parentId, parentType, lessonId)
                        tormeLixRepository.setOfflineNoteState(false, id)
                    }
                } catch (e: Throwable) {
                    uploadFailed = true
                    tormeLixRepository.setOfflineNoteState(true, currentModuleId)
                }
            }
        }
    }
}
