package com.dornerio.tbapp.models.whatExam

import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse

/**
 * The dashboard's suggested exams: the reply they came in and its targets. suggestedList holds the
 * same target objects as the dashboard list takes them, so marking one enrolled there marks it
 * here too.
 */
data class WhatExamsResponse(
    val suggestedTargetsResponse: SuggestedTargetsResponse,
    val targets: ArrayList<Target>
) {
    val suggestedList: ArrayList<Any>
        get() = ArrayList(targets)
}
