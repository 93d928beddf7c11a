package app.course.questionsleft

/** Posted when a practice is paused from the questions-left dialog. */
class PracticePausedEvent
