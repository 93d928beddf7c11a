/*
 * Gathers the ids of the selected sections from every Bucket in the list, joins them with commas
 * and posts them through TestRepository. The flow emits Success with the response only when its
 * success field is the string "true", Error if anything throws, and nothing otherwise.
 */
package app.garlelin.usecases

import android.text.TextUtils
import app.bucket.Bucket
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.flow

class PostBucketInfoUseCase(val testRepo: TestRepository) {
    suspend fun invoke(testId: String, bucketDataList: List<Any?>) = flow<RequestResult<Any?>> {
        try {
            val selectedSectionIds = mutableListOf<String?>()
            bucketDataList.forEach {
                // Entries that are not a Bucket are skipped, as are null sections and null ids.
                // Selections [a, b] and [c] join into "a,b,c". With no selections, an empty string
                // is still posted.
                if (it is Bucket) {
                    it.selectedSectionsDataList.forEach { sectionData ->
                        sectionData?.id?.let {
                            selectedSectionIds.add(it)
                        }
                    }
                }
            }
            val selectedIdCommaSeparated = TextUtils.join(",", selectedSectionIds)
            val serviceData = testRepo.postSectionChoices(testId, selectedIdCommaSeparated)
            serviceData?.let {
                // success is compared as text against "true", so any other value, or null, emits
                // nothing.
                if (it.success == true.toString())
                    emit(RequestResult.Success(it))
            }
        } catch (e: CancellationException) {
            // This is ordered before the Exception catch so that cancellation propagates instead
            // of being emitted as an Error.
            throw e
        } catch (e: Exception) {
            emit(RequestResult.Error(e))
        }
    }
}
