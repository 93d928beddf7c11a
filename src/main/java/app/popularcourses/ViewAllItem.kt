package app.popularcourses

/**
 * The "view all" entry of a popular-courses list: PopularCoursesAdapter shows it as the row that
 * opens the courses tab.
 */
class ViewAllItem
