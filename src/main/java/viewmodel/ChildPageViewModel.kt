package viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.examPages.childInfo.ChildPage
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * One child page of an exam's info page (heading, parent page URL, sub heading and the HTML
 * description), loaded once per exam and child slug.
 */
class ChildPageViewModel(private val repo: ExamInfoAndUpdatesRepo) : ViewModel() {

    private val childPage = MutableStateFlow<ChildPage?>(null)

    private var requestedPage: Pair<String, String>? = null

    private var loadJob: Job? = null

    /** Null until the page has loaded; stays null when the request fails. */
    fun childPageFlow(): StateFlow<ChildPage?> = childPage

    /** Asks for the page unless the same exam and child slug were asked for already. */
    fun loadChildPage(targetSlug: String, childSlug: String) {
        val page = targetSlug to childSlug
        if (requestedPage == page) return
        requestedPage = page
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                childPage.value = repo.getImportantLinksDescription(targetSlug, childSlug)
            } catch (e: Exception) {
                Log.e("ChildPageViewModel", "child page $childSlug of $targetSlug", e)
            }
        }
    }
}
