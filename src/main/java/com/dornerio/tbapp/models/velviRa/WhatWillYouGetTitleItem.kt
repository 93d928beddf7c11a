package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** The heading above the "what will you get" grid of a course page. */
@Keep
data class WhatWillYouGetTitleItem(
    val title: String?
)
