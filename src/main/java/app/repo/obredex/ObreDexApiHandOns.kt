package app.repo.obredex

import app.network.api.StudyGroupApi
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse

/*
 * The service calls of this package in the form its fetches name their arguments, handed on to
 * the services' own members.
 */

/** The goal's subjects; the query is the projection of the subjects call. */
suspend fun StudyGroupApi.getSubjects(goalId: String, subjectQuery: String): BaseResponse<SubjectsResponse> =
    getSubjects(goalIds = goalId, projection = subjectQuery)!!
