package feedback

/** Posted on the event bus to close the open rating feedback sheet. */
class FeedbackDismissEvent
