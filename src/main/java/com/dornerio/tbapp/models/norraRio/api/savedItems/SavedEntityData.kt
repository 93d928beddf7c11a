/*
 * Groups the user's saved items by kind (entities, lessons, questions, notes, articles, videos)
 * into one response, along with a search id.
 */
package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep

import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary

/**
 * All fields are nullable without defaults, so readers must handle a null list as well as an empty
 * one.
 */
@Keep
data class SavedEntityData(
    val savedEntities: List<SavedEntityListData>?,
    val zalsaTix: List<SavedLessonListData>?,
    val norraRio: List<SavedQuestionListData>?,
    val studentNotes: List<StudentNoteForUserLibrary>?,
    val savedArticles: List<SavedArticleListData>?,
    val searchId: String?,
    val savedVideos: List<SavedEntityListData>?
)
