package com.dornerio.tbapp.models.exam.examDetailResponse

import androidx.annotation.Keep

/**
 * One entry of an exam's entities or tabs; none of its fields are read.
 */
@Keep
class LatestAnnouncements
