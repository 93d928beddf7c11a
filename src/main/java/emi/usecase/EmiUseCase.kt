/*
 * Fetches EMI page data from the repository, either by course, product type and metadata id or by
 * a single product id, and returns it as a RequestResult. Both entry points run the fetch through
 * one private wrapper. The wrapper maps a non-empty plan list to Success and maps an empty list or
 * a thrown exception to Error.
 */
package emi.usecase

import app.checkout.models.EMIPageModel as EmiPageModel
import com.dornerio.tbapp.network.RequestResult
import kotlin.coroutines.cancellation.CancellationException
import repository.EmiRepository

class EmiUseCase(private val emiRepo: EmiRepository) {

    suspend fun invoke(courseId: String, productType: String, metadataId: String): RequestResult<EmiPageModel> {
        return mockAPI {
            emiRepo.getEmiDetails(courseId, productType, metadataId)
        }
    }

    suspend fun invoke(productId: String): RequestResult<EmiPageModel> {
        return mockAPI {
            emiRepo.getEmiDetailsById(productId)
        }
    }

    private suspend fun mockAPI(isData: suspend () -> EmiPageModel): RequestResult<EmiPageModel> {
        return try {
            RequestResult.Loading<EmiPageModel>(EmiPageModel())
            val result = isData()
            // An empty plan list is reported as an Error carrying "no data", not as an empty
            // Success.
            if (result.list.isNotEmpty()) {
                RequestResult.Success(data = result)
            } else {
                RequestResult.Error(Exception("no data"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            RequestResult.Error(e)
        }
    }

    /** The first EMI plans for the EMI deep link: the exam's course, the EMI plan (product) and the coupon. */
    suspend fun getEmiDetails(examId: String, productId: String, couponCode: String): RequestResult<EmiPageModel> =
        invoke(examId, productId, couponCode)

    /** The student's EMI plan of a course. */
    suspend fun getEmiDetailsById(courseId: String): RequestResult<EmiPageModel> = invoke(courseId)
}
