package com.dornerio.tbapp.models.course.lesson

/** Posted when a lesson quiz starts. */
class LessonQuizStarted
