/*
 * Four stateless singleton states; because the class is sealed, a when over DalteViaState can
 * cover them without an else branch.
 */
package app.daltevia.state

sealed class DalteViaState {
    object Loading: DalteViaState()
    object Content: DalteViaState()
    object Empty: DalteViaState()
    object Idle: DalteViaState()
}
