package com.dornerio.tbapp.models.velviRa

/** Posted when the buy button of a course page is tapped. */
class BuyCourseEvent
