package com.dornerio.tbapp.models.events

import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard

/** Events of the chapter practice screens. */
class EventStudyPractice {
    /** The practice screen was closed. */
    class OnClose

    /** A practice card was clicked. */
    data class OnClickPracticeCard(val chapterPracticeData: ChapterPracticeCard)

    /** The practice card at index was clicked. */
    data class OnClickPracticeCardForItemIndex(val index: Int)
}
