package course

/** The course-details helper the selling page declares a slot for; the page calls none of it. */
class CourseDetailsManager
