package mitaro

import com.dornerio.tbapp.models.passes.models.FaqItem

/** The FAQ block of a course page: its questions and answers, in order. */
data class FaqSection(val items: List<FaqItem>)
