/*
 * Server reply to a like or dislike on a solution.
 */
package com.dornerio.tbapp.models.tests

data class LikeDislikeOnSolutionPostResponse(
    val curTime: String,
    val message: String,
    val success: Boolean
)
