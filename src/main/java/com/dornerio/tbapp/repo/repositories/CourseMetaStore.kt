package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils
import app.network.api.PageSuggestionApi
import app.network.api.ProductApi
import app.network.api.TargetService
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.course.demo.RegisterModuleResponse
import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse.GetUserModuleNotesResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModuleNotesBody
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModulesResponse.PostUserModuleNotesResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse.PostReportResponse
import com.dornerio.tbapp.models.dashboard.PageSuggestionResponse
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.students.blockedStudents.Student
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse
import com.dornerio.tbapp.models.targetFamilyResponse.TargetFamilyDetailsResponse
import com.dornerio.tbapp.models.vault.savedNotes.SavedNotes
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.network.BaseRepo
import okhttp3.MultipartBody

/**
 * The student's own store on the server: their targets (exams), the users they blocked, their
 * module notes, their reports, curriculum downloads, module registrations and the previous-year
 * paper target groups. Each member is one call of TargetService (or of the page-suggestion and
 * product services), with the ids joined and the projections the repositories use.
 */
class CourseMetaStore : BaseRepo() {
    private val targetService: TargetService = retrofit.create(TargetService::class.java)
    private val pageSuggestionService: PageSuggestionApi = retrofit.create(PageSuggestionApi::class.java)
    private val productService: ProductApi = retrofit.create(ProductApi::class.java)

    // Targets

    /** An empty super group id asks for the targets of every group. */
    suspend fun getStudentTargets(superGroupId: String = ""): StudentTargetsResponse {
        val response = targetService.getStudentTargets(TARGETS_PROJECTION, superGroupId)
        response.studentTargetsData.targets.forEach {
            it.setCustomProperties()
        }
        return response
    }

    suspend fun getSuggestedTargets(targetSuperGroupIds: ArrayList<String>): SuggestedTargetsResponse =
        targetService.getSuggestedTargets(TextUtils.join(",", targetSuperGroupIds))

    /** query is the __projection of the target family (which groups and targets, and which fields). */
    suspend fun getTargetFamilyDetails(query: String, showAllResults: Boolean = true): TargetFamilyDetailsResponse =
        targetService.getTargetFamilyDetails(query, showAllResults)

    suspend fun postTargetsAdd(targetIds: ArrayList<String?>?): PostTargetResponse =
        targetService.postTargets(joinIds(targetIds))

    suspend fun deleteTargets(targetIds: ArrayList<String?>?): DeleteTargetResponse =
        targetService.deleteTargets(joinIds(targetIds))

    suspend fun getDashboardPageSuggestions(): PageSuggestionResponse =
        pageSuggestionService.getPageSuggestion()

    // Blocked users

    suspend fun blockUser(userId: String): Boolean =
        targetService.blockUser(userId).success == true

    suspend fun unblockUser(userId: String): Boolean =
        targetService.unlockUser(userId).success == true

    /** Null when the server sent no data, an empty list when nobody is blocked. */
    suspend fun getBlockedUsers(): MutableList<Student>? =
        targetService.getBlockedUsers().data?.studentList?.toMutableList()

    suspend fun fetchBlockedStudents(): List<Student>? = getBlockedUsers()

    // Module notes

    suspend fun getSavedNotes(skip: Int, limit: Int): SavedNotes =
        targetService.getSavedModuleNotes(skip, limit, SAVED_NOTES_PROJECTION)

    suspend fun getUserModuleNotes(moduleId: String): GetUserModuleNotesResponse =
        targetService.getModuleNotes(moduleId)

    /** The notes are posted under their module, where getUserModuleNotes reads them. */
    suspend fun postUserModuleNotes(body: PostUserModuleNotesBody): PostUserModuleNotesResponse =
        targetService.postModuleNotes(body, body.moduleId)

    suspend fun uploadNotesImage(imagePart: MultipartBody.Part): UploadImageResponse =
        targetService.uploadModuleNoteImage(imagePart)

    // Reports

    suspend fun postReport(body: PostReportBody): PostReportResponse =
        targetService.postEntityReport(body)

    suspend fun uploadImage(imagePart: MultipartBody.Part): UploadImageResponse =
        targetService.uploadEntityReportImage(imagePart)

    // Curriculum downloads

    /** A download of the course's curriculum, with no PDF type. */
    suspend fun postDownloadEvent(courseId: String): DownloadCurriculumPostEventResponse =
        targetService.postDownloadCurriculum(courseId, "")

    /** pdfType says which curriculum PDF of the course was downloaded. */
    suspend fun postDownloadCurriculumEvent(courseId: String, pdfType: String): DownloadCurriculumPostEventResponse =
        targetService.postDownloadCurriculum(courseId, pdfType)

    // Module registration

    suspend fun registerModule(body: RegisterModuleBody): RegisterModuleResponse =
        targetService.registerModule(body)

    /** A class entity is registered through the same module-register call. */
    suspend fun registerModuleEntity(body: RegisterModuleBody): RegisterModuleResponse =
        targetService.registerModule(body)

    // Progress

    suspend fun getLessonProgress(courseId: String?): GetLessonProgress =
        productService.getLessonProgress(courseId)

    // Previous-year papers

    suspend fun getSuperGroupTargets(superGroupId: String): SuperGroupTargets_PyPResponse =
        targetService.getPreviousYearTargets(superGroupId)

    /** projection is the __projection of the groups; an empty one asks for the default fields. */
    suspend fun getExamCategories(projection: String): TargetSuperGroupResponse =
        targetService.getTargetSuperGroupDetails(projection)

    private fun joinIds(ids: ArrayList<String?>?): String =
        TextUtils.join(",", ids.orEmpty().filterNotNull())

    companion object {
        // The same fields StudentsRepository.targetsProjection() asks for.
        private const val TARGETS_PROJECTION =
            "{\"targets\":{\"id\":1,\"title\":1,\"logo\":1, \"studentImages\":1, \"superGroupInfo\": 1,\"studentCount\":1,\"courseId\":1,\"courseName\":1,\"entityCount\":{\"classes\":1,\"liveClass\":1,\"notes\":1,\"quiz\":1,\"test\":1,\"video\":1}}}"

        // The same studentNotes fields StudentsRepository's saved notes ask for.
        private const val SAVED_NOTES_PROJECTION =
            "{\"studentNotes\": {\"parentId\":1, \"entityId\":1, \"className\": 1, \"entityName\": 1 , \"parentType\":1, \"lessonId\":1}}"
    }
}
