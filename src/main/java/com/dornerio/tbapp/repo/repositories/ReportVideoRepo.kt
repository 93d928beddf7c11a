/*
 * Sends locally saved video issue reports to the server and offers direct calls for posting a
 * report or uploading one screenshot. postReportedOfflineIssues reads each stored module id from
 * the ReportIssueDao, uploads that issue's screenshots to collect their URLs, builds a
 * PostReportBody and posts it. It deletes the local record once the post returns. The module id is
 * the key shared by the DAO lookups, the upload and the deletion, and network work runs on
 * ioDispatcher through CourseMetaStore.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import app.course.helpers.ImageUtils
import app.database.ReportIssueDao
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.rating.ReportIssue
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse.PostReportResponse
import com.dornerio.tbapp.models.courseVideo.reportVideo.ProductTitle
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class ReportVideoRepo : BaseRepo() {

    private val api : CourseMetaStore = CourseMetaStore()
    private val reportIssueDao : ReportIssueDao = AppDatabase.getInstance().doubtSubjectDao

    private fun getStoredModuleIds() : List<String> {
        val reportIssueList : MutableList<ReportIssue> = reportIssueDao.getAllReportIssues().toMutableList()
        return reportIssueList.map { it.moduleId }
    }

    suspend fun postReportedOfflineIssues() {
        val moduleIds = getStoredModuleIds()
        // Issues are handled one at a time in stored order. A failed post skips only that issue,
        // while an exception from the screenshot step ends the whole loop and leaves the remaining
        // records stored for a later call.
        moduleIds.forEach { moduleId ->
            val imagePaths : List<String>
            try {
                imagePaths = withContext(ioDispatcher) {
                    uploadScreenshotsAndGetPaths(moduleId)
                }
            } catch(e:Exception) {
                //stop further execution
                return
            }
            val reportIssue = reportIssueDao.getReportIssue(moduleId)
            val postReportBody = buildReportBody(reportIssue, imagePaths)
            try {
                val postReportResponse = withContext(ioDispatcher) {
                    postVideoReportWithoutListener(postReportBody)
                }
                //delete record if there is no error posting to server
                try {
                    // This step is reached only after the post returns without throwing, so a
                    // failed post keeps the record in the local database for a later retry.
                    onReportPosted(postReportResponse, moduleId)
                } catch(e:Exception) {
                    //do nothing, dont handle success response
                }
            } catch(e:Exception) {
                //skip to the next issue
                return@forEach
            }
        }
    }

    /**
     * Maps the stored issue onto the request body with the fixed type "video", and puts the
     * uploaded image URLs in place of the local screenshots.
     */
    private fun buildReportBody(
        reportIssue: ReportIssue,
        imagePaths : List<String>
    ) = PostReportBody(
        reportIssue.moduleId,
        "video",
        reportIssue.text,
        imagePaths,
        reportIssue.isThroughout,
        reportIssue.checkedList,
        reportIssue.timestamp,
        reportIssue.courseId,
        buildProductTitles(reportIssue.courseName)
    )

    /**
     * Wraps the course name as an English product title; a null course name becomes an empty string.
     */
    private fun buildProductTitles(courseName: String?) : ArrayList<ProductTitle> {
        val productTitleList = arrayListOf<ProductTitle>()
        productTitleList.add(ProductTitle("English", courseName ?: ""))
        return productTitleList
    }

    private fun onReportPosted(postReportResponse: PostReportResponse, moduleId : String) {
        // Delete the issue from local db when reported successfully
        deleteReportedIssue(moduleId)
    }

    private fun deleteReportedIssue(moduleId: String) {
        reportIssueDao.deleteReportIssue(moduleId)
    }

    /**
     * Returns true when the DAO holds at least one report issue; it loads every row to decide.
     */
    fun hasStoredIssues() : Boolean {
        val moduleIds = getStoredModuleIds()
        return moduleIds.isNotEmpty()
    }

    suspend fun postVideoReport(
        postReportBody:PostReportBody
    ):PostReportResponse{
        return withContext(ioDispatcher) {
            // The async block is awaited at once, so the call runs inside the IO context, and any
            // exception from api.postReport reaches the caller.
            async {
                api.postReport(postReportBody)
            }.await()
        }
    }

    suspend fun postVideoReportWithoutListener(
        postReportBody:PostReportBody
    ):PostReportResponse{
        return withContext(ioDispatcher) {
            async {
                api.postReport(postReportBody)
            }.await()
        }
    }

    suspend fun uploadScreenshot(
        multiPart:MultipartBody.Part
    ):UploadImageResponse {
        return withContext(ioDispatcher) {
            async {
                api.uploadImage(multiPart)
            }.await()
        }
    }

    suspend fun uploadScreenshotsAndGetPaths(
        moduleId:String
    ):List<String> {
        val paths = mutableListOf<String>()
        val reportIssue = reportIssueDao.getReportIssue(moduleId)
        // Screenshots are uploaded only when both the checked list and the screenshot list are
        // non-empty. Otherwise an empty path list is returned and the report is sent without
        // images.
        if(reportIssue.checkedList.isNullOrEmpty() || reportIssue.screenshotList.isNullOrEmpty()) {
            return paths
        }
        // Screenshots are uploaded in order, and a failed upload is dropped. With three
        // screenshots where the second fails, paths holds two URLs: the first and the third.
        reportIssue.screenshotList.forEach { screenshot ->
            val multipart = ImageUtils.createImagePart(screenshot)
            try {
                val uploadImageResponse = withContext(ioDispatcher) {
                    uploadScreenshot(multipart)
                }
                paths.add(uploadImageResponse.imageUrl.url)
                Log.d("paths", uploadImageResponse.imageUrl.url)
            } catch(e : Exception) {
                // skip this screenshot
            }
        }
        return paths
    }
}
