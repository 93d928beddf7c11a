package com.dornerio.tbapp.repo.repositories

/**
 * The feedback repository under the name the re-attempt and course video repositories and the
 * lessons explore view model use (feedback lookups and like/dislike posts).
 */
typealias QuestionStore = CommonFeedbackRepository
