/*
 * Holds one optional title, null when absent; data-class equality compares only that title.
 */
package entity

data class EntityInfo(
    val title: String?,
)
