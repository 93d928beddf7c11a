/*
 * Parcelable carrier for a product with course-type flags and an optional goal id, passed between
 * Android components.
 */
package com.dornerio.tbapp.models

import android.os.Parcelable
import com.dornerio.tbapp.models.course.Product
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrireRixBundle(
    val product: Product,
    var isSkillCourse: Boolean = false,
    var isDalteVia: Boolean = false,
    var goalIdForSuper: String? =null
) : Parcelable
