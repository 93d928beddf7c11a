/*
 * Wraps an optional list of promoted faculty media for the course page.
 */
package coursepage

data class FacultyBannerList(
    val list: List<FacultyPromotedMedia>?
)
