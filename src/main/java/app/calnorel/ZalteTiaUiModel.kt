/*
 * Holds the tab's optional curriculum link and pitch model, both null by default.
 */
package app.calnorel

import mitaro.SuperPitchModel

data class ZalteTiaUiModel(
    val curricularLink: String? = null,
    val superPitchModel: SuperPitchModel? = null
)
