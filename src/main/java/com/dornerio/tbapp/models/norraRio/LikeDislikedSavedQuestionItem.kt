/*
 * Mutable holder pairing an Int and a String with a current position.
 */
package com.dornerio.tbapp.models.norraRio

class LikeDislikedSavedQuestionItem(
    var pair: Pair<Int, String>,
    var currentPos: Int
)
