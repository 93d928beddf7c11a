/*
 * Loads a test's bucket and section setup from TestRepository and maps the service model into
 * Bucket and SectionsData objects inside a cold flow. The repository call runs only when the flow
 * is collected. A section missing its title or id maps to a null entry. A bucket missing its _id
 * maps to a null entry in the list, so the list keeps the service list's length.
 */
package app.garlelin.usecases

import app.bucket.Bucket
import app.bucket.BucketInfoState
import app.bucket.SectionsData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.flow

class BucketInfoUseCase(val testRepo: TestRepository) {
    /**
     * Emits at most one result: Success with the buckets, or Error if any step throws (a
     * cancellation is rethrown). A null response or null bucket list emits nothing.
     */
    suspend fun invoke(testId: String) =
        flow<RequestResult<Any?>> {
            try {
                val serviceData = testRepo.getTestBucketInfo(testId)
                // Nulls are kept rather than filtered out, so the output can contain null buckets
                // and null sections.
                val bucketList = serviceData?.buckets?.map { bucketServiceModel ->
                    val sectionList = bucketServiceModel?.sections?.map { sectionServiceData ->
                        sectionServiceData?.title?.let { title ->
                            sectionServiceData.id?.let { id ->
                                SectionsData(
                                    id = id,
                                    name = title,
                                    isSelected = sectionServiceData.isChosen ?: false
                                )
                            }
                        }
                    }
                    // isMandatory counts the raw service sections, including any that mapped to
                    // null, and is false when sections is null.
                    bucketServiceModel?._id?.let { bucketId ->
                        val isMandatory = bucketServiceModel.sections?.run {
                            size == 1
                        } ?: false
                        // For example, one section with isChosen true gives mandatory true and
                        // single-selected true; two sections give false for both regardless of
                        // isChosen.
                        val isSingleSectionSelected = if (isMandatory) {
                            bucketServiceModel.sections?.get(0)?.isChosen ?: false
                        } else {
                            false
                        }
                        // Only sections with isSelected true go into selectedSectionsDataList, and
                        // null entries drop out. A missing attempt limit or duration becomes 0.
                        Bucket(
                            bucketId = bucketId,
                            sections = sectionList
                                ?: emptyList(),
                            selectedSectionsDataList = sectionList?.filter { sd ->
                                sd?.isSelected == true
                            }?.toList()
                                ?: emptyList(),
                            title = bucketServiceModel.title,
                            isMandatory = isMandatory,
                            isSingleSectionSelected = isSingleSectionSelected,
                            maxAttemptLimit = bucketServiceModel.maxAttemptLimit ?: 0,
                            sectionDuration = bucketServiceModel.sectionDuration ?: 0
                        )
                    }
                }
                if (bucketList != null) {
                    emit(
                        RequestResult.Success(
                            BucketInfoState(
                                isLoading = false,
                                buckets = bucketList as ArrayList<Any>
                            )
                        )
                    )
                }
            } catch (e: CancellationException) {
                // This catch must come before the Exception catch, because CancellationException
                // is itself an Exception and would otherwise be emitted as an Error.
                throw e
            } catch (e: Exception) {
                emit(RequestResult.Error(e))
            }
        }
}
