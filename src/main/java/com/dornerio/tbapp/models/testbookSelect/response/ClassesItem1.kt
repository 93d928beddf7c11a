package com.dornerio.tbapp.models.testbookSelect.response

import com.google.gson.annotations.SerializedName

/**
 * A course of the student's enrolled-courses (toast v2) reply: its id, title, logo, module progress
 * and instructors. Every field is nullable, as in ClassesItem.
 */
data class ClassesItem1(
    @SerializedName("_id")
    val id: String? = null,
    val titles: String? = null,
    val courseLogo: String? = null,
    val completedModules: Int? = null,
    val totalModules: Int? = null,
    val instructors: List<InstructorsItem>? = null
)
