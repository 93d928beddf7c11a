package com.dornerio.tbapp.models.course.lesson

/** Posted when a lesson quiz's auto-start is cancelled. */
class LessonQuizAutoStartCancelled
