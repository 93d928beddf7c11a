package com.dornerio.tbapp.models.course.lesson

/** Posted when the next activity of a course video is tapped. */
class CourseVideoNextActivityClicked
