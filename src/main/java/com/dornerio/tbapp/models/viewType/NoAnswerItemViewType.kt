/*
 * An item type with a single flag, isFromExamScreen, defaulting to false.
 */
package com.dornerio.tbapp.models.viewType

class NoAnswerItemViewType(
    val isFromExamScreen: Boolean = false
)
