package com.dornerio.tbapp.models.students.blockedStudents

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A student to block or unblock in chats. */
@Keep
data class Student(
    @SerializedName("sid")
    val sid: String
) {
    /** The student's id under the name the chat code reads. */
    val id: String
        get() = sid
}
