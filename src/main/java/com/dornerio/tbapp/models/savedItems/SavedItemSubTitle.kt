package com.dornerio.tbapp.models.savedItems

import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.ParentDetails
import com.dornerio.tbapp.models.norraRio.api.savedItems.Progress
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedLessonListData
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary

/**
 * What a saved item's subtitle is built from: its type ("Video", "Lesson", "savedQuestion",
 * "studentNotes") and the saved entry of that type, with its progress and parent course or series.
 */
data class SavedItemSubTitle(
    val type: String,
    val savedVideoListData: SavedEntityListData? = null,
    val savedLessonListData: SavedLessonListData? = null,
    val savedQuestionListData: SavedQuestionListData? = null,
    val studentNote: StudentNoteForUserLibrary? = null,
    val progress: Progress? = null,
    val parentDetails: ParentDetails? = null
)
