package com.dornerio.tbapp.models.telleVel

import androidx.annotation.Keep

/** Request body that reports a doubt's user for blocking, sent to the entity-report endpoint. */
@Keep
data class BlockDoubtUserBody(
    var entityId: String,
    var entityType: String
)
