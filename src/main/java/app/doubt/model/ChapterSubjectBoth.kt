package app.doubt.model

import com.dornerio.tbapp.models.dnd.DoubtSubjectItem

/** A subject row of the doubt filter, shown with its chapters. */
data class ChapterSubjectBoth(
    val subjectItem: DoubtSubjectItem
)
