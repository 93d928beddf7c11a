package app.onboarding.models

/**
 * The search row of the onboarding list; text is its label, and isPrivateJobs tells the search
 * screen to look for skills instead of exams.
 */
data class SearchItem(
    val text: String,
    val isPrivateJobs: Boolean
)
