/*
 * Declares suspend Retrofit endpoints for previous-year papers, the student's paper targets,
 * trending exams, search, test overviews, PDF resources and target titles. Three methods share the
 * path /api/v1/search/individual and differ only in the query keys they send and in the type the
 * body decodes into. Some projections default to fixed JSON strings, which Retrofit
 * percent-encodes into the query. Nullable Int parameters are left out of the URL when null.
 */
package app.network.api

import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.JumpBackInResponse
import com.dornerio.tbapp.models.common.pyp.PdfResourceData
import com.dornerio.tbapp.models.common.pyp.PypBelbeToResponse
import com.dornerio.tbapp.models.common.pyp.TestResponse
import com.dornerio.tbapp.models.exam.ExamOverviewResponse
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.PYPTarget
import com.dornerio.tbapp.models.tests.pypSubmodule.Test.PYPTest
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PypApi {
    @GET("api/v1/previous-year-papers/attempted")
    suspend fun getJumpBackInSection(
        @Query("__projection") projection: String = ""
    ): JumpBackInResponse

    @GET("api/v1/students/previous-year-papers/targets")
    suspend fun getEnrolledExamComponent(
        @Query("__projection") projection: String = ""
    ): StudentTargetsResponse

    @GET("api/v1/previous-year-papers/trending-exams")
    suspend fun getPypBelbeTo(
        @Query("__projection") projection: String = ""
    ): PypBelbeToResponse

    /**
     * Null query values are skipped: stage = s, year = null, skip = 0, limit = 20 sends
     * stage=s&skip=0&limit=20&__projection=… with no year key.
     */
    @GET("api/v1/previous-year-papers/target/{targetId}")
    suspend fun getTargetPypByYear(
        @Path("targetId") targetId: String,
        @Query("stage") stage: String,
        @Query("year") year: Int?,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?,
        @Query("__projection") projection: String
    ): IndividualYearFiltersTargetResponse

    /**
     * skip and limit drop out of the query when null; the body decodes into PYPTarget, not the
     * PYPTest that the other two search calls return.
     */
    @GET("/api/v1/search/individual")
    suspend fun searchTargets(
        @Query("term") term: String,
        @Query("searchObj") searchObject: String,
        @Query("__projection") projection: String,
        @Query("pageType") pageType: String,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?
    ): PYPTarget

    /**
     * Papers found for a search term, from skip on, with the student's unlock details. Path
     * inferred: the same search endpoint as getQuesPaperList.
     */
    @GET("/api/v1/search/individual")
    suspend fun getPypSearchData(
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("__projection") projection: String,
        @Query("extraDetails") extraDetails: String
    ): PYPTest

    /**
     * The defaults of 0 and 10 apply only when the arguments are omitted; passing null explicitly
     * removes the key instead.
     */
    @GET("/api/v1/search/individual")
    suspend fun getQuesPaperList(
        @Query("term") term: String,
        @Query("searchObj") searchObj: String,
        @Query("__projection") projection: String,
        @Query("skip") skip: Int? = 0,
        @Query("limit") limit: Int? = 10
    ): PYPTest

    /**
     * The default projection asks for isResumable and submission; Retrofit keeps the generic
     * argument, so the converter decodes BaseResponse<TestResponse>.
     */
    @GET("api/v1/tests/{testID}/overview")
    suspend fun getTestDetails(
        @Path("testID") testID: String,
        @Query("__projection") projection: String = "{\"isResumable\":1,\"submission\":1}"
    ): BaseResponse<TestResponse>

    /**
     * The resourceIds placeholder is bound to solutionIds; a slash in the value is percent-encoded
     * and adds no path segment.
     */
    @GET("/api/v1/resource/{resourceIds}")
    suspend fun getPdfResource(
        @Path("resourceIds") solutionIds: String,
        @Query("type") type: String
    ): PdfResourceData

    /**
     * By default only overView.title is projected, which is enough to read a target's title.
     */
    @GET("/api/v1/target/{targetId}/overview")
    suspend fun getTargetTitle(
        @Path("targetId") targetId: String,
        @Query("__projection") projection: String = "{\"overView\": {\"title\" : 1}}"
    ): ExamOverviewResponse
}
