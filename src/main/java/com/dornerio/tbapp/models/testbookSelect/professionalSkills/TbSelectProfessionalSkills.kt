package com.dornerio.tbapp.models.testbookSelect.professionalSkills

/** A professional skill course card; it is read as (_id, title, img). */
data class TbSelectProfessionalSkills(
    val id: String,
    val rating: String?,
    val enrolledStudents: String?,
    val courseName: String,
    val courseDescription: String?,
    val courseLogo: String
) {
    val _id: String get() = id
    val title: String get() = courseName
    val img: String get() = courseLogo
}
