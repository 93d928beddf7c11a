/*
 * Wraps a Retrofit notes-and-modules service to fetch note details and entities, post completion,
 * reading and screen-time updates, change test language and get live-stream tokens. Suspend
 * methods move each call onto ioDispatcher, while the two Single-returning methods hand the
 * unsubscribed request to the caller. Note-detail responses pass through populateResourceLists,
 * which keeps only usable PDF or external links and gives each a card style by its position.
 * Student identity comes from AppPreferences at call time.
 */
package com.dornerio.tbapp.repo.repositories

import android.net.Uri

import app.goalstate.AppPreferences

import com.dornerio.tbapp.models.PdfViewerScreenDurationResponseBody
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.ReadNoteRequest
import com.dornerio.tbapp.models.ixbeVex.model.IxbeVexEntities
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.models.ixbeVex.videoModule.LiveStreamTokenData
import com.dornerio.tbapp.models.ixbeVex.videoModule.TokenObject
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.network.BaseRepo
import app.network.api.NotesAndIxbeVexApi as ModulesService

import io.reactivex.Single

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class IxbeVexModulesRepository : BaseRepo() {
    /**
     * Built from the retrofit instance inherited from BaseRepo.
     */
    private val modulesService: ModulesService =
        retrofit.create(ModulesService::class.java)

    init {
        // These repositories are constructed but no reference to them is kept
        ModuleProgressRepository()
        NotesRepository()
    }

    suspend fun getNotesForNonCourseEntity(
        productId: String,
        classId: String,
        source: String,
        model: String
    ): CourseModuleDetailsData {
        return withContext(ioDispatcher) {

            val response = async {
                modulesService.getNotesDetail(
                    productId,
                    classId,
                    source,
                    model
                )
            }.await()
            // The raw response is styled here before it is returned, so callers only ever get the
            // data part of the response.
            populateResourceLists(response)
        }
    }

    suspend fun notifyLessonEntityCompletion(
        studentId: String,
        courseId: String,
        classId: String,
        updateStatus: String,
        progress: String
    ): ModuleUpdate {
        return withContext(ioDispatcher) {
            // The service receives progress before updateStatus, the reverse of this method's
            // parameter order.
            modulesService.postLessonSummary(
                studentId, courseId, classId, progress, updateStatus
            )
        }
    }

    suspend fun notifyModuleCompletionAsync(
        productId: String,
        studentId: String,
        entityId: String,
        status: String
    ): ModuleUpdate {
        return withContext(ioDispatcher) {
            modulesService.updateClassStudentStatusSuspend(
                productId, studentId, entityId, status
            )
        }
    }

    fun getIxbeVexEntities(
        id: String,
        courseId: String
    ): Single<IxbeVexEntities> {

        // No dispatcher is applied here; subscription and threading are left to the caller.
        return modulesService.getIxbeVexEntity(id, courseId)
    }

    fun observeModuleCompletion(
        productId: String,
        studentId: String,
        status: String,
        moduleId: String
    ): Single<ModuleUpdate> {

        // Here status is passed before moduleId, while notifyModuleCompletionAsync passes the
        // entity id before the status to the suspend variant.
        return modulesService.updateClassStudentStatus(productId, studentId, status, moduleId)
    }

    suspend fun getLiveStreamToken(): TokenObject {
        return withContext(ioDispatcher) {
            modulesService.getLivestreamToken()
        }
    }

    suspend fun postPDFViewerScreenTimeDuration(pdfViewerScreenDurationResponseBody: PdfViewerScreenDurationResponseBody): PostResponseBody {
        return withContext(ioDispatcher) {
            async {
                return@async modulesService.syncNotes(pdfViewerScreenDurationResponseBody)
            }.await()
        }
    }

    fun getStudentId(): String {
        // Read from AppPreferences on every call, so it reflects the student stored at that
        // moment.
        return AppPreferences.getStudent()._id
    }

    /**
     * Flattens the nested lists and keeps only entries with both name and url, then assigns a
     * style by position so adjacent cards render as one group. Three kept entries become top,
     * middle, bottom. A single entry gets the fully rounded style. A null or empty input yields an
     * empty list.
     */
    private fun applyPdfCardStyles(resourceList: List<List<ResourceUrl>>?): List<ResourceUrl> {
        val pdfList = mutableListOf<ResourceUrl>()

        resourceList?.forEach { singlePdfList ->
            singlePdfList.forEach { urlObj ->
                if (urlObj.name != null && urlObj.url != null) {
                    pdfList.add(urlObj)
                }
            }
        }
        if (pdfList.size >= 2) {
            for (i in pdfList.indices) {
                // Index 0 is matched before size - 1, so with exactly two entries index 0 gets the
                // top style and index 1 the bottom, and no middle style is used.
                when (i) {
                    0 -> {
                        pdfList[0] =
                            pdfList.first().copy(style = com.dornerio.tbapp.resource_module.R.attr.bg_test_card_top_rounded_14dp)
                    }

                    pdfList.size - 1 -> {
                        pdfList[pdfList.size - 1] =
                            pdfList.last().copy(style = com.dornerio.tbapp.resource_module.R.attr.bg_test_card_bottom_rounded_14dp)
                    }

                    else -> {
                        pdfList[i] =
                            pdfList[i].copy(style = com.dornerio.tbapp.resource_module.R.attr.bg_test_card_middle)
                    }
                }
            }
        } else if (pdfList.size == 1) {
            pdfList[0] = pdfList.first().copy(style = com.dornerio.tbapp.resource_module.R.attr.bg_rounded_14dp)
        }

        return pdfList
    }

    /**
     * Applies the same position rules as applyPdfCardStyles, keeping resources that have both
     * linkText and link. The style attributes come from the repo module's R rather than
     * resource_module's.
     */
    private fun applyExternalCardStyles(externalResources: List<ExternalResource>?): List<ExternalResource> {
        val externalList = mutableListOf<ExternalResource>()

        externalResources?.forEach { resource ->
            if (resource.linkText != null && resource.link != null) {
                externalList.add(resource)
            }
        }

        if (externalList.size >= 2) {
            for (i in externalList.indices) {
                when (i) {
                    0 -> {
                        externalList[0] =
                            externalList.first()
                                .copy(style = com.dornerio.tbapp.repo.R.attr.bg_test_card_top_rounded_14dp)
                    }

                    externalList.size - 1 -> {
                        externalList[externalList.size - 1] =
                            externalList.last()
                                .copy(style = com.dornerio.tbapp.repo.R.attr.bg_test_card_bottom_rounded_14dp)
                    }

                    else -> {
                        externalList[i] =
                            externalList[i].copy(style = com.dornerio.tbapp.repo.R.attr.bg_test_card_middle)
                    }
                }
            }
        } else if (externalList.size == 1) {
            externalList[0] = externalList.first().copy(style = com.dornerio.tbapp.repo.R.attr.bg_rounded_14dp)
        }

        return externalList
    }

    /**
     * Mutates the response's entity in place. Only when hasAccess is true (not false or null) is a
     * list filled: externalUrlList when isExternal is true, otherwise pdfList, with null entries
     * in resourceUrls dropped first. Without access both lists are left as received.
     */
    private fun populateResourceLists(courseModuleResponse: CourseModuleResponse): CourseModuleDetailsData {
        if (courseModuleResponse.data.hasAccess == true) {
            if (courseModuleResponse.data.entity.isExternal == true) {
                courseModuleResponse.data.entity.externalUrlList =
                    applyExternalCardStyles(courseModuleResponse.data.entity.external)
            } else {
                courseModuleResponse.data.entity.pdfList =
                    applyPdfCardStyles(courseModuleResponse.data.entity.resourceUrls?.filterNotNull())
            }
        }
        return courseModuleResponse.data
    }

    fun buildLiveStreamUrl(m3u8Url: String, liveStreamTokenObject: LiveStreamTokenData): String {
        // Appends timestamp, clientId and token as query parameters after any the URL already has;
        // Uri.Builder encodes each value.
        val updatedLiveStreamUri = Uri.parse(m3u8Url).buildUpon()
            .appendQueryParameter("timestamp", liveStreamTokenObject.timestamp.toString())
            .appendQueryParameter("clientId", liveStreamTokenObject.clientId.toString())
            .appendQueryParameter("token", liveStreamTokenObject.token).build().toString()
        return  updatedLiveStreamUri
    }

    suspend fun postTestLang(
        id: String,
        defaultLang: String
    ): ModuleUpdate = withContext(ioDispatcher) {
        // The update runs on ioDispatcher and its ModuleUpdate is returned once the service call
        // finishes.
        async {
            modulesService.updateTestLanguage(id, defaultLang)
        }.await()
    }

    suspend fun readNotesPdf(
        readNoteRequest: ReadNoteRequest
    ): PostResponseBody {

        return withContext(ioDispatcher) {
            async {
                // Only the notes id, parent id and parent type from the request are sent.
                return@async modulesService.markNotesRead(
                    readNoteRequest.notesId,
                    readNoteRequest.parentId,
                    readNoteRequest.parentType
                )
            }.await()
        }
    }

    /**
     * Posts the module's completion status for the signed-in student in the course. The title and
     * subject are not part of the request.
     */
    suspend fun getModuleUpdate(
        moduleId: String?,
        courseId: String?,
        status: String?,
        moduleTitle: String?,
        subjectId: String?
    ): ModuleUpdate = withContext(ioDispatcher) {
        // A null courseId is sent as an empty string, while status and moduleId are passed on
        // unchanged, even when null.
        modulesService.updateClassStudentStatusSuspend(courseId.orEmpty(), getStudentId(), status, moduleId)
    }
}
