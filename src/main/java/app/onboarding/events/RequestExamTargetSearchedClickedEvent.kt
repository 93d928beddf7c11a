package app.onboarding.events

/**
 * Posted on the EventBus from the exam search results; eventType says what was done there
 * ("TargetClicked" when a result was picked, "RequestExam" when a missing exam was requested).
 */
class RequestExamTargetSearchedClickedEvent(val eventType: String) {
    constructor() : this("RequestExam")
}
