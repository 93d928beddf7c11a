package com.dornerio.tbapp.models.velviRa

/** Posted when the enrol button of a course page is tapped. */
class EnrollNowEvent
