/*
 * Loads the course languages available for a goal into a StateFlow of CourseLanguageUiState and
 * records the user's pick in LiveData. fetchLanguages cancels any running load, resets to the
 * loading state and collects the use case's flow, rebuilding the list on each emission.
 * selectLanguage works independently and only publishes the chosen pair.
 */
package course.language

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import dalteVia.usecase.GetDalteViaLanguages

class ChangeCourseLanguageViewModel(private val getDalteViaLanguages: GetDalteViaLanguages) : ViewModel() {

    private val mutableState = MutableStateFlow(CourseLanguageUiState())
    private val state: StateFlow<CourseLanguageUiState> = mutableState

    private val selectedLanguage = MutableLiveData<Pair<DalteViaLanguage, String>>()
    /**
     * Kept so that a new fetch can cancel the previous collection before it starts.
     */
    private var fetchJob: Job? = null
    fun getSelectedLanguage(): MutableLiveData<Pair<DalteViaLanguage, String>> = selectedLanguage

    fun fetchLanguages(goalId: String, preSelectedLanguageId: String) {
        fetchJob?.cancel()
        mutableState.value = CourseLanguageUiState()
        fetchJob = viewModelScope.launch {
            try {
                val languages = getDalteViaLanguages.getDalteViaLanguages(goalId)
                languages.collect {
                    // A null emission becomes an empty list, so the state still receives the
                    // default entry on its own.
                    val languagesModified = it?.toMutableList() ?: mutableListOf()
                    // Leading default entry placed before the fetched languages
                    languagesModified.add(0, DalteViaLanguage())
                    mutableState.update { current ->
                        current.copy(
                            loading = false,
                            languages = markSelectedLanguage(languagesModified, preSelectedLanguageId)
                        )
                    }
                }

            } catch (e: CancellationException) {
                // Rethrown so that cancellation by a newer fetch or by viewModelScope ends the
                // coroutine instead of counting as a load failure.
                throw e
            } catch (e: Exception) {
                // On failure only loading is cleared; languages keeps its last value, which is
                // null if nothing was emitted.
                mutableState.update { it.copy(loading = false) }
            }
        }
    }

    private fun markSelectedLanguage(
        list: List<DalteViaLanguage>,
        selectedId: String
    ): List<DalteViaLanguage> {
        val modified = list.toMutableList()
        for (i in modified.indices) {
            // Example: entries with ids a, b, c and selectedId b give isSelected false, true,
            // false; every entry whose id matches is flagged.
            modified[i] = modified[i].copy(isSelected = modified[i].id == selectedId)
        }
        return modified
    }

    fun getUiState() = state

    fun selectLanguage(language: DalteViaLanguage, goalId: String) {
        // Uses setValue, so this must be called on the main thread.
        this.selectedLanguage.value = Pair(language, goalId)
    }
}
