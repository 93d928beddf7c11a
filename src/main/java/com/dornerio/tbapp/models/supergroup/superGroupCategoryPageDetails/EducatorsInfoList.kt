package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

/** The educators row of a category page. */
data class EducatorsInfoList(
    val educatorsInfo: List<Any>
)
