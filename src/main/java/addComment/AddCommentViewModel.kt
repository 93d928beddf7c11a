/*
 * Holds the comment draft as an items list that mixes DoubtDescription and DoubtAttachments. The
 * list is loaded from DoubtsRepo and republished through result as RequestResult.Success. Image
 * uploads first add a "loading" attachment placeholder, then swap one placeholder for the returned
 * URL or remove one on failure, and each step reassigns items and re-emits result. Text changes
 * arrive as AddCommentEvent on EventBus and update the description, and buttonEnabled tracks
 * hasContent. Posting sends items plus the text tag to the repo, then fires a FeedbackEvent and an
 * analytics event.
 */
package addComment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.DoubtCommentedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.doubt.addComment.AddCommentBundle
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.doubts.UploadImageResponse
import com.dornerio.tbapp.models.doubts.comments.PostCommentResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import addDoubt.model.DoubtAttachments
import de.greenrobot.event.EventBus
import doubt.ui2.FeedbackEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class AddCommentViewModel(val repo: DoubtsRepo) : ViewModel() {
    init {
        EventBus.getDefault().register(this)
    }

    private var items = ArrayList<Any>()
        // list containing description and all the attachments
    val result = MutableLiveData<RequestResult<Any>>()
    /**
     * Has no value until an upload succeeds or a text change arrives.
     */
    val buttonEnabled = MutableLiveData<Boolean>()

    fun fetchAnswer(doubtId: String, answerId: String, isFromExamScreen: Boolean) {
        // viewModelScope runs on the main dispatcher, so result can be set directly; the fetch is
        // cancelled if the view model is cleared.
        result.value = RequestResult.Loading("Fetching answer")
        viewModelScope.launch {
            try {
                items = repo.getAddComment(doubtId, answerId, isFromExamScreen)
                result.value = RequestResult.Success(items)
            } catch (e: Exception) {
                result.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * "loading" placeholders count as content. Example: [DoubtDescription(""),
     * DoubtAttachments(["loading"])] returns true.
     */
    fun hasContent(): Boolean {
        items.forEach {
            if (it is DoubtDescription) {
                if (it.description.isNotEmpty()) {
                    return true
                }
            } else if (it is DoubtAttachments) {
                if (it.attachments.size > 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Failures are swallowed: no error reaches the UI and no feedback event or analytics is sent.
     * GlobalScope rather than viewModelScope, so the post is not cancelled when the screen
     * finishes right after Post.
     */
    fun postComment(tag: Any, context: Context?, bundle: AddCommentBundle?) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // The feedback event and analytics run only when repo.postComment returns without
                // throwing.
                onCommentPosted(
                    repo.postComment(items, tag),
                    context,
                    bundle
                )
            } catch (e: Exception) {

            }
        }
    }

    private fun onCommentPosted(
        response: PostCommentResponse,
        context: Context?,
        bundle: AddCommentBundle?
    ) {
        EventBus.getDefault().post(
            FeedbackEvent(
                "post_comment"
            )
        )
        trackCommentPosted(response, context, bundle)
    }

    /**
     * A placeholder goes in first so the list shows the upload; if the upload fails, one "loading"
     * entry is removed again.
     */
    fun uploadImage(file: MultipartBody.Part) {
        // markUploadsLoading casts result.value to Success, so a fetch must have completed before
        // any upload.
        markUploadsLoading()
        viewModelScope.launch {
            try {
                replaceLoadingWithUrl(repo.uploadImage(file))
            } catch (e: Exception) {
                removeOneLoading()
            }
        }
    }

    // replace "loading" in list with url of the returned image
    private fun replaceLoadingWithUrl(response: UploadImageResponse) {
        val updatedItems = ArrayList<Any>()
        // The flag spans all DoubtAttachments entries, so only the first "loading" in the whole
        // list is replaced. Example: ["a","loading","loading"] becomes ["a", url, "loading"].
        var replaced = false
        items.forEach {
            if (it is DoubtAttachments) {
                val tmpList = it.attachments
                val attachments = ArrayList<String>()
                for (item in tmpList) {
                    when (item) {
                        "loading" -> {
                            if (replaced) {
                                attachments.add(item)
                            } else {
                                attachments.add(response.data)
                                replaced = true
                            }
                        }
                        else -> {
                            attachments.add(item)
                        }
                    }
                }
                updatedItems.add(
                    DoubtAttachments(attachments)
                )
            } else {
                updatedItems.add(it)
            }
        }

        items = updatedItems
        result.value = RequestResult.Success(updatedItems)
        // A successful upload enables Post whether or not a description exists.
        buttonEnabled.value = true
    }

    private fun removeOneLoading() {
        val updatedItems = ArrayList<Any>()
        items.forEach {
            if (it is DoubtAttachments) {
                val attachments = ArrayList<String>(it.attachments)
                // Removes only the first "loading" in each entry. Example:
                // ["loading","b","loading"] becomes ["b","loading"]. buttonEnabled is left
                // unchanged.
                attachments.remove("loading")
                updatedItems.add(DoubtAttachments(attachments))
            } else {
                updatedItems.add(it)
            }
        }
        items = updatedItems
        result.value = RequestResult.Success(updatedItems)
    }

    private fun markUploadsLoading() {
        val updatedItems = ArrayList<Any>()
        // Builds from result's current data rather than from items, and appends one "loading" to
        // each DoubtAttachments entry.
        val currentList = (result.value as RequestResult.Success).data as ArrayList<Any>
        currentList.forEach {

            if (it is DoubtAttachments) {
                val tmpAttach = it.attachments
                // The placeholder goes into the existing attachments list, and the new
                // DoubtAttachments receives a copy of that list.
                tmpAttach.add("loading")
                updatedItems.add(
                    DoubtAttachments(
                        tmpAttach.clone() as ArrayList<String>
                    )
                )
            } else {
                updatedItems.add(it)
            }
        }

        items = updatedItems
        result.value = RequestResult.Success(updatedItems)
    }

    private fun trackCommentPosted(
        response: PostCommentResponse,
        context: Context?,
        bundle: AddCommentBundle?
    ) {
        val ctxtData = DoubtsAttributes()
        // A null anywhere in the chain yields the string "null".
        ctxtData.doubtID = response.data?.answer?.id.toString()
        // Entity types are mapped to analytics names: "product" becomes "Course" and "goal"
        // becomes "ZalteTia". A null type becomes "Null".
        ctxtData.type = response.data?.answer?.entityType.toString().capitalize()
        if (ctxtData.type == "Product") {
            ctxtData.type = "Course"
        } else if (ctxtData.type == "Goal") {
            ctxtData.type = "ZalteTia"
        }
        // hasImage is set only when images is non-null; otherwise it keeps the DoubtsAttributes
        // default.
        if (response.data?.answer?.details?.images!=null) {
            ctxtData.hasImage = true
        }
        // Empty when either the bundle or its subject is null.
        ctxtData.subject = bundle?.subject ?: ""
        Analytics.trackEvent(
            DoubtCommentedEvent(
                ctxtData
            ),
            context
        )
    }

    /**
     * A null description keeps the old text and leaves buttonEnabled alone. Otherwise each
     * DoubtDescription is changed in place and the button is recomputed; for example, "" with no
     * attachments gives false. result is not re-emitted here.
     */
    private fun updateDescription(description: String?) {
        val updatedItems = ArrayList<Any>()
        items.forEach {
            if (it is DoubtDescription) {
                it.description = description ?: it.description
                updatedItems.add(it)
            } else {
                updatedItems.add(it)
            }
        }

        items = updatedItems

        description?.let { buttonEnabled.value = hasContent() }

    }

    fun onEventMainThread(
        addCommentEvent: AddCommentEvent
    ) {
        // The fragment receives this same event and stores the payload as the Post tag. Here the
        // payload must be a non-null String, or the cast throws.
        if (addCommentEvent.getLabel() == "on_text_change") {
            updateDescription(addCommentEvent.getPayload() as String)
        }
    }

    override fun onCleared() {
        // Matches the register call in init.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
