package app.testseries.domain

/**
 * The test series tab's landing data: the whole list for a goal, then further batches of the
 * previous year paper targets and of the test series it keeps from that load.
 */
interface SuperTestSeriesRepo {
    suspend fun getList(goalId: String): MutableList<Any>

    fun getPypItems(visibleItemPosition: Int): List<Any>

    fun getTestSeriesItems(visibleItemPosition: Int): List<Any>
}
