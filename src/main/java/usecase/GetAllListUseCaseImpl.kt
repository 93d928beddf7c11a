package usecase

import app.testseries.domain.SuperTestSeriesRepo
import com.dornerio.tbapp.network.RequestResult
import kotlin.coroutines.cancellation.CancellationException
import r80.TestTabGetAllListUseCase

/** The test series tab's use case over its landing repository. */
class GetAllListUseCaseImpl(private val repo: SuperTestSeriesRepo) : TestTabGetAllListUseCase {

    /** The landing list as a Success, or the failure as an Error. */
    override suspend fun invoke(goalId: String): RequestResult<List<Any>> {
        return try {
            RequestResult.Success(repo.getList(goalId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            RequestResult.Error(e)
        }
    }

    override fun getCachedList(totalSize: Int): List<Any> = repo.getTestSeriesItems(totalSize)

    override fun getArchivedList(tagSize: Int): List<Any> = repo.getPypItems(tagSize)
}
