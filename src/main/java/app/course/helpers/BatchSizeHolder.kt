package app.course.helpers

/**
 * Moves items from one list into another in batches of a shared,
 * adjustable size.
 */
class BatchSizeHolder {

    companion object {

        private var batchSize: Int = 3

        /**
         * Move up to [getBatchSize] elements out of [existing] into
         * [putIn] and return whether more items remain. A given
         * [batchSize] becomes the new [getBatchSize].
         */
        fun moveItems(
            batchSize: Int? = getBatchSize(),
            putIn: MutableList<Any>,
            existing: MutableList<Any>?,
        ): Boolean {
            val effectiveBatchSize = batchSize ?: getBatchSize()
            // Any batch size passed in persists for every later call, because the value is stored
            // in shared companion state.
            setBatchSize(effectiveBatchSize)

            // Only a list strictly larger than the batch is split. A list exactly batch-sized is
            // moved whole, and the call returns false.
            return if ((existing?.size ?: 0) > getBatchSize()) {
                val slice = existing?.take(getBatchSize()) ?: emptyList<Any>()
                putIn.addAll(slice)
                if (slice.isNotEmpty()) {
                    // Only the moved leading elements are dropped, so equal elements later in
                    // `existing` stay for a later batch.
                    existing?.subList(0, slice.size)?.clear()
                }
                true
            } else {
                putIn.addAll(existing ?: emptyList<Any>())
                existing?.clear()
                false
            }
        }
        fun getBatchSize(): Int = batchSize

        fun setBatchSize(size: Int) {
            batchSize = size
        }

        /**
         * Moves the first [size] items of [existing] into [putIn] (see
         * [app.course.helpers.BatchMover]) and returns whether a "view all" is needed for the rest.
         */
        fun shouldShowViewAll(size: Int?, putIn: MutableList<Any>, existing: List<Any>?): Boolean =
            app.course.helpers.BatchMover.moveItems(size, putIn, existing)

        /** The companion, as callers name it. */
        val instance: Companion
            get() = this

        /** Moves the next [size] items of [existing] into [putIn] (as shouldShowViewAll). */
        fun addInBatches(size: Int?, putIn: MutableList<Any>, existing: List<Any>?): Boolean =
            shouldShowViewAll(size, putIn, existing)
    }

    /** [app.course.helpers.BatchMover] with the shared batch size. */
    object BatchMover {
        fun moveItems(putIn: MutableList<Any>, existing: List<Any>?): Boolean =
            app.course.helpers.BatchMover.moveItems(null, putIn, existing)
    }
}
