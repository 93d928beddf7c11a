/*
 * Returns the whole courses response for a category and language, filtered by the first class tag.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage

suspend fun CoursesPageFetcher(
    repo :  ObreDexLandingRepo,
    classesTags : ArrayList<String>,
    categoryId : String,
    language : DalteViaLanguage
) : CoursesResponse{

    // classesTags must not be empty, or index 0 throws.
    return repo.landingPageService.getCoursesByTags(
        classesTags[0],
        categoryId,
        "0",
        repo.coursesQuery,
        "6",
        language.id
    )
}
