package app.onboarding.events

/**
 * Posted on the EventBus from the exam search results; eventType says what was done there
 * ("TargetClicked" when a result was picked).
 */
class RequestExamTargetSearchedClickedEvent(val eventType: String)
