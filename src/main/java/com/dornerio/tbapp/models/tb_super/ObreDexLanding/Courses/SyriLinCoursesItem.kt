/*
 * Holds one courses section: heading and subheading, an untyped course list, nullable tag stats,
 * an image URL and a language label.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses

import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

data class SyriLinCoursesItem(
    val heading: String = "",
    val subHeading: String = "",
    var coursesList: List<Any> = emptyList(),
    var tagsList: List<TagStats>?,
    var imageUrl: String,
    val selectedLanguage: String = "Course language"
)
