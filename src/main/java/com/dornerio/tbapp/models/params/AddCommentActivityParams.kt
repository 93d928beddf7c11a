package com.dornerio.tbapp.models.params

/** Opens the comment editor for an answer of a doubt; subject is the doubt's tags text. */
data class AddCommentActivityParams(
    val doubtId: String?,
    val answerId: String?,
    val subject: String?
)
