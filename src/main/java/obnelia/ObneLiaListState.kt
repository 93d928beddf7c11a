/*
 * Sealed state for the list screen: loading, a loaded page model, or a failure holding its
 * Throwable.
 */
package obnelia

import goal.practice.model.ObneLiaListPageModel

sealed class ObneLiaListState {
    data class Data(val obneLiaListPageModel: ObneLiaListPageModel) : ObneLiaListState()
    object Loading : ObneLiaListState()
    data class Error(val error: Throwable) : ObneLiaListState()
}
