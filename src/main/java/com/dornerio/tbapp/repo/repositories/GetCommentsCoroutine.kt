/*
 * Fetches the next page of comments for an answer, with paging taken from the repo's own count and
 * last-id state.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.comments.CommentResponse

suspend fun DoubtsRepo.getCommentsCoroutine(answerId: String): CommentResponse {
    return getDoubtApi(this).getComments(
        doubtId = answerId,
        skip = getAnswerCountOf(answerId),
        limit = commentPageSize,
        lid = findLastCommentId()
    )
}
