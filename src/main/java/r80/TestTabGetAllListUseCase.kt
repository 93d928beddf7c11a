package r80

import com.dornerio.tbapp.network.RequestResult

/**
 * Loads the test series tab of a goal, and hands out more of its test series ("cached") and of
 * its previous year paper targets ("archived") for the view-all lists.
 */
interface TestTabGetAllListUseCase {
    suspend operator fun invoke(goalId: String): RequestResult<List<Any>>

    fun getCachedList(totalSize: Int): List<Any>

    fun getArchivedList(tagSize: Int): List<Any>
}
