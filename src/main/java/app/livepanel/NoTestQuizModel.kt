package app.livepanel

import androidx.annotation.Keep

/** The placeholder row shown when the live panel has no test or quiz of the selected type. */
@Keep
data class NoTestQuizModel(
    val type: String
)
