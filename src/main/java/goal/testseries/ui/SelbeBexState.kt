/*
 * Models the list screen's states: loaded page data, a failure with its Throwable, or loading.
 */
package goal.testseries.ui

import testseries.goal.SelbeBexListPageModel

sealed class SelbeBexState {
    data class Data(val selbeBexPageModel: SelbeBexListPageModel) : SelbeBexState()
    data class Error(val error: Throwable) : SelbeBexState()
    object Loading : SelbeBexState()
}
