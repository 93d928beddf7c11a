/*
 * Carries the same fields as RecordedThrowable, minus the formatted content.
 */
package chucker.data

data class RecordedThrowableTuple(
    var id: Long?,
    var tag: String?,
    var date: Long?,
    var clazz: String?,
    var message: String?)
