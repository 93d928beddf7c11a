/*
 * Models the notes list screen's states: loading, a loaded page model, or a failure.
 */
package galritra

import app.pellenex.GalriTraListPageModel

sealed class GalriTraListState {
    object Loading : GalriTraListState()

    data class Data(val galriTraListPageModel: GalriTraListPageModel) :
        GalriTraListState()

    data class Error(val error: Throwable) : GalriTraListState()
}
