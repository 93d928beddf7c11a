/*
 * Wraps a SubjectGridItem, and its data-class equality compares only that item.
 */
package com.dornerio.tbapp.models.events.vault

import com.dornerio.tbapp.models.savedItems.SubjectGridItem

data class EventSubjectGridItemClick(val item :SubjectGridItem)
