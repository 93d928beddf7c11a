package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep

/**
 * The exam overview entity; none of its fields are read yet.
 */
@Keep
class OverView
