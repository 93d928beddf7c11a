/*
 * Loads the classes for a category and language, filtered by the first tag's id.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

suspend fun ClassListFetcher(
    repo: ObreDexLandingRepo,
    tags: List<TagStats>?,
    categoryId: String,
    languageId: String,
): List<Class> {
    // A null or empty tags list sends an empty id, and null classes come back as an empty list.
    return repo.landingPageService.getCoursesByTags(
        tags?.firstOrNull()?.id.orEmpty(),
        categoryId,
        "0",
        repo.coursesQuery,
        "6",
        languageId,
    ).data.classes.orEmpty()
}
