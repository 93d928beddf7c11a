package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** The "what will you get" grid of a course page, one cell per item. */
@Keep
data class WhatWillYouGetData(
    val data: List<WhatWillYouGet>
)
