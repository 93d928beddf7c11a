package tellania

import app.repo.obredex.TellaNiaRepo

/**
 * The pre-landing goals in the form the view model asks for them, handed on to
 * TellaNiaRepo.getPreLandingGoalsData: the categories are its category filter. The repository
 * takes no goal filter, so goalIds is not sent.
 */
internal suspend fun TellaNiaRepo.getPreLandingGoalsData(goalIds: String, categoryIds: String): List<Any> =
    getPreLandingGoalsData(categoryId = categoryIds, title = "")
