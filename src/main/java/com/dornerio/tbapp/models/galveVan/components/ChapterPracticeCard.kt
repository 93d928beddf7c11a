/*
 * Holds the values for one chapter practice card. Speed, totalProgress, progress and languages
 * have no defaults, so every construction must pass them.
 */
package com.dornerio.tbapp.models.galveVan.components

data class ChapterPracticeCard(
    val id: String = "",
    val classId: String = "",
    val sectionId: String = "",
    val sectionTitle: String = "",
    val title: String = "",
    val chapterTitle: String? = "",
    val subTitle: String = "",
    val accuracy: String = "",
    val speed: Float,
    val totalProgress: Int,
    val progress: Int,
    val accuracyStage: Int = 1,
    val speedStage: Int = 1,
    val studentProfileImage: List<String>? = ArrayList(),
    val iconUrl: String = "",
    val completedStudentCount: Int = 0,
    val feedback: String = "",
    val showFeedback: Boolean = false,
    val chapterId: String = "",
    val type: String = "",
    val isSuper: Boolean = false,
    val languages: List<String>
) {
    /**
     * These body properties are outside equals, hashCode, toString and copy, so a copy resets them
     * to these defaults, and equal cards may still differ here.
     */
    var isFromExamScreen = false
    var topicIndex = 0
    var groupName = ""
    var category = ""
    var searchId: String = ""
    var searchTerm: String = ""
    var examName = ""
}
