/*
 * Models a screen as exactly one of: empty, failed with a Throwable, or holding a UI model.
 */
package beldarix.state

sealed class BeldaRixState {
    object Empty : BeldaRixState()
    data class Error(
        val error: Throwable
    ) : BeldaRixState()
    data class Data(
        val beldaRixUIModel: BeldaRixUIModel
    ) : BeldaRixState()
}
