package app.items

/** A plain message row of an exam list, such as "No Exam Found" after an empty search. */
data class MessageItem(val message: String)
