package events

/**
 * Posted on the EventBus when the post-enrolment screen closes.
 */
class TestbookPassAddActivityDestroyedEvent
