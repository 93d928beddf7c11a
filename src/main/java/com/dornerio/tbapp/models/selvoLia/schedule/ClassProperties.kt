/*
 * Class type plus test data, read from JSON key certiTests into skillCourseData.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import com.google.gson.annotations.SerializedName

data class ClassProperties(
    val classType: ClassType,

    @field:SerializedName("certiTests")
    val skillCourseData: CertiTests?
)
