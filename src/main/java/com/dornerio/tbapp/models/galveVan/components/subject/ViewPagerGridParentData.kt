package com.dornerio.tbapp.models.galveVan.components.subject

/** Subjects shown as pages of a grid; each batch is one page. */
data class ViewPagerGridParentData(
    val batchCount: Int,
    val subjectsBatch: ArrayList<BatchObject> = ArrayList(),
    val subjects: ArrayList<GridCardWithBorderData> = ArrayList()
) {
    /** One page of the grid: its rows of cards, by row index. */
    data class BatchObject(
        val data: Map<Int, List<Any>>
    )
}
