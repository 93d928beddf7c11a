package app.core

/**
 * The row a purchased goal's dashboard shows in place of its course list when there are no
 * courses; the dashboard adapter gives it the empty-course holder.
 */
class EmptyCourseModel
