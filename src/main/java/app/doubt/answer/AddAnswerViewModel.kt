/*
 * Holds the editable state of an answer to a doubt: a list of items loaded from the repository,
 * whose description and attachments entries change through text events from EventBus and through
 * image uploads. Each change rebuilds the list, stores it in items and republishes it through
 * answerState so observers redraw. An upload first adds a "loading" placeholder to the
 * attachments, then replaces that placeholder or removes it. Posting sends the current items,
 * tracks an analytics event, posts a feedback event and sets answerPosted.
 */
package app.doubt.answer

import addComment.AddCommentEvent
import addDoubt.model.DoubtAttachments
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PostAnswerEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.doubts.UploadImageResponse
import com.dornerio.tbapp.models.doubts.answer.PostAnswerResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import de.greenrobot.event.EventBus
import doubt.ui2.FeedbackEvent
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class AddAnswerViewModel(private val repository: DoubtsRepo) : ViewModel() {

    /**
     * Read when posting: its tags become the analytics subject, and its value goes into the
     * feedback event.
     */
    val doubtItem = MutableLiveData<DoubtItemViewType>()
    val submitting = MutableLiveData<Boolean>(false)

    val answerPosted = MutableLiveData<Boolean>()

    val answerState = MutableLiveData<RequestResult<Any>>()
    val imageUploaded = MutableLiveData<Boolean>()

    /**
     * Working copy of the answer's items. postAnswer sends it, and canAddImage and hasContent
     * inspect it.
     */
    private var items = ArrayList<Any>()

    init {
        // Registering lets onEventMainThread receive text changes. onCleared unregisters.
        EventBus.getDefault().register(this)
    }

    fun fetchAnswer(doubtId: String, refresh: Boolean) {
        answerState.value = RequestResult.Loading("Fetching answer")
        viewModelScope.launch {
            try {
                val result = repository.getAddAnswer(doubtId, refresh)
                // Items are stored before Success is published, so later edits start from the
                // fetched list.
                setItems(result)
                answerState.value = RequestResult.Success(result)
            } catch (e: Exception) {
                answerState.value = RequestResult.Error(e)
            }
        }
    }

    fun canAddImage(): Boolean {
        val list: Any? = items.find { it is DoubtAttachments }
        // Placeholders count toward the limit. Three entries, loading or not, still allow one
        // more, but four do not. With no attachments item the result is true.
        return (list as? DoubtAttachments)?.attachments?.let { it.size < 4 } ?: true
    }

    fun hasContent(): Boolean {
        // Returns true at the first non-empty description or non-empty attachment list.
        items.forEach {
            if (it is DoubtDescription && it.description.isNotEmpty()) return true
            if (it is DoubtAttachments && it.attachments.isNotEmpty()) return true
        }

        return false
    }

    fun onAnswerPosted(response: PostAnswerResponse, context: Context?) {
        trackAnswerPosted(response, context)
        // submitting is passed as it stands. Nothing in this class changes it from its initial
        // false.
        EventBus.getDefault().post(FeedbackEvent("post_answer", doubtItem.value, submitting.value))
        answerPosted.value = true
    }

    private fun trackAnswerPosted(response: PostAnswerResponse, context: Context?) {
        val attributes = DoubtsAttributes()
        attributes.doubtID = response.data?.answer?.id.toString()

        attributes.type = response.data?.answer?.entityType.toString()
        attributes.type = response.data?.answer?.entityType.toString().capitalize()

        // The capitalised entity type is renamed for the analytics event. Other values pass
        // through unchanged.
        if (attributes.type == "Product") {
            attributes.type = "Course"
        } else if (attributes.type == "Goal") {
            attributes.type = "ZalteTia"
        }

        val images = response.data?.answer?.details?.images
        // hasImage is set when images is non-null, even when the list is empty. Otherwise it keeps
        // its default.
        if (images != null) {
            attributes.hasImage = true
        }
        doubtItem.value?.tags?.let { attributes.subject = it }
        Analytics.trackEvent(PostAnswerEvent(attributes), context)
    }

    fun postAnswer(doubtId: String, payload: Any?, context: Context?) {
        viewModelScope.launch {
            try {
                val response = repository.postAnswer(doubtId, items, payload)
                onAnswerPosted(response, context)
            } catch (e: Exception) {
                // A failed post is reported as false, with no error detail.
                answerPosted.value = false
            }
        }
    }

    fun uploadImage(file: MultipartBody.Part) {
        // Runs before the coroutine starts, so the placeholder shows while the request is still
        // pending.
        markImagesLoading()
        viewModelScope.launch {
            try {
                val response = repository.uploadImage(file)
                handleUploadResponse(response)
            } catch (e: Exception) {
                clearImageLoading()
                // After a failure, imageUploaded shows whether any description or attachment is
                // left.
                imageUploaded.value = hasContent()
            }
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    fun onEventMainThread(addCommentEvent: AddCommentEvent) {
        when (addCommentEvent.getLabel()) {
            "on_text_change" -> updateDescription(addCommentEvent.getPayload() as String)
        }
    }

    private fun updateDescription(s: String?) {
        val list = ArrayList<Any>()
        items.forEach {
            if (it is DoubtDescription) {
                // Null text keeps the current description.
                it.description = s ?: it.description
                list.add(it)
            } else {
                list.add(it)
            }
        }
        items = list

        // imageUploaded is refreshed only for non-null text.
        s?.let { imageUploaded.value = hasContent() }
    }

    private fun handleUploadResponse(response: UploadImageResponse) {
        applyUploadedImage(response)
    }

    private fun setItems(list: ArrayList<Any>) {
        items = list
    }

    // adds a "loading" placeholder to the attachments until the upload finishes
    private fun markImagesLoading() {
        val list = ArrayList<Any>()
        ((answerState.value as RequestResult.Success<Any>).data as ArrayList<Any>).forEach {
            if (it is DoubtAttachments) {
                val images = it.attachments
                images.add("loading")
                list.add(DoubtAttachments(images.clone() as ArrayList<String>))
            } else {
                list.add(it)
            }
        }
        items = list
        answerState.value = RequestResult.Success(list)
    }

    // drops one pending "loading" placeholder when its upload does not finish
    private fun clearImageLoading() {
        val list = ArrayList<Any>()
        items.forEach {
            if (it is DoubtAttachments) {
                val images = it.attachments.clone() as ArrayList<String>
                // remove drops only the first match, so [a, loading, loading] becomes [a,
                // loading].
                images.remove("loading")
                list.add(DoubtAttachments(images))
            } else {
                list.add(it)
            }
        }
        items = list
        answerState.value = RequestResult.Success(list)
    }

    private fun applyUploadedImage(response: UploadImageResponse) {
        val list: ArrayList<Any> = ArrayList<Any>()
        items.forEach {
            if (it is DoubtAttachments) {
                val images = it.attachments
                val temp = ArrayList<String>()
                var replaced = false
                // With uploaded value b, [a, loading, loading] becomes [a, b, loading].
                images.forEach {
                    // Only the first "loading" entry takes the uploaded value; others stay pending.
                    if (it == "loading" && !replaced) {
                        temp.add(response.data)
                        replaced = true
                    } else {
                        temp.add(it)
                    }

                }
                list.add(DoubtAttachments(temp))
            } else {
                list.add(it)
            }
        }

        items = list
        answerState.value = RequestResult.Success(list)
        // Set to true even if the list had no placeholder to replace.
        imageUploaded.value = true
    }

}
