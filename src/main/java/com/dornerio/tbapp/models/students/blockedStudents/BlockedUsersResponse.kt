package com.dornerio.tbapp.models.students.blockedStudents

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply with the students the user has blocked. */
@Keep
data class BlockedUsersResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("students")
        val studentList: List<Student>?
    )
}
