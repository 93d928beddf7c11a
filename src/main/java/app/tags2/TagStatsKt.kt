/*
 * Returns a copy of the list. Items whose tagId matches the given model are replaced by that model
 * with isSelected true, and all other items get isSelected false.
 */
package app.tags2

import app.goal.model.TagStatsModel

fun List<TagStatsModel>.markTagSelected(tagStatsModel: TagStatsModel): List<TagStatsModel> {
    return toMutableList().apply {

        forEachIndexed { index, item ->

            this[index] = if (item.tagId == tagStatsModel.tagId) {
                tagStatsModel.copy(isSelected = true)
            } else {
                item.copy(isSelected = false)
            }
        }
    }
}
