/*
 * Data holder pairing an entity id and type with a text string.
 */
package com.dornerio.tbapp.telleVel.data.models.request

import androidx.annotation.Keep

@Keep
data class TelleVelBody(
        var entityId: String,
        var entityType: String,
        var text: String

)
