/*
 * Carries a module list reply; only moduleEntities is var and can be reassigned.
 */
package com.dornerio.tbapp.android.modulelist

import com.dornerio.tbapp.models.stateHandling.course.response.Entity

data class ModuleListResponse(
    val success: Boolean,
    val message: String,
    val curTime: String,
    val data: DataList,
    var moduleEntities: List<Entity>
)
