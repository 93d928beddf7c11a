package analytics.attributes

/**
 * What was clicked inside a course: the module, the course and the entity.
 */
data class ClickedEventAttribute(
    var moduleId: String = "",
    var courseId: String = "",
    var entityType: String = "",
    var courseName: String = "",
    var entityName: String = ""
)
