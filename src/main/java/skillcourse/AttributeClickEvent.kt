package skillcourse

/**
 * A click on a skill course's page, posted on the EventBus for the course screen to report, or
 * reported directly through SkillIndividualCourseActivityEvent. Callers name the click by
 * eventName, eventElement, trackerKey or entityName; category holds whichever was given.
 */
class AttributeClickEvent(
    eventName: String? = null,
    eventElement: String? = null,
    trackerKey: String? = null,
    entityName: String? = null
) {
    var eventName: String? = eventName
    var entityName: String? = entityName
    var category: String = eventElement ?: trackerKey ?: entityName ?: eventName ?: ""
    var source: String? = null
    var screen: String? = null
    var fromScreen: String? = null
    var courseId: String? = null
    var courseName: String? = null
    var productId: String? = null
    var productName: String? = null
    var productType: String? = null
    var target: String? = null
    var targetId: String? = null
    var targetTitle: String? = null
    var targetGroup: String? = null
    var targetGroupId: String? = null
    var targetGroupTitle: String? = null
    var superGroup: String? = null
    var superGroupId: String? = null
    var superGroupTitle: String? = null

    /** The click's action (the event name the course page reports it under). */
    var action: String? = null
    var courseTitle: String? = null
}
