/*
 * Models the three states of the educator page load: loading, loaded page data, or a failure
 * carrying its Throwable.
 */
package educators.garlaNix.ui

import app.educators.models.GarlaNixPageModel

sealed class EducatorsState {
    object Loading: EducatorsState()
    data class Data(val garlaNixPageModel: GarlaNixPageModel): EducatorsState()
    data class Error(val error : Throwable) : EducatorsState()
}
