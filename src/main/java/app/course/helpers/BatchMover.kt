package app.course.helpers

/**
 * Moves the first batch of a full list into a screen list, leaving the rest in the full list for
 * a later "view all".
 */
object BatchMover {

    /**
     * Adds up to [batchSize] items (the shared [BatchSizeHolder] size when null) of [sourceList]
     * to [targetList] and returns whether more items remain. When the list is longer than one
     * batch, the moved items are taken out of [sourceList], so what stays there is the rest;
     * a list of one batch or less is added whole and kept as it is.
     */
    fun moveItems(
        batchSize: Int? = null,
        targetList: MutableList<Any>,
        sourceList: List<Any>?
    ): Boolean {
        val size = batchSize ?: BatchSizeHolder.getBatchSize()
        if (sourceList.isNullOrEmpty()) return false
        if (sourceList.size <= size) {
            targetList.addAll(sourceList)
            return false
        }
        val batch = sourceList.take(size)
        targetList.addAll(batch)
        (sourceList as MutableList<Any>).subList(0, size).clear()
        return true
    }
}
