/*
 * Immutable set of a class's optional properties, where every field is nullable and defaults to
 * null, so callers can pass any subset by name and the rest stay null.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import com.dornerio.tbapp.models.selvoLia.schedule.CertiTests
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.SelectionProof

/**
 * Fields with near-identical names, such as seatsAvailInfo and seatsAvailsInfo, hold separate
 * values, and subjects holds untyped elements that callers must cast.
 */
data class ClassProperties(

    val privateDiscussionUrl: String? = null,

    val seatsAvailInfo: String? = null,

    val seatsAvailsInfo: String? = null,

    val subjects: List<Any?>? = null,

    val materialLangInfo: String? = null,

    val deeplink: String? = null,

    val certiTests: CertiTests? = null,

    val languageInfo: String? = null,

    val curriculum: Curriculum? = null,

    val instructors: List<InstructorsItem>? = null,

    val selectionProof: SelectionProof? = null,

    val showIxbeVexTag: Boolean? = null,

    val languagesInfo: String? = null,

    val classType: ClassType? = null,

    val slug: Slug1? = null,

    val isCoachNotAvailable: Boolean? = null,

    val color: String? = null,

    val contentDuration: Int? = null
)
