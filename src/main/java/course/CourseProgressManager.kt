package course

/** The course-progress helper the selling page declares a slot for; the page calls none of it. */
class CourseProgressManager
