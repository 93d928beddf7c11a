package mitaro

/** The course cards of an educator's page, one page after another as they load. */
data class CoursesData(val courses: List<CourseItem>)
