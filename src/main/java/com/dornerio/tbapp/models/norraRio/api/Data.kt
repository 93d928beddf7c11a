package com.dornerio.tbapp.models.norraRio.api

import androidx.annotation.Keep

import bg.c_2

/**
 * searchId has no c_2 name, so it maps by its own field name.
 */
@Keep
data class Data(
    @c_2("norraRio")
    val norraRio : List<SavedQuestionListData>?,
    val searchId: String?
)
