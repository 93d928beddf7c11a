/*
 * Wraps the class type as a single non-null string field.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

data class ClassType(
    val type: String
)
