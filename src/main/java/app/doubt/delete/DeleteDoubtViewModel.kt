/*
 * Deletes a doubt, an answer or a comment through DoubtsRepo, choosing the call from the bundle's
 * type string. Each request runs on the io scheduler with its result delivered on the main thread.
 * A successful response posts a DeleteEvent on the default EventBus whose key names what was
 * removed, while failures post nothing.
 */
package app.doubt.delete

import android.util.Log
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.bundles.DeleteDoubtBundle
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeleteDoubtViewModel(private val repository: DoubtsRepo) : ViewModel() {

    fun getRepository(): DoubtsRepo {
        return repository
    }

    /**
     * A type value matching no branch does nothing. The try block only catches exceptions thrown
     * while building and subscribing; errors emitted later by the streams go to the empty error
     * handlers instead.
     */
    fun deleteByType(bundle: DeleteDoubtBundle) {
        try {
            when (bundle.type) {
                "my_answer" -> {
                    // Both ids are needed to address an answer; for example doubtId 7 with
                    // answerId 3 sends a DoubtItemViewType with id 7 and answerId 3, while a null
                    // answerId skips this request.
                    val ids = arrayOf(bundle.doubtId, bundle.answerId)
                    if (ids.all { it != null }) {
                        // After the null check, filterNotNull yields exactly two elements, so
                        // destructuring into doubtId and answerId cannot fail.
                        ids.filterNotNull().let { (doubtId, answerId) ->
                            repository.deleteAnswer(DoubtItemViewType().apply {
                                id = doubtId
                                this.answerId = answerId
                            })?.subscribeOn(Schedulers.io())?.observeOn(
                                AndroidSchedulers.mainThread()
                            )?.subscribe({
                                postDeleteAnswerEvent(it, bundle)
                            }, {})
                        }
                    }
                    // Without an answer id the doubt itself is deleted
                    if (bundle.answerId == null) {
                        bundle.doubtId?.let {
                            repository.deleteDoubt(doubtId = it)?.subscribeOn(Schedulers.io())?.observeOn(
                                AndroidSchedulers.mainThread()
                            )
                                ?.subscribe({
                                    postDeleteDoubtEvent(it, bundle)
                                }, {})
                        }
                    }
                }

                "answers" -> {
                    // Same answer deletion as in the my_answer branch, but with no fallback to
                    // deleting the doubt when answerId is missing.
                    val ids = arrayOf(bundle.doubtId, bundle.answerId)
                    if (ids.all { it != null }) {
                        ids.filterNotNull().let { (doubtId, answerId) ->
                            repository.deleteAnswer(DoubtItemViewType().apply {
                                id = doubtId
                                this.answerId = answerId
                            })?.subscribeOn(Schedulers.io())?.observeOn(
                                AndroidSchedulers.mainThread()
                            )?.subscribe({
                                postDeleteAnswerEvent(it, bundle)
                            }, {})
                        }
                    }
                }
                "doubt" -> {
                    // A null doubtId sends no request and posts no event.
                    bundle.doubtId?.let {
                        repository.deleteDoubt(doubtId = it)?.subscribeOn(Schedulers.io())?.observeOn(
                            AndroidSchedulers.mainThread()
                        )
                            ?.subscribe({
                                postDeleteDoubtEvent(it, bundle)
                            }, {})
                    }
                }
                "comment" -> {
                    // Comments are addressed by commentId alone; the doubt and answer ids play no
                    // part.
                    bundle.commentId?.let {
                        repository.deleteComment(commentId = it)?.subscribeOn(Schedulers.io())?.observeOn(
                            AndroidSchedulers.mainThread()
                        )
                            ?.subscribe({
                                postDeleteCommentEvent(it, bundle)
                            }, {})
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("viewmodel", "failed")
        }
    }

    /**
     * The response itself is not inspected, so any successful emission counts as a deletion; the
     * whole bundle rides along so receivers can tell which item went.
     */
    private fun postDeleteCommentEvent(it: AppPostNetworkResponse, bundle: DeleteDoubtBundle) {
        EventBus.getDefault().post(DeleteEvent("delete_comment", bundle))
    }

    private fun postDeleteAnswerEvent(it: AppPostNetworkResponse, bundle: DeleteDoubtBundle) {
        EventBus.getDefault().post(DeleteEvent("delete_answer", bundle))
    }

    private fun postDeleteDoubtEvent(it: AppPostNetworkResponse, bundle: DeleteDoubtBundle) {
        EventBus.getDefault().post(DeleteEvent("delete_doubt", bundle))
    }
}
