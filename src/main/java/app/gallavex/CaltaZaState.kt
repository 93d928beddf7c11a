/*
 * Represents a page as loading, loaded with its page model, or failed with the thrown error.
 */
package app.gallavex

import goal.model.GoalAllCaltaZaPageModel

sealed class CaltaZaState {
    object Loading : CaltaZaState()
    data class Data(val allCaltaZaPageModel: GoalAllCaltaZaPageModel) : CaltaZaState()
    data class Error(val error: Throwable) : CaltaZaState()
}
