package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep

/**
 * One section of a class with the progress of each of its modules.
 */
@Keep
data class ClassProgressModuleList(
    val id: String?,
    val modules: ArrayList<ProgressModule>?,
    val name: String?
)
