package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.doubts.DoubtResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.PostDrameVo
import com.dornerio.tbapp.models.doubts.SelectedDorlaVia
import com.dornerio.tbapp.models.doubts.answer.PostAnswerRequestBody
import com.dornerio.tbapp.models.doubts.answer.PostAnswerResponse
import com.dornerio.tbapp.models.doubts.comments.PostCommentRequestBody
import com.dornerio.tbapp.models.doubts.comments.PostCommentResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.telleVel.data.models.request.TelleVelBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import okhttp3.MultipartBody
import addDoubt.model.DoubtAttachments

class DoubtsRepo {

    /**
     * The body carries only tags, so this patch leaves the product name and description alone.
     */
    private suspend fun CoroutineScope.postDoubtDirectlyPatchCoroutine(
        tags: ArrayList<SelectedDorlaVia>,
        doubtsRepo: DoubtsRepo,
        doubtId: String
    ) = async {
        getDoubtApi(doubtsRepo).updateDoubt(
            doubtId,
            PostDoubtBody(tags = tags)
        )
    }

    private suspend fun CoroutineScope.patchProductDoubtCoroutine(
        description : String,
        goalBundle: DoubtGoalBundle?,
        productName : String,
        doubtsRepo: DoubtsRepo,
        doubtId: String
    ) = async {
        val postDrameVo = PostDrameVo(description)

        // Without a goal, the body carries no goalId or entityType. With a goal, both are sent and
        // entityType is "goal".
        val doubtBody : PostDoubtBody = if(goalBundle == null){
            PostDoubtBody(productName = productName, details = postDrameVo)
        }else{
            PostDoubtBody(goalId = goalBundle.goalId,productName = productName,entityType = "goal",details = postDrameVo)
        }

        getDoubtApi(doubtsRepo).updateDoubt(
            doubtId,
            doubtBody
        )
    }

    // Starts the patch request and waits for its response.
    private suspend fun CoroutineScope.patchProductDoubtResponse(
        description : String,
        goalBundle: DoubtGoalBundle?,
        productName : String,
        doubtsRepo: DoubtsRepo,
        doubtId: String
    ): DoubtResponse {
        // await rethrows any failure of the request inside this call.
        return patchProductDoubtCoroutine(description, goalBundle, productName, doubtsRepo, doubtId).await()
    }

    private suspend fun CoroutineScope.uploadImageCoroutine(doubtsRepo: DoubtsRepo, body: MultipartBody.Part) = async {
        getDoubtApi(doubtsRepo).uploadStudentImage(body)
    }

    private suspend fun CoroutineScope.uploadDoubtImageCoroutine(doubtsRepo: DoubtsRepo, body: MultipartBody.Part) = async {
        getDoubtApi(doubtsRepo).uploadDoubtImage(body)
    }

    private suspend fun CoroutineScope.postDoubtDirectlyCoroutine(doubtsRepo: DoubtsRepo, body: PostDoubtBody) =
        async { getDoubtApi(doubtsRepo).postDoubt(body) }

    private suspend fun CoroutineScope.postCommentCoroutine(list: ArrayList<Any>, any: Any?, doubtsRepo: DoubtsRepo): PostCommentResponse {
        val body = PostCommentRequestBody()
        // Items are applied in list order, so when the list holds more than one DoubtItemViewType
        // or DoubtAttachments, the last one wins. A DoubtDescription only marks that text is
        // present; the text itself comes from any.
        list.forEach { it ->
            when (it) {
                is DoubtDescription -> {
                    // A null any leaves the text field at its default and moves on to the next
                    // item. The return@forEach skips just this item, not the rest of the loop.
                    if (any == null) return@forEach
                    // If any is not a String, this cast throws ClassCastException and no comment
                    // is posted.
                    body.details.text = any as String
                }
                is DoubtItemViewType -> {
                    body.entityId = it.answerId
                    // A comment built here is always attached to an answer, keyed by answerId
                    // rather than id.
                    body.entityType = "answer"
                }
                is DoubtAttachments -> body.details.image = it.attachments
            }
        }
        return getDoubtApi(doubtsRepo).postComment(body)
    }

    private suspend fun CoroutineScope.postFeedbackCommentCoroutine(id: String, feedback:String, doubtsRepo: DoubtsRepo): PostCommentResponse {
        val body = PostCommentRequestBody()
        body.entityId = id
        body.entityType = "answer"
        body.details.text = feedback
        return getDoubtApi(doubtsRepo).postComment(body)
    }

    private suspend fun CoroutineScope.postAnswerCoroutine(list: ArrayList<Any>, any: Any?, doubtsRepo: DoubtsRepo, entityId: String): PostAnswerResponse {
        val body = PostAnswerRequestBody()
        // Items are applied in list order, with later items overwriting earlier ones, as in
        // postCommentCoroutine.
        list.forEach { it ->
            when (it) {
                is DoubtDescription -> {
                    if (any == null) return@forEach
                    body.details.text = any as String
                }
                is DoubtItemViewType -> {
                    // Unlike comments, the entity type is copied from the item, not fixed to
                    // "answer".
                    body.entityId = it.id
                    body.entityType = it.entityType
                }
                is DoubtAttachments -> {
                    body.details.image = it.attachments
                }
            }
        }
        // The path takes the entityId argument, which can differ from the body's entityId set from
        // the list.
        return getDoubtApi(doubtsRepo).postAnswer(entityId, body)
    }

    private suspend fun CoroutineScope.telleVelCoroutine(doubtsRepo: DoubtsRepo, body: TelleVelBody) =
        async { getDoubtApi(doubtsRepo).telleVel(body) }
}
