package app.valrozo

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.similarDoubts.TypeAndId
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SimilarDoubtsRepo
import kotlinx.coroutines.launch

class ValroZoSharedViewModel : ViewModel() {


    /**
     * Counts named, non-null fragments passed to updateFragment; only reset puts it back to zero.
     */
    var index = 0
        private set

    /**
     * Set true after a review is posted successfully.
     */
    var reviewed = false

    /**
     * Store value of the action performed on a fragment, e.g. "exit"
     */
    var action = ""

    /**
     * Tag describing the current flow.
     */
    var tag = ""

    /**
     * Search text entered by the user.
     */
    var searchText = ""

    /**
     * Store the doubtID of the posted doubt. To be used during adding the review for the selected doubt
     */
    var doubtId = ""

    private val repository = SimilarDoubtsRepo()

    /**
     * Live data containing the fragment to be added to the container.
     */
    val fragmentLiveData = MutableLiveData<Fragment?>()

    /**
     * LiveData carrying exit requests made by calling [requestExit].
     */
    val exitRequested = MutableLiveData<Boolean>()


    /**
     * Name of the fragment currently displayed on the container.
     */
    val fragmentName = MutableLiveData("")

    val similarDoubts = MutableLiveData<List<Any>>()
    val draftResult = MutableLiveData<RequestResult<Any>>()
    val typeAndId = TypeAndId()
    val similarResult = MutableLiveData<RequestResult<Any>>()
    val reviewedIds = arrayListOf<String>()

    val reviewResult = MutableLiveData<RequestResult<Any>>()
    val loading = MutableLiveData(false)

    /**
     * @return [Int] doubt count kept by the repository.
     */
    fun getDoubtCount() = repository.doubtCount

    /**
     * @return [Int] similar question count kept by the repository.
     */
    fun getSimilarCount() = repository.questionCount

    /**
     * @return [Boolean] containing value of review status of current doubt/solution
     */
    fun isCurrentReviewed() = reviewedIds.contains(typeAndId.id)

    fun requestExit(exit: Boolean) {
        // The action is set before exitRequested changes, so observers reading action see "exit".
        action = "exit"
        exitRequested.value = exit
    }


    fun createDraftDoubt(postDoubtBody: PostDoubtBody) {
        // Loading is posted before the coroutine starts so observers see it at once; a later call
        // replaces the result of an earlier one still running.
        draftResult.value = RequestResult.Loading("Posting")
        viewModelScope.launch {
            try {
                repository.createDraftDoubt(postDoubtBody).let {
                    draftResult.value = RequestResult.Success(it.data as Any)
                }
            } catch (e: Exception) {
                draftResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The doubtId parameter is used only for this request and does not change the doubtId property
     * used by postReview.
     */
    fun getDoubtAndValroZo(type: String?, doubtId: String) {
        similarResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                repository.getDoubtAndSimilarDoubts(type.orEmpty(), doubtId).let {
                    similarResult.value = RequestResult.Success(it)
                }
            } catch (e : Exception){
                similarResult.value = RequestResult.Error(e)
            }
        }
    }

    fun postReview(feedback: String) {
        reviewResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                repository.postReview(
                    doubtId,
                    typeAndId.type,
                    typeAndId.id,
                    feedback

                ).let {
                    // When success is not true an error is posted and the doubt is not marked
                    // reviewed.
                    if (it.success == true){
                        reviewResult.value = RequestResult.Success(it)
                        reviewed = true
                        // Records the id so isCurrentReviewed stays true for this doubt even after
                        // reset clears reviewed; duplicates may be added on repeated reviews.
                        reviewedIds.add(typeAndId.id)
                    } else {
                        reviewResult.value = RequestResult.Error(Exception("Review was not accepted"))
                    }
                }
            } catch (e : Exception){
                reviewResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Clears per-flow state only; typeAndId, doubtId, tag, reviewedIds and the LiveData values
     * keep their contents.
     */
    fun reset() {
        reviewed = false
        index = 0
        searchText = ""
        action = ""
    }


    /**
     * Mutates the shared TypeAndId in place, so postReview and isCurrentReviewed read whatever was
     * set last.
     */
    fun updateTypeAndId(type: String, id: String) {
        typeAndId.apply {
            this.id = id
            this.type = type
        }
    }

    fun updateFragment(fragment: Fragment?, name: String) {
        // A blank name always passes, so clearing the container is never skipped; a repeated
        // non-blank name is ignored so the same screen is not re-added.
        if (fragmentName.value != name || name == ""){
            // Count the named fragments that have been shown.
            if (name.isNotEmpty() && fragment != null) ++index
            fragmentName.value = name
            fragmentLiveData.value = fragment
        }
    }
}
