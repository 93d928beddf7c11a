/*
 * Mutable record of an activity's type, id and name, plus optional timing fields.
 */
package com.dornerio.tbapp.models.course.demo

data class NextActivityData(
        var type: String,
        var id:String,
        var name:String,
        var curTime: String? = "",
        var availableFrom:String? = "",
        var isSkillCourse: Boolean = false
)
