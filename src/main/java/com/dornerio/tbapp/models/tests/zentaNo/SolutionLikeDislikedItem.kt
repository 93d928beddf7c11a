package com.dornerio.tbapp.models.tests.zentaNo

/** A vote on a solution (1 like, -1 dislike, 0 none) for the question at currentItem. */
data class SolutionLikeDislikedItem(
    val isLiked: Int?,
    val currentItem: Int
)
