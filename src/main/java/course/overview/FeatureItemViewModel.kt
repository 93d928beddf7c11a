/*
 * Exposes a feature's name, description and icon resource id. All three are read once at
 * construction, so later reassignment on the feature is not reflected here.
 */
package course.overview

import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.course.Feature

class FeatureItemViewModel(item: Feature) : ViewModel() {
    private val feature: Feature = item
    val name: String = item.name
    val description: String = item.description
    val iconPath: Int = item.iconPath
}
