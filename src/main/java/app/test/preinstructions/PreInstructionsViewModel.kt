/*
 * Turns the repository's bucket response into a list of MyBucket inside a loading, data or error
 * state. Choices made in the section sheet go to a separate working copy, and that copy is written
 * back into the matching bucket only when the sheet is confirmed. Calls must follow this order:
 * loadGarleLinData, then selectBucket, then updateSection any number of times, then
 * updateSelectedSections. saveSections then joins the chosen ids of all buckets.
 */
package app.test.preinstructions

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bucket.BucketInfoState
import app.bucket.MyBucket
import app.bucket.SectionsData
import com.dornerio.tbapp.repo.repositories.TestRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Section choice before a test: loads the test's section buckets, keeps the student's choice
 * per bucket and sends the chosen section ids.
 */
class PreInstructionsViewModel : ViewModel() {

    /**
     * Each view model creates its own repository.
     */
    private val testRepository = TestRepository()

    /**
     * The state starts as loading, so the screen shows loading even before loadGarleLinData runs.
     */
    private val _bucketInfo = MutableStateFlow(BucketInfoState(isLoading = true))
    val bucketInfo: StateFlow<BucketInfoState> = _bucketInfo

    /**
     * Stays null until selectBucket opens a bucket; updateSection and updateSelectedSections do
     * nothing while it is null.
     */
    private val sections = MutableStateFlow<BucketSections?>(null)

    /** True once the chosen sections are saved. */
    val sectionsSaved = MutableLiveData<Boolean>()

    fun getSections(): StateFlow<BucketSections?> = sections

    fun loadGarleLinData(testId: String) {
        // Resets to loading first, which also clears any earlier error or list.
        _bucketInfo.value = BucketInfoState(isLoading = true)
        viewModelScope.launch {
            try {
                // A null response or null bucket list gives an empty list rather than an error.
                // Buckets and sections without an id are dropped.
                val buckets = testRepository.getTestBucketInfo(testId)?.buckets
                    ?.mapNotNull { bucket ->
                        val id = bucket?._id ?: return@mapNotNull null
                        val sectionList = bucket.sections?.mapNotNull { section ->
                            val sectionId = section?.id ?: return@mapNotNull null
                            // A missing title becomes an empty string, and a missing chosen flag
                            // counts as not chosen.
                            SectionsData(sectionId, section.title ?: "", section.isChosen ?: false)
                        } ?: emptyList()
                        // A bucket of a single section is optional: its check box takes or
                        // leaves that section.
                        val isOptional = sectionList.size == 1
                        // The server's chosen sections become the bucket's current selection. A
                        // missing attempt limit or section duration becomes 0.
                        MyBucket(
                            bucketId = id,
                            sectionDataList = sectionList,
                            selectedSectionsDataList = sectionList.filter { it.isSelected },
                            bucketName = bucket.title,
                            isOptionalBucket = isOptional,
                            isOptionalBucketChecked = isOptional && sectionList[0].isSelected,
                            maxSelectableSections = bucket.maxAttemptLimit ?: 0,
                            perSectionTime = bucket.sectionDuration ?: 0
                        )
                    } ?: emptyList()
                _bucketInfo.value = BucketInfoState(buckets = buckets)
            } catch (e: Exception) {
                // Only a thrown exception produces the error state.
                _bucketInfo.value = BucketInfoState(error = e)
            }
        }
    }

    /**
     * Any entry that is not a MyBucket, including null, is skipped, and a state with no list gives
     * an empty one.
     */
    private fun buckets(): List<MyBucket> =
        _bucketInfo.value.buckets?.filterIsInstance<MyBucket>() ?: emptyList()

    /**
     * Swaps in the bucket with the same id and keeps the rest of the state. If no bucket has that
     * id, the list stays as it was.
     */
    private fun replaceBucket(updated: MyBucket) {
        _bucketInfo.value = _bucketInfo.value.copy(
            buckets = buckets().map { if (it.bucketId == updated.bucketId) updated else it }
        )
    }

    /** Opens the bucket in the sheet with a working copy of its sections. */
    fun selectBucket(bucketId: String) {
        // An unknown id leaves the sheet showing whichever bucket it showed before.
        val bucket = buckets().firstOrNull { it.bucketId == bucketId } ?: return
        val selectedIds = bucket.selectedSectionsDataList.map { it.id }.toSet()
        sections.value = BucketSections(
            bucketId = bucket.bucketId,
            bucketName = bucket.bucketName,
            sections = bucket.sectionDataList.map { it.copy(isSelected = it.id in selectedIds) },
            maxSubjects = bucket.maxSelectableSections,
            minPerSubject = bucket.perSectionTime
        )
    }

    /** Ticks or unticks one section in the sheet. */
    fun updateSection(section: SectionsData, bucketId: String) {
        val current = sections.value ?: return
        // Ignores ticks meant for a bucket other than the one open in the sheet.
        if (current.bucketId != bucketId) return
        sections.value = current.copy(
            sections = current.sections.map {
                // Only the section with the matching id takes the new tick state; other sections
                // and null entries stay as they are.
                if (it != null && it.id == section.id) it.copy(isSelected = section.isSelected) else it
            }
        )
    }

    /** Done in the sheet: the bucket takes the sections ticked there. */
    fun updateSelectedSections(bucketId: String) {
        val current = sections.value ?: return
        if (current.bucketId != bucketId) return
        val bucket = buckets().firstOrNull { it.bucketId == bucketId } ?: return
        // For example, if the sheet has A ticked and B unticked, the bucket's selection becomes
        // [A].
        val chosen = current.sections.filterNotNull().filter { it.isSelected }
        replaceBucket(bucket.copy(selectedSectionsDataList = chosen))
    }

    /** The check box of an optional (single-section) bucket takes or leaves its section. */
    fun setFirstSectionChecked(bucketId: String, isChecked: Boolean) {
        val bucket = buckets().firstOrNull { it.bucketId == bucketId } ?: return
        // If the bucket has no sections, checking it still marks it checked, but no section is
        // selected.
        val first = bucket.sectionDataList.firstOrNull()
        replaceBucket(
            bucket.copy(
                isOptionalBucketChecked = isChecked,
                selectedSectionsDataList = if (isChecked && first != null) listOf(first.copy(isSelected = true)) else emptyList()
            )
        )
    }

    /** Sends the ids of every chosen section, comma separated. */
    fun saveSections(testId: String) {
        // Ids are flattened in bucket order, so buckets holding [A, B] and [C] send "A,B,C".
        val ids = buckets().flatMap { bucket -> bucket.selectedSectionsDataList.map { it.id } }
        viewModelScope.launch {
            try {
                val response = testRepository.postSectionChoices(testId, TextUtils.join(",", ids))
                // success is compared as the string "true", so null or any other value counts as
                // not saved.
                sectionsSaved.value = response.success == true.toString()
                if (sectionsSaved.value != true) {
                    _bucketInfo.value = _bucketInfo.value.copy(errorMessage = Exception("Sections not saved: success=${response.success}"))
                }
            } catch (e: Exception) {
                // A failed request records the error but leaves sectionsSaved unchanged.
                _bucketInfo.value = _bucketInfo.value.copy(errorMessage = e)
            }
        }
    }
}
