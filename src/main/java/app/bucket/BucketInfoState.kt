package app.bucket

/**
 * What the section-choice screen shows: a load in progress, a load that failed (error, shown
 * with a retry), or the buckets, with errorMessage for a failure on top of the loaded buckets.
 */
data class BucketInfoState(
    val isLoading: Boolean = false,
    val buckets: List<Any>? = null,
    val error: Throwable? = null,
    val errorMessage: Throwable? = null
)
