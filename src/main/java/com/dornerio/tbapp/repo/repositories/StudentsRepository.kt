/*
 * Exposes suspend calls for student targets, callback requests, module notes, entity reports, user
 * blocking and class schedules, backed by two Retrofit interfaces built from the inherited
 * retrofit instance. Most methods forward straight to TargetService. Some first build a request
 * body or join target ids into one comma-separated string, and several attach a fixed JSON
 * projection string. The block, unblock and blocked-list calls switch to the inherited
 * ioDispatcher and reduce the response to a Boolean or a nullable list. Student targets are
 * post-processed in place before being returned.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils
import app.network.api.PageSuggestionApi
import app.network.api.TargetService
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModuleNotesBody
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.students.blockedStudents.Student
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse
import com.dornerio.tbapp.models.targetFamilyResponse.TargetFamilyDetailsResponse
import com.dornerio.tbapp.models.testbookSelect.RequestACallWithCourseId
import com.dornerio.tbapp.models.testbookSelect.RequestCallbackRequestModel
import com.dornerio.tbapp.models.testbookSelect.reqCall.req.RequestACallBody
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.models.vault.savedNotes.SavedNotes
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class StudentsRepository : BaseRepo() {
    /**
     * Both services are created once, when the repository is constructed, and are reused by every
     * call on this instance.
     */
    private val targetService = retrofit.create(TargetService::class.java)
    private val pageSuggestionService: PageSuggestionApi = retrofit.create(PageSuggestionApi::class.java)

    suspend fun getStudentTargetsResponse(
        targetId: String? = "",
    ): StudentTargetsResponse {
        // The projection is sent with targetId, which defaults to an empty string but may also be
        // passed as null.
        val projection = targetsProjection()
        val response = targetService.getStudentTargets(projection, targetId)
        // Calls setCustomProperties on every target of the response in place, so the caller gets
        // the same response object with its targets already processed.
        response.studentTargetsData.targets.forEach {
            it.setCustomProperties()
        }
        return response
    }

    suspend fun requestCallback(courseId: String): CommonResponseWithMessageOnly {
        return targetService.postRequestCallbackBody(RequestACallBody(courseId))
    }

    suspend fun getRequestCallbackStatus(
        courseId: String
    ) = targetService.getRequestCallbackStatus(courseId)

    /**
     * A null langType is sent as an empty string. The page type is always "masterClassSeries", and
     * courseId travels beside the body rather than inside it.
     */
    suspend fun postRequestCallbackModel(
        dailyScheduleId: String,
        entityId: String,
        langType: String?,
        courseId: String
    ) = targetService.postRequestCallbackModel(
        RequestCallbackRequestModel(
            langType ?: "",
            dailyScheduleId,
            RequestCallbackRequestModel.PageInfo(
                id = entityId,
                type = "masterClassSeries"
            )
        ),
        courseId
    )

    /**
     * entityId and courseId go into the body, while dailyScheduleId is passed as a separate
     * argument.
     */
    suspend fun postRequestCallback(
        entityId: String,
        courseId: String,
        dailyScheduleId: String
    ) = targetService.postRequestCallback(
        RequestACallWithCourseId(
            entityId,
            courseId
        ),
        dailyScheduleId
    )

    suspend fun getPageSuggestion() = pageSuggestionService.getPageSuggestion()

    /**
     * Nested JSON of field flags set to 1, covering target fields plus an entityCount object with
     * per-kind counts such as classes, notes and test.
     */
    fun targetsProjection() =
        "{\"targets\":{\"id\":1,\"title\":1,\"logo\":1, \"studentImages\":1, \"superGroupInfo\": 1,\"studentCount\":1,\"courseId\":1,\"courseName\":1,\"entityCount\":{\"classes\":1,\"liveClass\":1,\"notes\":1,\"quiz\":1,\"test\":1,\"video\":1}}}"

    suspend fun getTargetFamilyDetails(targetIds: String, loadProfile: Boolean = true): TargetFamilyDetailsResponse =
        targetService.getTargetFamilyDetails(targetIds, loadProfile)

    suspend fun getSuggestedTargets(targets: ArrayList<String>): SuggestedTargetsResponse {
        // TextUtils.join turns ["a", "b"] into "a,b", and an empty list into an empty string.
        val targetIds = TextUtils.join(",", targets)
        return targetService.getSuggestedTargets(targetIds)
    }

    suspend fun getTargetSuperGroupDetails(targetId: String): TargetSuperGroupResponse =
        targetService.getTargetSuperGroupDetails(targetId)

    suspend fun getModuleNotes(moduleId: String) = targetService.getModuleNotes(moduleId)

    suspend fun getSavedModuleNotes(
        limit: Int,
        pageNo: Int
    ): SavedNotes {
        val projection = savedNotesProjection()
        return targetService.getSavedModuleNotes(limit, pageNo, projection)
    }

    /**
     * Selects the fields of the studentNotes entries that are returned in a saved-notes page.
     */
    private fun savedNotesProjection() = "{\"studentNotes\": {\"parentId\":1, \"entityId\":1, \"className\": 1, \"entityName\": 1 , \"parentType\":1, \"lessonId\":1}}"

    suspend fun postDownloadCurriculum(
        moduleId: String,
        classId: String = ""
    ): DownloadCurriculumPostEventResponse {
        return targetService.postDownloadCurriculum(moduleId, classId)
    }

    /**
     * The async block is awaited at once, so the call runs to completion on ioDispatcher and its
     * response becomes the return value.
     */
    suspend fun postRegisterModule(
        body: RegisterModuleBody
    ) = withContext(ioDispatcher) {
        val registerModuleResp = async { targetService.registerModule(body) }
        registerModuleResp.await()
    }

    /**
     * entityId is both in the body and sent separately, and a null entityId throws
     * NullPointerException before any request is made.
     */
    suspend fun postModuleNotes(body: PostUserModuleNotesBody) = targetService.postModuleNotes(body, body.entityId!!)

    suspend fun postEntityReport(body: PostReportBody) = targetService.postEntityReport(body)

    /**
     * The service call runs on ioDispatcher, and success == true maps both false and a null
     * success to false.
     */
    suspend fun blockUser(blockedUserId: String): Boolean {
        return withContext(ioDispatcher) {
            targetService.blockUser(blockedUserId)
        }.success == true
    }

    suspend fun unlockUser(blockedUserId: String): Boolean {
        return withContext(ioDispatcher) {
            targetService.unlockUser(blockedUserId)
        }.success == true
    }

    suspend fun uploadModuleNoteImage(body: MultipartBody.Part) = targetService.uploadModuleNoteImage(body)

    suspend fun uploadEntityReportImage(body: MultipartBody.Part) = targetService.uploadEntityReportImage(body)

    /**
     * Returns null when the response has no data; otherwise returns its studentList, which may
     * itself be null.
     */
    suspend fun getBlockedUsers(): List<Student>? {
        val responseData = withContext(ioDispatcher){
            targetService.getBlockedUsers()
        }.data

        return responseData?.studentList
    }

    /**
     * The targets are joined into one comma-separated string, in the same way as for
     * getSuggestedTargets and deleteTargets.
     */
    suspend fun postTargets(targets: ArrayList<String>): PostTargetResponse {
        val targetIds = TextUtils.join(",", targets)
        return targetService.postTargets(targetIds)
    }

    suspend fun deleteTargets(targets: ArrayList<String>): DeleteTargetResponse {
        val targetIds = TextUtils.join(",", targets)
        return targetService.deleteTargets(targetIds)
    }

    suspend fun getPassDetails(): UserPassDetailsData {
        return targetService.getPassDetails()
    }

    suspend fun getClassSchedule(index: String, limit: String, isActiveRequired: Boolean, preLaunchRequired: Boolean) =
        targetService.getClassSchedule(index,limit,isActiveRequired,preLaunchRequired)

    /**
     * Unlike getClassSchedule, this request adds the daily-schedule projection as its last
     * argument.
     */
    suspend fun getClassScheduleForClass(limit: String, type: String, date: String, isActiveRequired: Boolean) =
        targetService.getClassScheduleForClass(limit,type,date,isActiveRequired,getDailyScheduleResponseProjection())

    /**
     * Keeps curTime and data at the top level and, under classes, the ids, titles and a fixed set
     * of moduleEntities fields such as timing, live state and instructors.
     */
    private fun getDailyScheduleResponseProjection(): String {
        return "{\"curTime\":1,\"data\":1,\"classes\":{\"_id\":1,\"titles\":1,\"moduleEntities\":{\"_id\":1,\"thumbnail\":1,\"modules\":1,\"isLive\":1,\"isExternal\":1,\"entityName\":1,\"startTime\":1,\"availableFrom\":1,\"endTime\":1,\"instructors\":1,\"type\":1,\"duration\":1,\"availableForDownload\":1,\"chatRoomId\":1,\"oldStartTime\":1,\"qCount\":1,\"qsAdded\":1,\"subjects\":1,\"maxM\":1,\"rscInfo\":1,\"preLaunch\":1,\"stage\":1,\"isLiveCurrently\":1}}}"
    }

    suspend fun getPreviousYearTargets(targetId: String) = targetService.getPreviousYearTargets(targetId)

}
